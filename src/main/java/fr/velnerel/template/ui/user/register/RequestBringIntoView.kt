/*
 * Unconditionally asks the receiver's target to scroll into view, suspending meanwhile.
 */
package fr.velnerel.template.ui.user.register

import androidx.compose.foundation.relocation.BringIntoViewRequester

suspend fun BringIntoViewRequester.bringIntoViewSuspending() {
    bringIntoView()
}
