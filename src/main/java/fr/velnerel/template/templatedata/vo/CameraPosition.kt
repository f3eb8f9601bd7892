/*
 * Serializable camera state whose latitude, longitude and zoom default to null when missing.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class CameraPosition(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val zoom: Int? = null,
)
