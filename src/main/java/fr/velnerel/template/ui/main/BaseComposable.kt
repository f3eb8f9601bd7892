/*
 * Keyed on the model, the reset runs when the frame first enters composition and again only if
 * another model instance is passed, never on plain recomposition. It runs as an effect after
 * composition, while the content is composed inside the full-size box.
 */
package fr.velnerel.template.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.MainActivityViewModel

/**
 * The frame of every item's screen: the whole space, on the theme background. Each time a screen
 * is entered, the top bar starts clean (no icons, no back arrow) before the screen sets its own.
 */
@Composable
fun BaseComposable(model: MainActivityViewModel = hiltViewModel(), content: @Composable () -> Unit) {
    LaunchedEffect(model) {
        model.topAppBarIconManager.clearIcons()
        model.mainBackNavigationManager.disable()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
    ) {
        content()
    }
}
