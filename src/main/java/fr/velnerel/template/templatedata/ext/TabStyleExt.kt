/*
 * Names each TabStyle constant, with camelCase for the minimal variants, and parses names back. An
 * unmatched or null name gives null, so callers must supply a default.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.TabStyle

val TabStyle.valueName: String
    get() {
        return when (this) {
            TabStyle.NORMAL -> "normal"
            TabStyle.LIGHT -> "light"
            TabStyle.MINIMAL_NORMAL -> "minimalNormal"
            TabStyle.MINIMAL_LIGHT -> "minimalLight"
        }
    }

fun TabStyle.Companion.fromName(name: String?): TabStyle? {
    TabStyle.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
