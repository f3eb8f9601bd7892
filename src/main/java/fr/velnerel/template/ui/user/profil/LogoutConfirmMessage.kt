/*
 * Shows the localized logout confirmation prompt in h6 typography and onPrimary color; unlike the
 * action labels, it needs no row scope.
 */
package fr.velnerel.template.ui.user.profil

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

@Composable
fun LogoutConfirmMessage() {
    Text(
        text = stringResource(id = R.string.profile_logout_confirm),
        color = AppTheme.colors.onPrimary,
        style = AppTheme.typography.h6
    )
}
