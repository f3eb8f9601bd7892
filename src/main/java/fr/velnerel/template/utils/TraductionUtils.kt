/*
 * Picks a localised string from Text entries by key: device language, then defaultLang, then the
 * first entry, then defaultText.
 */
package fr.velnerel.template.utils

import fr.velnerel.template.templatedata.vo.Text
import java.util.Locale

fun List<Text>?.getText(defaultLang: String, defaultText: String = ""): String {
    val currentLang = Locale.getDefault().language
    val currentText = this?.firstOrNull { it.key == currentLang }?.value
    return if (currentText == null) {
        val defaultLangText = this?.firstOrNull { it.key == defaultLang }?.value

        // With device language fr, entries en and de, and defaultLang de, the de value is
        // returned.
        defaultLangText ?: this?.firstOrNull()?.value ?: defaultText
    } else {
        currentText
    }
}
