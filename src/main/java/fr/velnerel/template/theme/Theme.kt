/*
 * Builds the app's Compose theme from the template's colours once they are known, and from colour
 * resources until then. createPalette stores the template's colours in Compose state. appColors
 * reads that state during composition, fills each missing shade from a resource and derives the
 * colours for content on primary and secondary. TemplateTheme provides the result through
 * LocalAppColors and also maps it onto Material's lightColors. Because palette is state, calling
 * createPalette again recomposes every TemplateTheme that read it.
 */
package fr.velnerel.template.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import fr.velnerel.template.R
import fr.velnerel.template.ext.onThisColor

/**
 * The colours read from the template; a missing shade takes the app's colour resource.
 */
private class Palette(
    val primary: Color,
    val secondary: Color,
    val primaryLightHard: Color?,
    val primarySoft: Color?,
    val secondaryLightHard: Color?,
    val secondarySoft: Color?,
    val backgroundLight: Color?,
    val secondaryHardLight: Color?,
    val background: Color?,
    val navBackground: Color?,
    val splashBackground: Color?
)

/** Set once the template is read; the screens drawn before it use the colour resources. */
private var palette by mutableStateOf<Palette?>(null)

/**
 * Sets the palette of [TemplateTheme] from the template's colours: primary and secondary are the
 * 300 shades, primaryLightHard and secondaryLightHard the 200 ones, primarySoft and secondarySoft
 * the 100 ones, backgroundLight and secondaryHardLight the 50 ones.
 */
fun createPalette(
    primary: Color,
    secondary: Color,
    primaryLightHard: Color?,
    primarySoft: Color?,
    secondaryLightHard: Color?,
    secondarySoft: Color?,
    backgroundLight: Color?,
    secondaryHardLight: Color?,
    background: Color?,
    navBackground: Color?,
    splashBackground: Color?
) {
    palette = Palette(
        primary, secondary, primaryLightHard, primarySoft, secondaryLightHard, secondarySoft,
        backgroundLight, secondaryHardLight, background, navBackground, splashBackground
    )
}

@Composable
private fun appColors(): AppColors {
    // The state is copied into a local, so every field below comes from the same Palette and the
    // state is read only once.
    val palette = palette
    // Palette's primary and secondary are non-null, so the resource is used only while no palette
    // has been set.
    val primary = palette?.primary ?: colorResource(R.color.primary_300)
    val secondary = palette?.secondary ?: colorResource(R.color.secondary_300)
    // The background is kept in a local because navBackground falls back to it. Without a template
    // navBackground, the navigation bar uses this same background, whether it came from the
    // template or from default_background.
    val background = palette?.background ?: colorResource(R.color.default_background)
    // onThisColor derives onPrimary and onSecondary from the chosen primary and secondary, so they
    // follow a template colour too. The nuances and error always come from resources or fixed
    // colours, and splashBackground stays null when the template gives none.
    return AppColors(
        primary300 = primary,
        primary200 = palette?.primaryLightHard ?: colorResource(R.color.primary_200),
        primary100 = palette?.primarySoft ?: colorResource(R.color.primary_100),
        primary50 = palette?.backgroundLight ?: colorResource(R.color.primary_50),
        secondary300 = secondary,
        secondary200 = palette?.secondaryLightHard ?: colorResource(R.color.secondary_200),
        secondary100 = palette?.secondarySoft ?: colorResource(R.color.secondary_100),
        secondary50 = palette?.secondaryHardLight ?: colorResource(R.color.secondary_50),
        background = background,
        navBackground = palette?.navBackground ?: background,
        splashBackground = palette?.splashBackground,
        onPrimary = primary.onThisColor(),
        onSecondary = secondary.onThisColor(),
        nuance0_white = white,
        nuance100 = colorResource(R.color.nuance_100),
        nuance200 = colorResource(R.color.nuance_200),
        nuance300 = colorResource(R.color.nuance_300),
        nuance400 = colorResource(R.color.nuance_400),
        nuance500 = colorResource(R.color.txt_dark_gray),
        nuance600_black = Color.Black,
        gray87 = Color.Black.copy(alpha = 0.87f),
        error = colorResource(R.color.bg_feedback_error)
    )
}

/**
 * Without a provider, the default lambda throws, so reading AppTheme.colors outside TemplateTheme
 * fails at once instead of showing wrong colours. With a static local, a new value recomposes the
 * whole provided content rather than only the readers.
 */
private val LocalAppColors = staticCompositionLocalOf<AppColors> {
    error("AppTheme.colors is read outside TemplateTheme")
}

object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}

@Composable
fun TemplateTheme(content: @Composable () -> Unit) {
    // This is recomputed whenever TemplateTheme recomposes, which happens when createPalette
    // replaces the palette state.
    val colors = appColors()
    CompositionLocalProvider(LocalAppColors provides colors) {
        // Material components read lightColors, so they get the same primary, secondary,
        // background and error as screens that read AppTheme.colors. The Material slots not set
        // here keep lightColors' defaults.
        MaterialTheme(
            colors = lightColors(
                primary = colors.primary300,
                onPrimary = colors.onPrimary,
                secondary = colors.secondary300,
                onSecondary = colors.onSecondary,
                background = colors.background,
                error = colors.error
            ),
            typography = typography,
            shapes = shapes,
            content = content
        )
    }
}
