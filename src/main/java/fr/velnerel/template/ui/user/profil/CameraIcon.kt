/*
 * Draws a solid camera glyph, looked up by its icon name, at 15 dp and tinted with the theme's
 * onSecondary color.
 */
package fr.velnerel.template.ui.user.profil

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme

@Composable
fun CameraIcon() {
    // The content description is null, so accessibility services treat the icon as decorative and
    // skip it.
    Icon(
        modifier = Modifier
            .size(15.dp),
        imageVector = getFontAwesomeIconSolid("fa-camera"),
        contentDescription = null,
        tint = AppTheme.colors.onSecondary
    )
}
