/*
 * Suspends while the requester brings its target into view, with no condition.
 */
package fr.velnerel.template.ui.user.signin

import androidx.compose.foundation.relocation.BringIntoViewRequester

private suspend fun bringIntoViewSecond(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
