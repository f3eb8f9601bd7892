/*
 * Room result pairing a QuizQuestion with every QuizResponse whose parentId equals the question's
 * id.
 */
package fr.velnerel.template.data.vo

import androidx.room.Embedded
import androidx.room.Relation

class QuizQuestionWithResponses(
        @Embedded
        val question: QuizQuestion,
        @Relation(
                parentColumn = "id",
                entityColumn = "parentId"
        )
        val responses: List<QuizResponse>?
)
