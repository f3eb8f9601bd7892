package fr.velnerel.template.ui.user.register

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

/**
 * Brings the requester's item into view when its containing element is focused.
 */
private suspend fun FocusState.focusedBringIntoView(
    requester: BringIntoViewRequester,
) {
    // Only a gained focus scrolls the item; losing focus also reports a state change and must not
    // trigger scrolling.
    if (isFocused) {
        requester.bringIntoView()
    }
}
