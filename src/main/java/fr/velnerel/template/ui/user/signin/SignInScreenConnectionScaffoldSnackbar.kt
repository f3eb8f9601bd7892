/*
 * Turns a sign-in snackbar state into an error snackbar, resolving the message from string
 * resources through the given context and passing it to the show callback.
 */
package fr.velnerel.template.ui.user.signin

import android.content.Context

import fr.velnerel.template.R
import fr.velnerel.template.ui.components.SnackBarType

private fun showConnectionScaffoldSnackbar(
    snackbarState: SignInViewModel.SnackBarState,
    showSnackbar: (type: SnackBarType, message: String) -> Unit,
    context: Context
) {
    when (snackbarState) {
        SignInViewModel.SnackBarState.LoginError -> {
            // Both branches use the Error type, and only the string resource differs.
            showSnackbar(SnackBarType.Error, context.getString(R.string.error_authentication_401))
        }

        SignInViewModel.SnackBarState.NetworkError -> {
            showSnackbar(SnackBarType.Error, context.getString(R.string.error_network))
        }
    }
}
