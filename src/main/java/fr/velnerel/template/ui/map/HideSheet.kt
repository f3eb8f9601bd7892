/*
 * Suspends until the modal sheet is hidden, leaving any quiz id state untouched.
 */
package fr.velnerel.template.ui.map

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheet(
    modalBottomSheetState: ModalBottomSheetState
) {
    modalBottomSheetState.hide()
}
