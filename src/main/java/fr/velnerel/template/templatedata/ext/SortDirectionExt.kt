/*
 * Maps SortDirection to "asc" or "desc" and back. The comparison is exact, so "ASC" or null
 * returns null.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.SortDirection

val SortDirection.valueName: String
    get() {
        return when (this) {
            SortDirection.ASC -> "asc"
            SortDirection.DESC -> "desc"
        }
    }

fun SortDirection.Companion.fromName(name: String?): SortDirection? {
    SortDirection.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
