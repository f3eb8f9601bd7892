/*
 * Calling an instance suspends until its requester has brought the attached content on screen.
 */
package fr.velnerel.template.ui.user.changedata

import androidx.compose.foundation.relocation.BringIntoViewRequester

class ChangeDataBringIntoView3(
    private val bringIntoViewRequester: BringIntoViewRequester,
) {

    suspend operator fun invoke() {
        bringIntoViewRequester.bringIntoView()
    }
}
