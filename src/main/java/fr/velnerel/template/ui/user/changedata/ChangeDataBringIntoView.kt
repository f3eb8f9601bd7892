/*
 * Calling an instance like a function suspends until its requester brings the attached content
 * into view.
 */
package fr.velnerel.template.ui.user.changedata

import androidx.compose.foundation.relocation.BringIntoViewRequester

class ChangeDataBringIntoView(
    private val bringIntoViewRequester: BringIntoViewRequester,
) {

    suspend operator fun invoke() {
        bringIntoViewRequester.bringIntoView()
    }
}
