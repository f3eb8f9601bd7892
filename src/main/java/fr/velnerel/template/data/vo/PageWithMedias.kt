package fr.velnerel.template.data.vo

import androidx.room.Embedded
import androidx.room.Relation

/**
 * The relation matches Page.id to the parentId of the PageMedia table, typed as the base Media.
 */
class PageWithMedias(
    @Embedded
    val page: Page,
    @Relation(
        entity = PageMedia::class,
        parentColumn = "id",
        entityColumn = "parentId"
    )
    val medias: List<Media>?
)
