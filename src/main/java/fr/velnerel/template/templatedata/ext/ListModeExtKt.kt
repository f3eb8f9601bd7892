/*
 * Converts ListMode to and from API strings; fromName returns the first constant whose valueName
 * equals the input exactly.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.ListMode

/**
 * Convert from [String] API Name
 */
fun ListMode.Companion.fromName(name: String?): ListMode? = ListMode.values().find {
    it.valueName == name
}

val ListMode.valueName: String
    get() = when (this) {
        ListMode.LIST -> "list"
        ListMode.GRID -> "grid"
        ListMode.MOZAIC -> "mozaic"
        ListMode.WATERFALL -> "waterfall"
        // Multi-word modes use camelCase, so LIST_FIRST_HIGHLIGHTED expects "listFirstHighlighted"
        // and not the underscored form.
        ListMode.LIST_FIRST_HIGHLIGHTED -> "listFirstHighlighted"
        ListMode.LIST_ALL_HIGHLIGHTED -> "listAllHighlighted"
        ListMode.COMPACT_LIST -> "compactList"
    }
