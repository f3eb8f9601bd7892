/*
 * Converts SortMode to and from string names. CUSTOM_FIELD uses camelCase "customField", so
 * "customfield" or "custom_field" yields null from fromName.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.SortMode

val SortMode.valueName: String
    get() {
        return when (this) {
            SortMode.CUSTOM_FIELD -> "customField"
            SortMode.DISTANCE -> "distance"
            SortMode.NAME -> "name"
        }
    }

fun SortMode.Companion.fromName(name: String?): SortMode? {
    SortMode.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
