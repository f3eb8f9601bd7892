/*
 * Turns a per-item key function into an index-based one, passing items[index], possibly null, to
 * key.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeListHeaderKey(
    private val key: (Triple<String?, String?, () -> Unit?>?) -> Any?,
    private val items: List<Triple<String?, String?, () -> Unit?>?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return key.invoke(items[index])
    }
}
