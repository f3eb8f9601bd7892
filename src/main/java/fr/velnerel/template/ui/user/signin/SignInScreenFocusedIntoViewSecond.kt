/*
 * Scrolls the requester's target into view only when the focus state reports focus, and does
 * nothing otherwise.
 */
package fr.velnerel.template.ui.user.signin

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

private suspend fun bringFocusedIntoViewSecond(focusState: FocusState, bringIntoViewRequester: BringIntoViewRequester) {
    if (focusState.isFocused) {
        bringIntoViewRequester.bringIntoView()
    }
}
