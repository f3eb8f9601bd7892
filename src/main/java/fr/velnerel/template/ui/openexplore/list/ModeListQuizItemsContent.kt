/*
 * Draws the quiz at a given index with QuizCell and forwards the shared click callback; the index
 * serves only to look the item up in the captured list.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.velnerel.template.data.vo.quiz.QuizDetaillable

class ModeListQuizItemsContent(
    private val items: List<QuizDetaillable>,
    private val onItemClicked: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        QuizCell(
            quizDetailable = items[index], onItemClicked = onItemClicked
        )
    }
}
