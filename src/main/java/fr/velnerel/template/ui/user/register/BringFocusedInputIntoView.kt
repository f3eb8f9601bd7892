/*
 * Requests that the receiver's target scroll into view once it becomes focused.
 */
package fr.velnerel.template.ui.user.register

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

suspend fun BringIntoViewRequester.bringFocusedInputIntoView(
    focusState: FocusState,
) {
    // Unfocused states skip the request entirely.
    if (focusState.isFocused) {
        bringIntoView()
    }
}
