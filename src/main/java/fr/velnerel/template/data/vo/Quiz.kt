/*
 * Room entity for a quiz with optional location, tag, name, picture and picture size, plus whether
 * the user already responded; only id is required.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Quiz")
class Quiz constructor(
        @PrimaryKey val id: String,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val tag: String? = null,
        val userHasAlreadyResponded: Boolean? = null,
        val name: String? = null,
        val picture: String? = null,
        val pictureWidth: Double? = null,
        val pictureHeight: Double? = null
)
