/*
 * Brings content into view on invocation when the stored focus state is focused, doing nothing
 * otherwise.
 */
package fr.velnerel.template.ui.user.changedata

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

class ChangeDataFocusBringIntoView4(
    private val focusState: FocusState,
    private val bringIntoViewRequester: BringIntoViewRequester,
) {

    suspend operator fun invoke() {
        // When unfocused, no bring-into-view request is made.
        if (focusState.isFocused) {
            bringIntoViewRequester.bringIntoView()
        }
    }
}
