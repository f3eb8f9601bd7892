/*
 * Room entity storing custom fields of a Point, forwarding id, parentId, value, tag and title
 * unchanged to CustomField.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * parentId must name an existing Point id, and the index serves lookups by point.
 */
@Entity(
    tableName = "PointCustomField",
    foreignKeys = [ForeignKey(
        entity = Point::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("parentId")
    )],
    indices = [Index("parentId")]
)
class PointCustomField constructor(
        id: String,
        parentId: String,
        value: String? = null,
        tag: String? = null,
        title: String? = null
) : CustomField(id, parentId, value, tag, title)
