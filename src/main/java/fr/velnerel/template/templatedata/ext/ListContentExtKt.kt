/*
 * Maps ListContent to and from its API string; fromName compares the input against each valueName.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.ListContent

/**
 * Convert from [String] API Name
 */
fun ListContent.Companion.fromName(name: String?): ListContent? = ListContent.values().find {
    // "trail" gives TRAIL; null or an unlisted string gives null.
    it.valueName == name
}

val ListContent.valueName: String
    get() = when (this) {
        ListContent.ALL -> "all"
        ListContent.POINT -> "point"
        ListContent.TRAIL -> "trail"
    }
