/*
 * Serializable settings that pair an optional mode with an optional custom field tag and icon
 * string.
 */
package fr.velnerel.template.templatedata.vo

import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.templatedata.serializers.ComplementaryInfoModeSerializer
import kotlinx.serialization.Serializable

/**
 * ComplementaryInfoModeSerializer encodes and decodes the mode, and every property defaults to
 * null, so input that lacks any key still decodes.
 */
@Serializable
data class ComplementaryInfo(
    @Serializable(with = ComplementaryInfoModeSerializer::class)
    val mode: ComplementaryInfoMode? = null,
    val customFieldTag: String? = null,
    val fontAwesomeIcon: String? = null,
)
