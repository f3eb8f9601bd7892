/*
 * Converts ComplementaryInfoMode to and from API strings; fromName returns the first constant
 * whose valueName equals the input, else null.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode

/**
 * Convert from [String] API Name
 */
fun ComplementaryInfoMode.Companion.fromName(name: String?): ComplementaryInfoMode? =
    ComplementaryInfoMode.values().find {
        it.valueName == name
    }

/**
 * The when has no else branch, so a new constant will not compile until it gets a string here.
 */
val ComplementaryInfoMode.valueName: String
    get() = when (this) {
        ComplementaryInfoMode.CUSTOM_FIELD -> "customField"
        ComplementaryInfoMode.DISTANCE -> "distance"
        ComplementaryInfoMode.TYPE -> "type"
        ComplementaryInfoMode.NONE -> "none"
    }
