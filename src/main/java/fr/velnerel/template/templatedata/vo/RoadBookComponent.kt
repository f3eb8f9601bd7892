/*
 * Serializable road book value: the id and start-point search list are required, while the map and
 * show-all list default to null when absent.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class RoadBookComponent(
    val id: String,
    val startPointSearchList: ListComponent,
    val startPointSelectMap: MapComponent? = null,
    val showAllList: ListComponent? = null,
)
