/*
 * Converts between template colour text and Compose colours, and picks a readable foreground
 * colour for a background.
 */
package fr.velnerel.template.ext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb

/**
 * The colour of a "#RRGGBB" or "#AARRGGBB" text, the "#" being optional; any other text throws an
 * IllegalArgumentException.
 */
val String.colorFromHex: Color
    get() {
        val hex = removePrefix("#")
        require(hex.length == 6 || hex.length == 8) { "Not a hex colour: $this" }
        // Letters other than hex digits make toLong throw NumberFormatException, which is also an
        // IllegalArgumentException.
        val argb = hex.toLong(16)
        // Six digits carry no alpha, so it is forced opaque: "FF8800" gives 0xFF8800 or 0xFF000000
        // = 0xFFFF8800.
        return Color(if (hex.length == 6) argb or 0xFF000000 else argb)
    }

/**
 * The colour to draw on this one: [onDark] on a dark colour, [onLight] on a light one.
 */
fun Color.onThisColor(onDark: Color = Color.White, onLight: Color = Color.Black): Color =
    if (luminance() > 0.5f) onLight else onDark

/**
 * This colour as "#RRGGBB", as CSS and the map styles read it.
 */
fun Color.toHex(): String = String.format("#%06X", toArgb() and 0xFFFFFF)
