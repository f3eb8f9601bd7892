/*
 * Maps each BurgerStyle constant to its API string, and back through a linear search over
 * values().
 */
package fr.velnerel.template.templatedata.ext

import fr.velnerel.template.templatedata.enums.BurgerStyle

/**
 * Convert from [String] API Name
 */
fun BurgerStyle.Companion.fromName(name: String?): BurgerStyle? = BurgerStyle.values().find {
    // The match is exact and case-sensitive, so "blurLight" gives BLUR_LIGHT while "BlurLight" or
    // null gives null.
    it.valueName == name
}

val BurgerStyle.valueName: String
    get() = when (this) {
        BurgerStyle.NORMAL -> "normal"
        BurgerStyle.LIGHT -> "light"
        BurgerStyle.BLUR_NORMAL -> "blurNormal"
        BurgerStyle.BLUR_LIGHT -> "blurLight"
    }
