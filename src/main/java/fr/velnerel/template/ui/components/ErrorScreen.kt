/*
 * Shows a full-screen error state: the illustration_probleme_technique drawable above a centred
 * message, 20dp apart. The whole column is centred in the space left after 24dp of padding.
 */
package fr.velnerel.template.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

/**
 * The default message is the generic error string, resolved at composition, so callers pass a
 * message only when they want other text.
 */
@Composable
fun ErrorScreen(message: String = stringResource(R.string.generic_state_error)) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No modifier is passed, so the illustration is drawn at the drawable's own size.
        ImageIllustration(R.drawable.illustration_probleme_technique)
        Spacer(Modifier.height(20.dp))
        Text(
            text = message,
            color = AppTheme.colors.nuance400,
            style = AppTheme.typography.body1,
            textAlign = TextAlign.Center
        )
    }
}
