/*
 * Room entity for media files of a News row; all ten arguments go unchanged to Media, including
 * order, which NewsWithDetails uses to sort images.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * No cascade is declared here, unlike PageMedia and PointMedia.
 */
@Entity(
    tableName = "NewsMedia",
    foreignKeys = [ForeignKey(
        entity = News::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("parentId")
    )],
    indices = [Index("parentId")]
)
class NewsMedia constructor(
        id: String,
        parentId: String,
        link: String? = null,
        createdAt: Long? = null,
        updatedAt: Long? = null,
        deletedAt: Long? = null,
        name: String? = null,
        mimeType: String? = null,
        order: Int? = null,
        tag: String? = null
) : Media(id, parentId, link, createdAt, updatedAt, deletedAt, name, mimeType, order, tag)
