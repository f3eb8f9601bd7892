package fr.velnerel.template.data.rest.model.post

import kotlinx.serialization.Serializable

/**
 * Body of a comment on a point, a trail or a news.
 */
@Serializable
class PostComment(
    val comment: String?,
    val note: Float?
)
