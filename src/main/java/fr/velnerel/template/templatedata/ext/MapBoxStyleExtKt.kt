/*
 * Translates MapboxStyle to and from API style names; fromName scans values() and returns null
 * when nothing matches.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.MapboxStyle

/**
 * Convert from [String] API Name
 */
fun MapboxStyle.Companion.fromName(name: String?): MapboxStyle? = MapboxStyle.values().find {
    it.valueName == name
}

val MapboxStyle.valueName: String
    get() = when (this) {
        MapboxStyle.DARK -> "dark"
        MapboxStyle.LIGHT -> "light"
        MapboxStyle.STREETS -> "streets"
        MapboxStyle.OUTDOORS -> "outdoors"
        MapboxStyle.SATELLITE -> "satellite"
        // Multi-word styles are hyphenated, unlike the camelCase used elsewhere:
        // "satellite-streets" resolves to SATELLITE_STREETS, but "satelliteStreets" gives null.
        MapboxStyle.SATELLITE_STREETS -> "satellite-streets"
        MapboxStyle.TRAFFIC_DAY -> "traffic-day"
        MapboxStyle.TRAFFIC_NIGHT -> "traffic-night"

    }
