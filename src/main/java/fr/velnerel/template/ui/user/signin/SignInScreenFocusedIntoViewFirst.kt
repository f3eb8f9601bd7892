package fr.velnerel.template.ui.user.signin

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

/**
 * Focus changes also report losing focus, so only a gain of focus scrolls the field into view.
 */
private suspend fun bringFocusedIntoViewFirst(focusState: FocusState, bringIntoViewRequester: BringIntoViewRequester) {
    if (focusState.isFocused) {
        bringIntoViewRequester.bringIntoView()
    }
}
