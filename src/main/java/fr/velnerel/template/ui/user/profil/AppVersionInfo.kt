/*
 * Renders a localized version heading over a fixed version literal, with spacers of 20, 20 and 40
 * dp around them.
 */
package fr.velnerel.template.ui.user.profil

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

/**
 * This has no container of its own, so the caller's lazy item arranges the five emitted children.
 */
@Composable
fun LazyItemScope.AppVersionText() {
    Spacer(Modifier.height(20.dp))
    Text(
        text = stringResource(id = R.string.profile_app_version),
        color = AppTheme.colors.nuance400,
        style = AppTheme.typography.subtitle1
    )
    Spacer(Modifier.height(20.dp))
    // The version is a literal rather than a resource, so it stays untranslated and changes only
    // when this line is edited.
    Text(
        text = "v2.1.5 (160)",
        color = AppTheme.colors.nuance300,
        style = AppTheme.typography.body2
    )
    Spacer(Modifier.height(40.dp))
}
