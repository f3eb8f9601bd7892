/*
 * Translates DefaultMixedComponent to and from its lowercase API string; fromName returns null for
 * any other input.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.DefaultMixedComponent

/**
 * Convert from [String] API Name
 */
fun DefaultMixedComponent.Companion.fromName(name: String?): DefaultMixedComponent? =
    DefaultMixedComponent.values().find {
        // "map" gives MAP, while "Map" gives null because the comparison is case-sensitive.
        it.valueName == name
    }

val DefaultMixedComponent.valueName: String
    get() = when (this) {
        DefaultMixedComponent.MAP -> "map"
        DefaultMixedComponent.LIST -> "list"
    }
