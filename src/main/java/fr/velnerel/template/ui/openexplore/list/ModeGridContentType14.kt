/*
 * Maps a grid index to its content type by applying contentType to items[index].
 */
package fr.velnerel.template.ui.openexplore.list

class ModeGridContentType14(
    private val contentType: (Any?) -> Any?, private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
