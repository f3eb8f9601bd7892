/*
 * Serializable holder of optional detail settings; every field defaults to null, so keys missing
 * from the input decode as null.
 */
package fr.velnerel.template.templatedata.vo

import kotlin.collections.List
import fr.velnerel.template.templatedata.enums.MapProvider
import fr.velnerel.template.templatedata.serializers.MapProviderSerializer
import kotlinx.serialization.Serializable

/**
 * The navigation field is read and written through MapProviderSerializer instead of the default
 * serializer for MapProvider.
 */
@Serializable
data class Detail(
    @Serializable(with = MapProviderSerializer::class)
    val navigation: MapProvider? = null,
    val share: Boolean? = null,
    val tags: Boolean? = null,
    val medias: Media? = null,
    val map: MapDetail? = null,
    val ignoreCustomFieldTags: List<String>? = null,
)
