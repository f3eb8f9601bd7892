/*
 * Shows the localized generic logout string as an h6 heading in onPrimary color, styled the same
 * as the confirmation message.
 */
package fr.velnerel.template.ui.user.profil

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

@Composable
fun LogoutTitle() {
    Text(
        text = stringResource(id = R.string.generic_logout),
        color = AppTheme.colors.onPrimary,
        style = AppTheme.typography.h6
    )
}
