package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * One answered question: the ids of the chosen responses.
 */
@Serializable
class PostQuizResponse(
    val quiz_question_id: String,
    val quiz_response_ids: List<String>
)
