/*
 * Suspends to bring the attached content into view, but only when the stored focus state reports
 * focus.
 */
package fr.velnerel.template.ui.user.changedata

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

class ChangeDataFocusBringIntoView2(
    private val focusState: FocusState,
    private val bringIntoViewRequester: BringIntoViewRequester,
) {

    suspend operator fun invoke() {
        // Unfocused input skips the request and returns at once.
        if (focusState.isFocused) {
            bringIntoViewRequester.bringIntoView()
        }
    }
}
