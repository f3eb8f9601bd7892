/*
 * Clicks the button from code only when it is enabled; otherwise it does nothing.
 */
package fr.velnerel.kotlintools.ext

import android.widget.Button

fun Button.performClickIfEnabled() {
    if (isEnabled) performClick()
}
