/*
 * Serializable root holding one CommentConfig, which must be present when decoding.
 */
package fr.velnerel.template.data.vo

import kotlinx.serialization.Serializable

@Serializable
class Config(
    val comment: CommentConfig
)
