package fr.velnerel.template.ui.user.changedata

import android.content.Context
import fr.velnerel.template.R
import fr.velnerel.template.ui.components.SnackBarType

class ChangeDataSnackBarStateHandler(
    private val showSnackBar: (SnackBarType, String) -> Unit,
    private val context: Context,
) {

    /**
     * Turns each snack bar state into a localized error message; the when has no else branch, so a
     * new state must get its own case here.
     */
    suspend operator fun invoke(state: ChangeDataViewModel.SnackBarState) {
        when (state) {
            ChangeDataViewModel.SnackBarState.EmailInvalidError -> {
                showSnackBar(
                    SnackBarType.Error,
                    context.getString(R.string.generic_invalid_email),
                )
            }
            // Network failures show the generic network error text, not a field-specific message.
            ChangeDataViewModel.SnackBarState.NetworkError -> {
                showSnackBar(SnackBarType.Error, context.getString(R.string.error_network))
            }
        }
    }
}
