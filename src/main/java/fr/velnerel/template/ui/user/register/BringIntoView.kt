package fr.velnerel.template.ui.user.register

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Brings the requester's item into view.
 */
private suspend fun bringRequesterIntoView(requester: BringIntoViewRequester) {
    // Suspends until the scroll finishes, so the caller's coroutine waits for it.
    requester.bringIntoView()
}
