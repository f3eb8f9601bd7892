/*
 * Declares fixed colours and AppColors, the colour set that appColors fills from the template or
 * from colour resources and that TemplateTheme exposes through AppTheme.colors. AppColors is
 * marked @Immutable, which tells Compose that an instance never changes once it is built.
 */
package fr.velnerel.template.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

val brown200 = Color(0xFFBCAAA4)
val grey = Color(0xFF9E9E9E)
val grey400 = Color(0xFFBDBDBD)
val greenSuccess = Color(0xFF4CAF50)
val redError = Color(0xFFF44336)
/**
 * appColors always uses this as nuance0_white, whatever colours the template gives.
 */
val white = Color(0xFFFFFFFF)

/**
 * The colours of the app: the template's shades of its primary and secondary colours (300 is the
 * full colour, 50 the lightest), its backgrounds, the colours readable on them and the grey
 * nuances (0 is white, 600 black).
 */
@Immutable
data class AppColors(
    val primary300: Color,
    val primary200: Color,
    val primary100: Color,
    val primary50: Color,
    val secondary300: Color,
    val secondary200: Color,
    val secondary100: Color,
    val secondary50: Color,
    val background: Color,
    val navBackground: Color,
    val splashBackground: Color?,
    val onPrimary: Color,
    val onSecondary: Color,
    val nuance0_white: Color,
    val nuance100: Color,
    val nuance200: Color,
    val nuance300: Color,
    val nuance400: Color,
    val nuance500: Color,
    val nuance600_black: Color,
    /** Black at 87 % opacity, for icons on light surfaces. */
    val gray87: Color,
    val error: Color
)
