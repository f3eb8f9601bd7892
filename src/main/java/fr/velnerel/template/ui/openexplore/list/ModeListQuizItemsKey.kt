/*
 * Looks up the quiz at an index and returns the key that the captured key function assigns to it.
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.vo.quiz.QuizDetaillable

class ModeListQuizItemsKey(
    private val key: (QuizDetaillable) -> Any, private val items: List<QuizDetaillable>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
