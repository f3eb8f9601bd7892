/*
 * Resolves a quiz's content type from its list index by applying the captured contentType function
 * to that item.
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.vo.quiz.QuizDetaillable

class ModeListQuizItemsContentType(
    private val contentType: (QuizDetaillable) -> Any?,
    private val items: List<QuizDetaillable>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
