/*
 * Serializable sort settings whose mode and direction are read and written through their own
 * custom serializers instead of the default ones.
 */
package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.SortDirection
import fr.velnerel.template.templatedata.enums.SortMode
import fr.velnerel.template.templatedata.serializers.SortDirectionSerializer
import fr.velnerel.template.templatedata.serializers.SortModeSerializer
import kotlinx.serialization.Serializable

/**
 * All three fields default to null, so input missing any of them still decodes.
 */
@Serializable
data class Sort(
    @Serializable(with = SortModeSerializer::class)
    val mode: SortMode? = null,
    val customFieldTag: String? = null,
    @Serializable(with = SortDirectionSerializer::class)
    val direction: SortDirection? = null,
)
