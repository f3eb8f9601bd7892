/*
 * Key function that ignores its item and always returns null.
 */
package fr.velnerel.template.ui.openexplore.list

object ModeGridNullKey2 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
