/*
 * Fills the available space and centres an indeterminate spinner in primary300. It reads
 * AppTheme.colors, so it must be composed inside TemplateTheme.
 */
package fr.velnerel.template.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.velnerel.template.theme.AppTheme

@Composable
fun LoadingScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = AppTheme.colors.primary300)
    }
}
