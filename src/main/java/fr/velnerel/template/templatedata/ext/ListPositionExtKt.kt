/*
 * Maps ListPosition to and from "top", "center" and "bottom" by exact string comparison.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.ListPosition

/**
 * Convert from [String] API Name
 */
fun ListPosition.Companion.fromName(name: String?): ListPosition? = ListPosition.values().find {
    it.valueName == name
}

/**
 * The when is exhaustive, so adding a constant forces a new string here.
 */
val ListPosition.valueName: String
    get() = when (this) {
        ListPosition.TOP -> "top"
        ListPosition.CENTER -> "center"
        ListPosition.BOTTOM -> "bottom"
    }
