/*
 * Suspends while requesting that the receiver's target scroll into view.
 */
package fr.velnerel.template.ui.user.register

import androidx.compose.foundation.relocation.BringIntoViewRequester

suspend fun BringIntoViewRequester.bringIntoViewSuspendingLast() {
    bringIntoView()
}
