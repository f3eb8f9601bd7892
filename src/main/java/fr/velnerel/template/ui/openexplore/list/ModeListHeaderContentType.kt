/*
 * Wraps a per-item content-type function so a lazy list can query it by index; items[index] may be
 * null.
 */
package fr.velnerel.template.ui.openexplore.list

class ModeListHeaderContentType(
    private val contentType: (Triple<String?, String?, () -> Unit>?) -> Any?,
    private val items: List<Triple<String?, String?, () -> Unit>?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
