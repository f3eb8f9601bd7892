/*
 * Orders Type values in ascending order of their display_order field, using compareValues.
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.vo.Type

class ModeListTypeOrderComparator<T> : Comparator<Type> {
    override fun compare(o1: Type, o2: Type): Int {
        return compareValues(o1.display_order, o2.display_order)
    }
}
