/*
 * Brings focused text into view and ignores any state without focus.
 */
package fr.velnerel.template.ui.user.register

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

suspend fun BringIntoViewRequester.bringFocusedTextIntoView(
    focusState: FocusState,
) {
    // Calls are cheap when unfocused, because nothing suspends.
    if (focusState.isFocused) {
        bringIntoView()
    }
}
