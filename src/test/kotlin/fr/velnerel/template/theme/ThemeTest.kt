/*
 * Checks how the theme builds its colours. createPalette is called first with the template's
 * shades, some of them null. TemplateTheme is then composed in a bare activity, and the AppColors
 * it provides are captured next to one colour resource. createPalette's result is not kept, so
 * TemplateTheme must read the state that call left, which is why the call comes before
 * composition. Shades given are used as they are, null ones fall back, and onPrimary and
 * onSecondary follow contrast.
 */
package fr.velnerel.template.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import fr.velnerel.template.R
import fr.velnerel.template.ext.colorFromHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeTest {

    @Test
    fun `the palette takes the template's shades, and the colour resources where the template has none`() {
        createPalette(
            primary = "#1A237E".colorFromHex,
            secondary = "#FFF59D".colorFromHex,
            primaryLightHard = "#3949AB".colorFromHex,
            primarySoft = "#7986CB".colorFromHex,
            secondaryLightHard = null,
            secondarySoft = null,
            backgroundLight = "#E8EAF6".colorFromHex,
            secondaryHardLight = null,
            background = "#FAFAFA".colorFromHex,
            navBackground = null,
            splashBackground = null
        )
        // Both are filled in from inside composition and hold real values only after the main
        // looper has run it.
        lateinit var colors: AppColors
        var secondary200 = Color.Unspecified
        // setup() takes the activity to resumed before setContent composes the theme.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            TemplateTheme {
                colors = AppTheme.colors
                secondary200 = colorResource(R.color.secondary_200)
            }
        }
        // Runs the composition so the captured values are set before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("#1A237E".colorFromHex, colors.primary300)
        // primaryLightHard becomes primary200, primarySoft primary100 and backgroundLight
        // primary50.
        assertEquals("#3949AB".colorFromHex, colors.primary200)
        assertEquals("#7986CB".colorFromHex, colors.primary100)
        assertEquals("#E8EAF6".colorFromHex, colors.primary50)
        assertEquals("#FFF59D".colorFromHex, colors.secondary300)
        // secondaryLightHard was null, so secondary200 falls back to the secondary_200 colour
        // resource.
        assertEquals(secondary200, colors.secondary200)
        // navBackground was null and takes the template's background colour rather than a
        // resource.
        assertEquals("#FAFAFA".colorFromHex, colors.navBackground)
        // A null splashBackground stays null.
        assertNull(colors.splashBackground)
        // Dark indigo #1A237E gets white on top and pale yellow #FFF59D gets black, the same picks
        // as onThisColor.
        assertEquals(Color.White, colors.onPrimary)
        assertEquals(Color.Black, colors.onSecondary)
    }
}
