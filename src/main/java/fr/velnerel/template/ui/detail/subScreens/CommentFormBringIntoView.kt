package fr.velnerel.template.ui.detail.subScreens

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Requests scrolling into view unconditionally, without checking focus first.
 */
internal suspend inline fun commentFormBringIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
