/*
 * Packs group names into one newline-separated string and splits it back.
 */
package fr.velnerel.platinium.utils

fun escapeGroups(groups: List<String>): String {
    return groups.joinToString("\n")
}

fun unescapeGroups(groups: String?): List<String> {
    return if (groups.isNullOrEmpty()) listOf() else groups.split("\n")
}
