/*
 * Renders the splash content from the template's images and the theme colour, starts the view
 * model's fetch once, and navigates onward when the view model's events flow emits LoadingDone.
 */
package fr.velnerel.template.ui.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.templatedata.vo.Template
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.splash.components.SplashScreenContent
import kotlinx.coroutines.flow.collectLatest

@Composable
fun SplashScreen(
    template: Template,
    navigateToNextScreen: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on Unit, so the fetch starts once when the screen enters composition rather than on
    // every recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.fetch(context = context)
    }

    LaunchedEffect(key1 = viewModel) {
        viewModel.events.collectLatest {
            when (it) {
                State.LoadingDone -> navigateToNextScreen()
            }
        }
    }
    SplashScreenContent(
        backgroundColor = AppTheme.colors.splashBackground,
        imageUrl = template.splashBackground,
        logoUrl = template.logo
    )
}
