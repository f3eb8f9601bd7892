/*
 * Hides a modal bottom sheet when invoked, behaving exactly like HideSheetEffect.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideSheetEffectSecond(private val modalBottomSheetState : ModalBottomSheetState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends while the sheet animates closed.
        modalBottomSheetState.hide()
    }
}
