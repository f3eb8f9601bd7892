/*
 * Room entity for a response to a QuizQuestion, carrying a label, a point value and a validity
 * flag; parentId is indexed and must match an existing question id.
 */
package fr.velnerel.template.data.vo

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "QuizResponse",
    foreignKeys = [ForeignKey(
        entity = QuizQuestion::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("parentId")
    )],
    indices = [Index("parentId")]
)
class QuizResponse constructor(
        @PrimaryKey val id: String,
        val parentId: String,
        val point: Int? = null,
        val isValid: Boolean? = null,
        val label: String? = null
)
