/*
 * Converts FilterMode to and from its lowercase API string; an unmatched input returns null.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.FilterMode

/**
 * Convert from [String] API Name
 */
fun FilterMode.Companion.fromName(name: String?): FilterMode? = FilterMode.values().find {
    it.valueName == name
}

val FilterMode.valueName: String
    get() = when (this) {
        FilterMode.OR -> "or"
        FilterMode.AND -> "and"
    }
