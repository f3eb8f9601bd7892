/*
 * Pairs each ScrollType with its lowercase name. fromName returns the first constant whose name
 * equals the input exactly, or null otherwise.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.ScrollType

val ScrollType.valueName: String
    get() {
        return when (this) {
            ScrollType.HORIZONTAL -> "horizontal"
            ScrollType.VERTICAL -> "vertical"
        }
    }

fun ScrollType.Companion.fromName(name: String?): ScrollType? {
    ScrollType.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
