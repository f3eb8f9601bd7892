/*
 * Gives each NavigationStyle constant a lowercase name, which fromName then matches against to
 * turn text back into a constant.
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.NavigationStyle

val NavigationStyle.valueName: String
    get() {
        // The when has no else branch, so adding a constant fails to compile until it is given a
        // name here.
        return when (this) {
            NavigationStyle.NORMAL -> "normal"
            NavigationStyle.LIGHT -> "light"
        }
    }

fun NavigationStyle.Companion.fromName(name: String?): NavigationStyle? {
    NavigationStyle.values().forEach {
        if (it.valueName == name) {
            return it
        }
    }

    return null
}
