/*
 * Room entity for comments attached to a News row; every constructor argument is passed unchanged
 * to Comment, which supplies the stored fields.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * parentId must match an existing News id, and no onDelete action is declared, unlike the
 * cascading PageMedia and PointMedia tables.
 */
@Entity(
    tableName = "NewsComment",
    foreignKeys = [ForeignKey(
        entity = News::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("parentId")
    )],
    indices = [Index("parentId")]
)
class NewsComment constructor(
        id: String,
        parentId: String,
        comment: String? = null,
        createdAt: Long? = null,
        updatedAt: Long? = null,
        deletedAt: Long? = null,
        userId: String? = null,
        note: Float? = null
) : Comment(id, parentId, comment, createdAt, updatedAt, deletedAt, userId, note)
