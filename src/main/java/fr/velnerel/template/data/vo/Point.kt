/*
 * Room entity for a map point with optional coordinates, favorite flag, name, description,
 * timestamps and type ids; PointWithDetails reads these to build its displayed name and location.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "Point",
    indices = [Index("typesId")]
)
class Point constructor(
        @PrimaryKey val id: String,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val isFavorite: Boolean? = null,
        val name: String? = null,
        val description: String? = null,
        val createdAt: Long? = null,
        val updatedAt: Long? = null,
        val deletedAt: Long? = null,
        val typesId: List<String>? = null
)
