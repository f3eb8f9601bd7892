/*
 * Serializable set of four boolean flags for comments; all four are required and none has a
 * default.
 */
package fr.velnerel.template.data.vo

import kotlinx.serialization.Serializable

@Serializable
class CommentConfig(
    val commentNeeded: Boolean,
    val commentValidation: Boolean,
    val multiComment: Boolean,
    val noteNeeded: Boolean
)
