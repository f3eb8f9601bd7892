/*
 * Turns a register-screen snack bar state into an error snack bar that carries a localized
 * message.
 */
package fr.velnerel.template.ui.user.register

import android.content.Context
import fr.velnerel.template.R
import fr.velnerel.template.ui.components.SnackBarType

private suspend fun showRegisterScaffoldSnackBar(state: RegisterViewModel.SnackBarState, showSnackBar: (SnackBarType, String) -> Unit, context: Context) {
    // Each of the three states picks its own string resource through the Context, and all three
    // use the Error type.
    when (state) {
        RegisterViewModel.SnackBarState.EmailInvalidError ->
            showSnackBar.invoke(SnackBarType.Error, context.getString(R.string.generic_invalid_email))
        RegisterViewModel.SnackBarState.NetworkError -> showSnackBar.invoke(SnackBarType.Error, context.getString(R.string.error_network))
        RegisterViewModel.SnackBarState.ConflictError -> showSnackBar.invoke(SnackBarType.Error, context.getString(R.string.error_conflict_409))
    }
}
