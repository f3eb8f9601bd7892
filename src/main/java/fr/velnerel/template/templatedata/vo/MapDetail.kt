package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.MapProvider
import fr.velnerel.template.templatedata.enums.MapboxStyle
import fr.velnerel.template.templatedata.enums.Visibility
import fr.velnerel.template.templatedata.serializers.MapProviderSerializer
import fr.velnerel.template.templatedata.serializers.MapboxStyleSerializer
import fr.velnerel.template.templatedata.serializers.VisibilitySerializer
import kotlinx.serialization.Serializable

/**
 * Display options of the map shown on a detail screen; every field defaults to null.
 */
@Serializable
data class MapDetail(
    val marker: String? = null,
    @Serializable(with = MapProviderSerializer::class)
    val provider: MapProvider? = null,
    @Serializable(with = MapboxStyleSerializer::class)
    val mapboxStyle: MapboxStyle? = null,
    @Serializable(with = VisibilitySerializer::class)
    val visibility: Visibility? = null,
    val trailColorCustomFieldTag: String? = null,
)
