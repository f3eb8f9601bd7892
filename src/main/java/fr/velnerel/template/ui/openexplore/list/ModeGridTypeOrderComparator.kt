/*
 * Orders string keys by their rank in typesOrdered; a key missing from the map yields null, which
 * compareValues sorts first.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeGridTypeOrderComparator<T>(
    private val typesOrdered: Map<String, Int>
) : Comparator<T> {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun compare(a: T, b: T): Int {
        return compareValues(typesOrdered[(a as String)], typesOrdered[(b as String)])
    }
}
