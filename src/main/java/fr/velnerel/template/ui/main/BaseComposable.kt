package fr.velnerel.template.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.velnerel.template.theme.AppTheme

/**
 * The frame of every item's screen: the whole space, on the theme background.
 */
@Composable
fun BaseComposable(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        content()
    }
}
