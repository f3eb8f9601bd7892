/*
 * Serializable quiz entry: id and component must be present, while listComponent and mapComponent
 * default to null.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class QuizComponent(
    val id: String,
    val component: String,
    val listComponent: ListComponent? = null,
    val mapComponent: MapComponent? = null
)
