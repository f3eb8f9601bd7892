/*
 * Closes the quiz bottom sheet, then clears the quiz id both in the shared Compose state and in
 * the view model.
 */
package fr.velnerel.template.ui.map

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import fr.velnerel.template.ui.quiz.QuizQuestionViewModel

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideQuizSheet(
    modalBottomSheetState: ModalBottomSheetState,
    quizViewModel: QuizQuestionViewModel,
    quizId: MutableState<String?>
) {
    // hide suspends until the sheet is hidden, so the ids are cleared only afterwards. If the hide
    // is cancelled, they stay set.
    modalBottomSheetState.hide()
    quizId.value = null
    quizViewModel.setQuizId(null)
}
