/*
 * Invoking an instance suspends while its BringIntoViewRequester brings the attached content into
 * view.
 */
package fr.velnerel.template.ui.user.changedata

import androidx.compose.foundation.relocation.BringIntoViewRequester

class ChangeDataBringIntoView2(
    private val bringIntoViewRequester: BringIntoViewRequester,
) {

    suspend operator fun invoke() {
        bringIntoViewRequester.bringIntoView()
    }
}
