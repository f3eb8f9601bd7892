/*
 * Converts MapsStyle to and from its string name. The match is case-sensitive, so "Normal" or null
 * gives null instead of NORMAL.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.MapsStyle

val MapsStyle.valueName: String
    get() {
        return when (this) {
            MapsStyle.NORMAL -> "normal"
        }
    }

fun MapsStyle.Companion.fromName(name: String?): MapsStyle? {
    MapsStyle.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
