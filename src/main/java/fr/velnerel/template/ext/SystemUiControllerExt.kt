/*
 * Picks the status and navigation bar colours for the current destination. The splash route
 * colours both bars and returns early; any other route sets the status bar, then the navigation
 * bar.
 */
package fr.velnerel.template.ext

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.navigation.NavDestination
import com.google.accompanist.systemuicontroller.SystemUiController
import fr.velnerel.template.ui.navigation.NavRoute

/**
 * Colours the system bars for [destination]: both take the splash background on the splash; a
 * screen without top app bar gets [statusBarColor] behind its header, the others the white bar
 * of a light template or [navBackgroundColor]; the navigation bar takes [navBarColor].
 */
fun SystemUiController.setStatusAndNavigationBarColor(
    isLight: Boolean,
    destination: NavDestination?,
    statusBarColor: Color,
    splashBackgroundColor: Color,
    navBackgroundColor: Color,
    navBarColor: Color
) {
    val route = destination?.route
    if (route == NavRoute.SPLASH) {
        // Icons turn dark on a light background, one with luminance above 0.5: on white, whose
        // luminance is 1, they are dark.
        setSystemBarsColor(splashBackgroundColor, darkIcons = splashBackgroundColor.luminance() > 0.5f)
        return
    }
    // A null destination or route goes to the else branch.
    if (route != null && NavRoute.screensWithoutTopAppBar.contains(route)) {
        setStatusBarColor(statusBarColor, darkIcons = statusBarColor.luminance() > 0.5f)
    } else {
        setStatusBarColor(if (isLight) Color.White else navBackgroundColor, darkIcons = isLight)
    }
    // These icons follow isLight, not navBarColor's luminance.
    setNavigationBarColor(navBarColor, darkIcons = isLight)
}
