/*
 * Room entity for media attached to a Point; all ten arguments go unchanged to Media, whose order
 * field sorts images in PointWithDetails.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * CASCADE means deleting a Point row also deletes each PointMedia whose parentId holds its id.
 */
@Entity(
    tableName = "PointMedia",
    foreignKeys = [
        ForeignKey(
            entity = Point::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("parentId"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("parentId")]
)
class PointMedia constructor(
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
