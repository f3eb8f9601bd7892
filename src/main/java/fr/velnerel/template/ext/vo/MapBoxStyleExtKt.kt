@file:JvmName("MapBoxStyleExtKt")

package fr.velnerel.template.ext.vo

import fr.velnerel.template.templatedata.enums.MapboxStyle

/**
 * Returns the url for the [MapboxStyle].
 */
fun MapboxStyle.getMapBoxStyle(): String =
    when (this) {
        // There is no else branch, so adding a MapboxStyle constant forces a URL to be chosen here
        // before the code compiles. Each version suffix is pinned per style.
        MapboxStyle.DARK -> "mapbox://styles/mapbox/dark-v10"
        MapboxStyle.LIGHT -> "mapbox://styles/mapbox/light-v10"
        MapboxStyle.STREETS -> "mapbox://styles/mapbox/streets-v11"
        MapboxStyle.OUTDOORS -> "mapbox://styles/mapbox/outdoors-v11"
        MapboxStyle.SATELLITE -> "mapbox://styles/mapbox/satellite-v9"
        MapboxStyle.SATELLITE_STREETS -> "mapbox://styles/mapbox/satellite-streets-v11"
        MapboxStyle.TRAFFIC_DAY -> "mapbox://styles/mapbox/traffic-day-v2"
        MapboxStyle.TRAFFIC_NIGHT -> "mapbox://styles/mapbox/traffic-night-v2"
    }
