/*
 * Invoking brings the requester's content on screen only if the stored focus state is focused.
 */
package fr.velnerel.template.ui.user.changedata

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

class ChangeDataFocusBringIntoView3(
    private val focusState: FocusState,
    private val bringIntoViewRequester: BringIntoViewRequester,
) {

    suspend operator fun invoke() {
        // The FocusState passed at construction decides this check.
        if (focusState.isFocused) {
            bringIntoViewRequester.bringIntoView()
        }
    }
}
