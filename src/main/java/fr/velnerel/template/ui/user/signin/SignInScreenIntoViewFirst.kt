package fr.velnerel.template.ui.user.signin

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Suspends until the relocation request finishes, with no focus check.
 */
private suspend fun bringIntoViewFirst(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
