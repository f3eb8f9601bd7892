/*
 * Translates Visibility constants to lowercase names and back. fromName walks values() in order
 * and returns null when nothing matches exactly.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.Visibility

val Visibility.valueName: String
    get() {
        return when (this) {
            Visibility.AUTO -> "auto"
            Visibility.VISIBLE -> "visible"
            Visibility.HIDDEN -> "hidden"
        }
    }

fun Visibility.Companion.fromName(name: String?): Visibility? {
    Visibility.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
