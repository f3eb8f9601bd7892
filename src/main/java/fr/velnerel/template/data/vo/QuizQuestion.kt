/*
 * Room entity for one quiz question, tied by parentId to a Quiz id, holding its type, title,
 * optional picture with its size, and a list of user response ids.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import fr.velnerel.template.data.enums.QuestionType

/**
 * parentId is indexed and must match an existing Quiz id.
 */
@Entity(
    tableName = "QuizQuestion",
    foreignKeys = [ForeignKey(
        entity = Quiz::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("parentId")
    )],
    indices = [Index("parentId")]
)
class QuizQuestion constructor(
        @PrimaryKey val id: String,
        val parentId: String,
        val type: QuestionType? = null,
        val title: String? = null,
        val picture: String? = null,
        val pictureWidth: Double? = null,
        val pictureHeight: Double? = null,
        val userResponseIds: List<String>? = null
)
