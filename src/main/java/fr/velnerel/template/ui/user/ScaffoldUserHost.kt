/*
 * Hosts the sign-in, registration and forgot-password screens inside one Scaffold that owns a
 * shared snackbar host. ScaffoldUserHost creates the nav controller, scaffold state and coroutine
 * scope, then passes a snackbar callback and the close action to ScaffoldUserNavGraph. The graph
 * starts at "connect". The other two routes are pushed on top of it and popped when they finish,
 * while the close action leaves the whole flow.
 */
package fr.velnerel.template.ui.user

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar
import fr.velnerel.template.ui.user.forgotpassword.ForgotPasswordScaffoldScreen
import fr.velnerel.template.ui.user.register.RegisterScaffoldScreen
import fr.velnerel.template.ui.user.signin.ConnectionScaffoldScreen
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController

@Composable
fun ScaffoldUserHost(
    icon: String?,
    closeUserScreen: () -> Unit
) {
    val navController = rememberNavController()
    val scaffoldState = rememberScaffoldState()
    // Snackbars are shown through launch in this composition-bound scope, so a screen callback
    // never blocks, and pending work is cancelled when the host leaves composition.
    val scope = rememberCoroutineScope()

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackBarHost(hostState = scaffoldState.snackbarHostState) {
                // Dismisses whichever snackbar is showing. The safe call makes this a no-op when
                // none is displayed.
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            }
        },
        backgroundColor = AppTheme.colors.background,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            ScaffoldUserNavGraph(
                navController = navController,
                icon = icon,
                showSnackBar = { type, text ->
                    scope.launch {
                        scaffoldState.snackbarHostState.showSnackBar(type, text)
                    }
                },
                onBackPressed = closeUserScreen
            )
        }
    }
}

@Composable
fun ScaffoldUserNavGraph(
    navController: NavHostController,
    icon: String?,
    showSnackBar: (SnackBarType, String) -> Unit,
    onBackPressed: () -> Unit
) {
    NavHost(
        navController = navController,
        startDestination = "connect",
        modifier = Modifier.fillMaxSize()
    ) {
        composable("connect") {
            // On the start screen, back closes the user flow rather than popping an empty stack.
            // Other routes keep the default back behaviour and return to the previous screen.
            BackHandler(true, onBackPressed)
            ConnectionScaffoldScreen(
                imageUrl = icon,
                onClickRegister = {
                    navController.navigate("register")
                },
                onClickForgotPassword = {
                    navController.navigate("forgotPassword")
                },
                onLogged = onBackPressed,
                showSnackbar = showSnackBar,
                launchKey = true
            )
        }

        composable("register") {
            RegisterScaffoldScreen(
                picture = icon,
                onClickConnect = { navController.popBackStack() },
                // After registering, leave the register screen and the user flow
                onRegistered = {
                    navController.popBackStack()
                    onBackPressed()
                },
                showSnackBar = showSnackBar
            )
        }

        composable("forgotPassword") {
            ForgotPasswordScaffoldScreen(
                showSnackBar = showSnackBar,
                onSend = { navController.popBackStack() }
            )
        }
    }
}
