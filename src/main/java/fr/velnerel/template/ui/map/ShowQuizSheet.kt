/*
 * Opens the quiz bottom sheet for the given quiz id.
 */
package fr.velnerel.template.ui.map

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showQuizSheet(
    id: String,
    modalBottomSheetState: ModalBottomSheetState,
    quizId: MutableState<String?>
) {
    // The id is stored before show suspends, so the sheet's content already sees it when the sheet
    // appears.
    quizId.value = id
    modalBottomSheetState.show()
}
