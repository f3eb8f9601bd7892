/*
 * Holds optional tab settings for kotlinx.serialization, converting the style through its own
 * serializer.
 */
package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.TabStyle
import fr.velnerel.template.templatedata.serializers.TabStyleSerializer
import kotlinx.serialization.Serializable

/**
 * Null defaults let either field be missing from input.
 */
@Serializable
data class Tab(
    @Serializable(with = TabStyleSerializer::class)
    val style: TabStyle? = null,
    val allowCustomizedOrder: Boolean? = null,
)
