/*
 * Serializable pair of strings; neither field has a default, so decoding needs both keys.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class ReportComponent(
    val id: String,
    val component: String,
)
