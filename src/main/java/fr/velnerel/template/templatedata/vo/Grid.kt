/*
 * Holds grid layout settings as an immutable value that kotlinx.serialization can encode and
 * decode.
 */
package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.ScrollType
import fr.velnerel.template.templatedata.serializers.ScrollTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the input decodes to
 * null. The scroll property is encoded and decoded through ScrollTypeSerializer.
 */
@Serializable
data class Grid(
    val shadow: Boolean? = null,
    val cornerRadius: Int? = null,
    @Serializable(with = ScrollTypeSerializer::class)
    val scroll: ScrollType? = null,
    val rowSize: Int? = null,
    val rowCount: Int? = null,
    val interitemSpacing: Int? = null,
    val contentInset: Int? = null,
    val alwaysFillLastRow: Boolean? = null,
    val contentInnerPadding: Int? = null,
    val iconSize: Int? = null
)
