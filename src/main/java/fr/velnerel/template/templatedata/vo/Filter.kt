/*
 * Holds optional filter settings that kotlinx.serialization reads and writes under the keys named
 * in each @SerialName, with mode converted through FilterModeSerializer.
 */
package fr.velnerel.template.templatedata.vo

import kotlin.collections.List
import fr.velnerel.template.templatedata.enums.FilterMode
import fr.velnerel.template.templatedata.serializers.FilterModeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a missing key decodes as null; only ignoreZeroCoordinate and
 * trailTypeTags are var and can be reassigned after decoding.
 */
@Serializable
data class Filter(
    @SerialName("ignoreZeroCoordinate")
    var ignoreZeroCoordinate: Boolean? = null,
    @SerialName("point")
    val point: Boolean? = null,
    @SerialName("trail")
    val trail: Boolean? = null,
    @SerialName("quiz")
    val quiz: Boolean? = null,
    @SerialName("pointsTypes")
    val pointsTypes: List<String>? = null,
    @SerialName("trailTypes")
    val trailTypes: List<String>? = null,
    @SerialName("pointTypeTags")
    val pointTypeTags: List<String>? = null,
    @SerialName("trailTypeTags")
    var trailTypeTags: List<String>? = null,
    @SerialName("showButton")
    val showButton: Boolean? = null,
    @SerialName("mode")
    @Serializable(with = FilterModeSerializer::class)
    val mode: FilterMode? = null,
)
