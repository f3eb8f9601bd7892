/*
 * Serializable REST model of one quiz answer, converted into a QuizResponse tied to the given
 * parent id.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.QuizResponse
import kotlinx.serialization.Serializable

@Serializable
data class RestQuizResponse(
    val id: String,
    val point: Int? = null,
    val is_valid: Boolean? = null,
    val label: String? = null
) {
    fun toQuizResponse(parentId: String): QuizResponse? {
        // A missing point becomes 0, but a missing is_valid or label makes this return null.
        return if (is_valid != null && label != null) {
            QuizResponse(
                id,
                parentId,
                point ?: 0,
                is_valid,
                label
            )
        } else {
            null
        }
    }
}
