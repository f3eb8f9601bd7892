/*
 * Scrolls the requester's attached content into view, suspending the calling coroutine until the
 * request returns.
 */
package fr.velnerel.template.ui.detail.subScreens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * The requester API is experimental, hence the opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
internal suspend inline fun commentFormBringIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
