/*
 * Ignores its argument and always returns null, for any item.
 */
package fr.velnerel.template.ui.openexplore.list

object ModeGridItemNull11 : (Any?) -> Nothing? {
    override operator fun invoke(it: Any?): Nothing? = null
}
