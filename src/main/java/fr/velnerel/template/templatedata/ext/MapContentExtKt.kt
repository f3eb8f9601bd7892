/*
 * Converts MapContent to and from its API string; the lookup is exact, and null input yields null.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.MapContent

/**
 * Convert from [String] API Name
 */
fun MapContent.Companion.fromName(name: String?): MapContent? = MapContent.values().find {
    it.valueName == name
}

val MapContent.valueName: String
    get() = when (this) {
        MapContent.ALL -> "all"
        MapContent.TRAIL -> "trail"
        MapContent.POINT -> "point"
        // "none" is a real constant, distinct from the null that fromName returns for unknown
        // strings.
        MapContent.NONE -> "none"
    }
