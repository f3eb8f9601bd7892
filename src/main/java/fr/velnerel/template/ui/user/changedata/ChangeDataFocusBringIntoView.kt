/*
 * Brings the requester's content into view only when focused; otherwise invoking does nothing.
 */
package fr.velnerel.template.ui.user.changedata

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

class ChangeDataFocusBringIntoView(
    private val focusState: FocusState,
    private val bringIntoViewRequester: BringIntoViewRequester,
) {

    suspend operator fun invoke() {
        // Reads the FocusState given at construction, so the check reflects that state.
        if (focusState.isFocused) {
            bringIntoViewRequester.bringIntoView()
        }
    }
}
