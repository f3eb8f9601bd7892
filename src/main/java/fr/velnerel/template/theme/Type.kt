/*
 * Defines the Open Sans family and the Typography that TemplateTheme installs. Through
 * defaultFontFamily, every Material text style uses Open Sans unless a caller sets another family.
 * Screens reach these styles through AppTheme.typography, which returns MaterialTheme.typography.
 */
package fr.velnerel.template.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import fr.velnerel.template.R

/**
 * The regular file has no weight argument, so it serves FontWeight.Normal. For any other weight,
 * such as the Light and Medium used below, Compose picks one of these three files, because no font
 * is declared for those weights.
 */
val openSans = FontFamily(
    Font(R.font.opensans_regular),
    Font(R.font.opensans_semibold, FontWeight.SemiBold),
    Font(R.font.opensans_bold, FontWeight.Bold)
)

/**
 * Material's weights, with heading sizes for where the screens set them: h1 a screen's title, h2 the app bar's title
 * and the lists' headers, h3 a section's title, h4 a grid or list cell's name (two lines in a 108dp cell), h5 a
 * menu row and the forms' links and buttons (a 25dp high text), h6 a small title (some callers set 13 to 20 sp);
 * button, which tabs take too, spaces its letters less than Material's so that "Description" fits a third of the width.
 * subtitle1/2, body1/2 and caption keep Material's sizes (16, 14, 16, 14 and 12 sp), which fit their cells.
 */
val typography = Typography(
    defaultFontFamily = openSans,
    h1 = TextStyle(fontWeight = FontWeight.Light, fontSize = 24.sp),
    h2 = TextStyle(fontWeight = FontWeight.Light, fontSize = 20.sp),
    h3 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 18.sp),
    h4 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp, letterSpacing = 0.25.sp),
    h5 = TextStyle(fontWeight = FontWeight.Normal, fontSize = 16.sp),
    h6 = TextStyle(fontWeight = FontWeight.Medium, fontSize = 16.sp, letterSpacing = 0.15.sp),
    button = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp, letterSpacing = 0.5.sp)
)
