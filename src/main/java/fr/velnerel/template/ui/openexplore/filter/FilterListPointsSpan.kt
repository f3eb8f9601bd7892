/*
 * Function over Type that returns null for whatever type it gets.
 */
package fr.velnerel.template.ui.openexplore.filter

import fr.velnerel.template.data.vo.Type

object FilterListPointsSpan : Function1<Type, Any?> {
    override fun invoke(p1: Type): Any? {
        return null
    }
}
