/*
 * Maps MapMode to and from "normal" and "cluster"; any other string gives null.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.MapMode

/**
 * Convert from [String] API Name
 */
fun MapMode.Companion.fromName(name: String?): MapMode? = MapMode.values().find {
    it.valueName == name
}

val MapMode.valueName: String
    get() = when (this) {
        MapMode.NORMAL -> "normal"
        MapMode.CLUSTER -> "cluster"
    }
