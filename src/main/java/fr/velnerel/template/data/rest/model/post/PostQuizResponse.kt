package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * One answered question: the ids of the chosen responses.
 */
@Serializable
class PostQuizResponse(
    val question_id: String,
    val response_ids: List<String>
)
