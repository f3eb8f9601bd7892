/*
 * Holds the settings of one map component of a template as an immutable value that
 * kotlinx.serialization can decode and encode. Only id and component are required. Every other
 * property defaults to null, so a key missing from the input decodes to null rather than failing.
 * The six enum-typed properties are read and written through their own named serializers rather
 * than the default enum handling.
 */
package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.MapContent
import fr.velnerel.template.templatedata.enums.MapMode
import fr.velnerel.template.templatedata.enums.MapProvider
import fr.velnerel.template.templatedata.enums.MapboxStyle
import fr.velnerel.template.templatedata.enums.MapsStyle
import fr.velnerel.template.templatedata.enums.Visibility
import fr.velnerel.template.templatedata.serializers.MapContentSerializer
import fr.velnerel.template.templatedata.serializers.MapModeSerializer
import fr.velnerel.template.templatedata.serializers.MapProviderSerializer
import fr.velnerel.template.templatedata.serializers.MapboxStyleSerializer
import fr.velnerel.template.templatedata.serializers.MapsStyleSerializer
import fr.velnerel.template.templatedata.serializers.VisibilitySerializer
import kotlinx.serialization.Serializable

/**
 * The per-property serializer annotations apply to content, mode, provider, mapboxStyle, mapsStyle
 * and visibility. Changing an enum's wire form therefore means editing its serializer, not this
 * class. Being a data class, equality and copy cover all sixteen constructor properties.
 */
@Serializable
data class MapComponent(
    val id: String,
    val component: String,
    @Serializable(with = MapContentSerializer::class)
    val content: MapContent? = null,
    val marker: String? = null,
    @Serializable(with = MapModeSerializer::class)
    val mode: MapMode? = null,
    @Serializable(with = MapProviderSerializer::class)
    val provider: MapProvider? = null,
    @Serializable(with = MapboxStyleSerializer::class)
    val mapboxStyle: MapboxStyle? = null,
    @Serializable(with = MapsStyleSerializer::class)
    val mapsStyle: MapsStyle? = null,
    val defaultCenter: CameraPosition? = null,
    val filters: Filter? = null,
    @Serializable(with = VisibilitySerializer::class)
    val visibility: Visibility? = null,
    val showCenterToUserButton: Boolean? = null,
    val elevationProfileId: String? = null,
    val boundingBox: Boolean? = null,
    val quiz: QuizConfiguration? = null,
    val trailColorCustomFieldTag: String? = null,
)
