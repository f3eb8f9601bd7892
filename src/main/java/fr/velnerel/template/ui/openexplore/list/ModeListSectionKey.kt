/*
 * Turns a per-item key function into an index-based one by passing items[index], which may be
 * null, to key.
 */
package fr.velnerel.template.ui.openexplore.list

import fr.velnerel.template.data.utils.Detaillable

class ModeListSectionKey(
    private val key: (Detaillable?) -> Any?,
    private val items: List<Detaillable?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
