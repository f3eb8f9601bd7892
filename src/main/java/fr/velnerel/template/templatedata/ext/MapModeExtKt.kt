/*
 * Converts MapMarkerType to and from its API string; fromName returns null for null or unmatched
 * input.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.MapMarkerType

/**
 * Convert from [String] API Name
 */
fun MapMarkerType.Companion.fromName(name: String?): MapMarkerType? = MapMarkerType.values().find {
    it.valueName == name
}

val MapMarkerType.valueName: String
    get() = when (this) {
        MapMarkerType.PROVIDER -> "provider"
        MapMarkerType.COLORED -> "colored"
        // fromName("type") resolves to TYPE; "Type" does not match.
        MapMarkerType.TYPE -> "type"
    }
