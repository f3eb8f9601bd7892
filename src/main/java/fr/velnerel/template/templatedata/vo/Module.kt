/*
 * Serializable module record of nested settings; mapbox and maps share one type, and every field
 * defaults to null when absent.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class Module(
    val id:String? = null,
    val components: Components? = null,
    val mapbox: MapBoxAccessToken? = null,
    val maps: MapBoxAccessToken? = null,
    val platinium: PlatiniumIdentifiers? = null
)
