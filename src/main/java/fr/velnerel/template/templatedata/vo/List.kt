/*
 * Carries serializable list layout options; each field is nullable with a default, so missing keys
 * decode without error.
 */
package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.ListPosition
import fr.velnerel.template.templatedata.serializers.ListPositionSerializer
import kotlinx.serialization.Serializable

/**
 * Position is read through ListPositionSerializer; only shadow defaults to false rather than null.
 */
@Serializable
data class List(
    @Serializable(with = ListPositionSerializer::class) val position: ListPosition? = null,
    val separator: Boolean? = null,
    val cornerRadius: Int? = null,
    val interitemSpacing: Int? = null,
    val contentInset: Int? = null,
    val shadow: Boolean? = false,
) {
}
