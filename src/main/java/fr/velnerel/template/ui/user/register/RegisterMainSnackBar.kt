package fr.velnerel.template.ui.user.register

import android.content.Context
import fr.velnerel.template.R
import fr.velnerel.template.ui.components.SnackBarType

/**
 * Maps each register snackbar state to an error snackbar with its localized message. The when has
 * no else branch, so adding a SnackBarState case fails compilation here until it is handled.
 */
private suspend fun showRegisterMainSnackBar(state: RegisterViewModel.SnackBarState, showSnackbar: (type: SnackBarType, message: String) -> Unit, context: Context) {
    when (state) {
        RegisterViewModel.SnackBarState.EmailInvalidError -> {
            showSnackbar(
                SnackBarType.Error,
                context.getString(R.string.generic_invalid_email)
            )
        }
        RegisterViewModel.SnackBarState.NetworkError -> {
            showSnackbar(
                SnackBarType.Error,
                context.getString(R.string.error_network)
            )
        }
        // The conflict case uses the 409-specific string resource.
        RegisterViewModel.SnackBarState.ConflictError -> {
            showSnackbar(
                SnackBarType.Error,
                context.getString(R.string.error_conflict_409)
            )
        }
    }
}
