/*
 * Checks the colour extensions that templates rely on. colorFromHex reads six hex digits, with or
 * without a leading hash, or eight digits with alpha first. toHex writes the colour back as
 * six-digit RGB. onThisColor picks a contrasting colour to draw on a given colour.
 */
package fr.velnerel.template.ext

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test

class ColorExtTest {

    @Test
    fun `template hex colours are read with or without alpha and written back for CSS`() {
        assertEquals(Color(0xFF123456), "#123456".colorFromHex)
        assertEquals(Color(0xFF123456), "123456".colorFromHex)
        assertEquals(Color(0x80FF0000), "#80FF0000".colorFromHex)
        assertEquals("#123456", "#123456".colorFromHex.toHex())
        // The alpha 0x80 read from "#80FF0000" is dropped on the way out, so only the RGB part
        // "#FF0000" comes back.
        assertEquals("#FF0000", "#80FF0000".colorFromHex.toHex())
    }

    @Test
    fun `an unreadable colour is an IllegalArgumentException, which TemplateManager reports as a bad template`() {
        // Five digits, a colour name and non-hex digits must each throw IllegalArgumentException.
        listOf("#12345", "blue", "#GG0000").forEach {
            try {
                it.colorFromHex
                // Reaching this line means the string was read, so the test fails with an
                // AssertionError, which the catch below does not swallow.
                throw AssertionError("$it was read")
            } catch (e: IllegalArgumentException) {
                // expected
            }
        }
    }

    @Test
    fun `the colour drawn on a colour contrasts with it`() {
        assertEquals(Color.White, "#1A237E".colorFromHex.onThisColor())
        assertEquals(Color.Black, "#FFF59D".colorFromHex.onThisColor())
        // With explicit choices, black gets the first argument and white gets the second, so the
        // first is used on dark colours and the second on light ones.
        assertEquals(Color.LightGray, Color.Black.onThisColor(Color.LightGray, Color.Gray))
        assertEquals(Color.Gray, Color.White.onThisColor(Color.LightGray, Color.Gray))
    }
}
