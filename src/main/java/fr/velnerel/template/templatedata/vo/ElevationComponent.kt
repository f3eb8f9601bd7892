package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

/**
 * Serializable description of an elevation component
 */
@Serializable
data class ElevationComponent(
    val id: String,
    val component: String,
    val description: String? = null,
    val trailTag: String? = null,
    val list: ListComponent? = null,
    val elevationMap: MapComponent? = null,
    val selectMap: MapComponent? = null,
    val filters: Filter? = null
)
