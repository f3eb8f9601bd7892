package fr.velnerel.template.ui.user.signin

import android.content.Context

import fr.velnerel.template.R
import fr.velnerel.template.ui.components.SnackBarType

private fun showConnectionSnackbar(
    snackbarState: SignInViewModel.SnackBarState,
    showSnackBar: (type: SnackBarType, message: String) -> Unit,
    context: Context
) {
    // The when covers every SnackBarState; a new state will not compile until it gets a branch
    // here as well.
    when (snackbarState) {
        SignInViewModel.SnackBarState.LoginError -> {
            // Both branches use the error type and only differ in the string resource shown.
            showSnackBar(SnackBarType.Error, context.getString(R.string.error_authentication_401))
        }

        SignInViewModel.SnackBarState.NetworkError -> {
            showSnackBar(SnackBarType.Error, context.getString(R.string.error_network))
        }
    }
}
