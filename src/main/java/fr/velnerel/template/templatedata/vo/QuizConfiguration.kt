/*
 * Serializable quiz settings; all fields default to null, so input that omits a key still decodes.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class QuizConfiguration(
    val quizEnabled: Boolean? = null,
    val markerFontAwesomeIcon: String? = null,
    val markerBackgroundColor: String? = null,
)
