/*
 * Holds a page as received over REST, with every field but id optional, and turns it into a Page
 * paired with its media list.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Page
import fr.velnerel.template.data.vo.PageWithMedias
import kotlinx.serialization.Serializable

@Serializable
data class RestPage(
    val id: String,
    val title: String? = null,
    val content: String? = null,
    val medias: List<RestMedia>? = null,
    val tag: String? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null,
    val deleted_at: Long? = null,
    val has_been_pushed: Boolean? = null,
    val display_order: Int? = null
) {
    /**
     * A missing has_been_pushed becomes false, and other null fields pass through unchanged.
     */
    private fun toPage() = Page(
        id, title, content, tag, created_at, updated_at, deleted_at, has_been_pushed
            ?: false, display_order
    )

    /**
     * Each media is linked to this page's id, and a null medias list stays null rather than
     * becoming empty.
     */
    fun toPageWithMedias() = PageWithMedias(toPage(), medias?.map { it.toPageMedia(id) })
}
