/*
 * Maps each MapProvider constant to a fixed lowercase name and back again; fromName scans every
 * constant and returns null for a null or unknown name.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.MapProvider

val MapProvider.valueName: String
    get() {
        return when (this) {
            MapProvider.MAPBOX -> "mapbox"
            MapProvider.NATIVE -> "native"
            MapProvider.NONE -> "none"
        }
    }

fun MapProvider.Companion.fromName(name: String?): MapProvider? {
    MapProvider.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
