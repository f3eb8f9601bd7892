/*
 * Function object that returns null whatever item it receives.
 */
package fr.velnerel.template.ui.openexplore.list

object ModeGridItemNull6 : (Any?) -> Nothing? {
    override operator fun invoke(it: Any?): Nothing? = null
}
