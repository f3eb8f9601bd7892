/*
 * Translates NavigationType constants to lowercase names and parses those names back, returning
 * null for anything unmatched.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.NavigationType

val NavigationType.valueName: String
    get() {
        return when (this) {
            NavigationType.TAB -> "tab"
            NavigationType.BURGER -> "burger"
            NavigationType.LIST -> "list"
            NavigationType.GRID -> "grid"
        }
    }

/**
 * Linear scan over values(), for example "grid" returns GRID on the fourth check, while "Grid" or
 * null falls through to null.
 */
fun NavigationType.Companion.fromName(name: String?): NavigationType? {
    NavigationType.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
