package fr.velnerel.template.data.vo

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The relation matches Page.id to parentId, yet it is typed as the base Media. The rows come from
 * whichever table Media maps to.
 */
class PageWithMedias(
    @Embedded
    val page: Page,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId"
    )
    val medias: List<Media>?
)
