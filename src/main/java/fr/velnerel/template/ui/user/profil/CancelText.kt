/*
 * Shows the localized generic cancel label in the theme's onPrimary color, and can only be called
 * inside a RowScope, such as a button's content lambda.
 */
package fr.velnerel.template.ui.user.profil

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

@Composable
fun RowScope.CancelText() {
    Text(
        text = stringResource(id = R.string.generic_cancel),
        color = AppTheme.colors.onPrimary,
    )
}
