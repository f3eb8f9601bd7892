/*
 * Converts a serialized quiz, where every field but id is optional, into a QuizWithQuestions:
 * toQuizWithQuestions builds the Quiz through toQuiz and converts each nested question, passing
 * this quiz's id to it.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Quiz
import fr.velnerel.template.data.vo.QuizWithQuestions
import kotlinx.serialization.Serializable

@Serializable
data class RestQuiz(
    val id: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val tag: String? = null,
    val user_has_already_responded: Boolean? = null,
    val name: String? = null,
    val picture: String? = null,
    val picture_width: Double? = null,
    val picture_height: Double? = null,
    val quiz_questions: List<RestQuizQuestion>? = null
) {
    /**
     * A missing responded flag becomes false; every other optional field passes through as is,
     * null included.
     */
    private fun toQuiz() = Quiz(
        id = id,
        latitude = latitude,
        longitude = longitude,
        tag = tag,
        userHasAlreadyResponded = user_has_already_responded ?: false,
        name = name,
        picture = picture,
        pictureWidth = picture_width,
        pictureHeight = picture_height
    )

    /**
     * If quiz_questions is absent, questions stays null rather than an empty list.
     */
    fun toQuizWithQuestions() = QuizWithQuestions(
        quiz = this.toQuiz(),
        questions = quiz_questions?.map { it.toQuizQuestionWithResponses(id) })

}
