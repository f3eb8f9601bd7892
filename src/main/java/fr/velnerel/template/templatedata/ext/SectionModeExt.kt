/*
 * Converts SectionMode to and from lowercase names. fromName depends on valueName, so the names
 * must stay distinct for the lookup to be unambiguous.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.SectionMode

val SectionMode.valueName: String
    get() {
        return when (this) {
            SectionMode.TYPE -> "type"
            SectionMode.CONTENT -> "content"
            SectionMode.ALPHABETICAL -> "alphabetical"
        }
    }

fun SectionMode.Companion.fromName(name: String?): SectionMode? {
    SectionMode.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
