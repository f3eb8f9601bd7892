/*
 * Suspending call that always requests its target be brought into view.
 */
package fr.velnerel.template.ui.user.register

import androidx.compose.foundation.relocation.BringIntoViewRequester

suspend fun BringIntoViewRequester.bringIntoViewSuspendingAlternate() {
    bringIntoView()
}
