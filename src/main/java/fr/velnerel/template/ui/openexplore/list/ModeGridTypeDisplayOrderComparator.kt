/*
 * Orders elements by Type.display_order via compareValues; each element must be a Type or the cast
 * throws.
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.vo.Type

class ModeGridTypeDisplayOrderComparator<T> : Comparator<T> {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun compare(a: T, b: T): Int {
        return compareValues((a as Type).display_order, (b as Type).display_order)
    }
}
