/*
 * Carries comment settings decoded from a REST payload, where any flag may be missing, and maps
 * them to a CommentConfig with no nulls.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.CommentConfig
import kotlinx.serialization.Serializable

@Serializable
data class RestCommentConfig(
    val comment_needed: Boolean? = null,
    val comment_validation: Boolean? = null,
    val multi_comment: Boolean? = null,
    val note_needed: Boolean? = null
) {
    /**
     * Each absent flag becomes false, so an empty payload gives all four flags off.
     */
    fun toCommentConfig() = CommentConfig(
        commentNeeded = comment_needed ?: false,
        commentValidation = comment_validation ?: false,
        multiComment = multi_comment ?: false,
        noteNeeded = note_needed ?: false
    )
}
