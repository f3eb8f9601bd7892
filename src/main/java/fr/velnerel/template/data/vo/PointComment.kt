/*
 * Room entity for comments on a Point; the constructor passes each argument unchanged to Comment,
 * which holds the stored fields.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * parentId must match an existing Point id, and no onDelete action is declared, unlike PointMedia.
 */
@Entity(
    tableName = "PointComment",
    foreignKeys = [ForeignKey(
        entity = Point::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("parentId")
    )],
    indices = [Index("parentId")]
)
class PointComment constructor(
        id: String,
        parentId: String,
        comment: String? = null,
        createdAt: Long? = null,
        updatedAt: Long? = null,
        deletedAt: Long? = null,
        userId: String? = null,
        note: Float? = null
) : Comment(id, parentId, comment, createdAt, updatedAt, deletedAt, userId, note)
