/*
 * Collects a Unit success signal, showing a success snackbar with a localized message and then
 * notifying the caller through the change callback.
 */
package fr.velnerel.template.ui.user.changedata

import android.content.Context
import fr.velnerel.template.R
import fr.velnerel.template.ui.components.SnackBarType
import kotlinx.coroutines.flow.FlowCollector

class ChangeDataSuccessCollector(
    private val showSnackBar: (SnackBarType, String) -> Unit,
    private val context: Context,
    private val onDataChanged: () -> Unit,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        showSnackBar(SnackBarType.Success, context.getString(R.string.user_edit_information_success_message))
        // Runs once per emission, after the snackbar request.
        onDataChanged()
    }
}
