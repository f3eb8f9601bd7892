/*
 * Orders type names by their rank in typesOrdered; names missing from the map sort first.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeListTypeNameComparator<T>(
    private val typesOrdered: Map<String, Int>,
) : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return compareValues(typesOrdered[o1], typesOrdered[o2])
    }
}
