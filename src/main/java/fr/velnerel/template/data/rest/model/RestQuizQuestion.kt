/*
 * Turns a deserialized quiz question into domain objects: toQuizQuestionWithResponses builds the
 * question under the given parent id and converts each nested response with this question's id as
 * its parent.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.enums.QuestionType
import fr.velnerel.template.data.vo.QuizQuestion
import fr.velnerel.template.data.vo.QuizQuestionWithResponses
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the input, and the snake_case names serve as the
 * keys.
 */
@Serializable
data class RestQuizQuestion(
    val id: String,
    val type: String? = null,
    val title: String? = null,
    val picture: String? = null,
    val picture_width: Double? = null,
    val picture_height: Double? = null,
    val user_quiz_response_ids: List<String>? = null,
    val quiz_responses: List<RestQuizResponse>? = null,
) {
    private fun toQuizQuestion(parentId: String): QuizQuestion = QuizQuestion(
        id = this.id,
        parentId = parentId,
        // Missing or unknown types fall back to RADIO
        type = try {
            // valueOf matches exact constant names only, so "radio" or a null turned into ""
            // throws and lands in the catch.
            QuestionType.valueOf(this.type ?: "")
        } catch (e: IllegalArgumentException) {
            QuestionType.RADIO
        },
        title = this.title,
        picture = this.picture,
        pictureWidth = this.picture_width,
        pictureHeight = this.picture_height,
        userResponseIds = this.user_quiz_response_ids ?: listOf()
    )

    /**
     * A missing quiz_responses list stays null here, while missing user_quiz_response_ids becomes
     * an empty list, and mapNotNull drops responses whose conversion yields null.
     */
    fun toQuizQuestionWithResponses(parentId: String) = QuizQuestionWithResponses(
        question = toQuizQuestion(parentId),
        responses = this.quiz_responses?.mapNotNull { it.toQuizResponse(this.id) }
    )
}
