/*
 * Scrolls the requester's content into view when the focus state reports focus, suspending until
 * the request returns.
 */
package fr.velnerel.template.ui.detail.subScreens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

@OptIn(ExperimentalFoundationApi::class)
internal suspend inline fun commentFormFocusBringIntoView(focusState: FocusState, bringIntoViewRequester: BringIntoViewRequester) {
    // Unfocused states, such as focus loss, leave the scroll position unchanged.
    if (focusState.isFocused) {
        bringIntoViewRequester.bringIntoView()
    }
}
