/*
 * Scrolls an input into view only when its focus state reports focus.
 */
package fr.velnerel.template.ui.user.register

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

suspend fun BringIntoViewRequester.bringFocusedFieldIntoView(
    focusState: FocusState,
) {
    // Losing focus leaves the scroll position unchanged.
    if (focusState.isFocused) {
        bringIntoView()
    }
}
