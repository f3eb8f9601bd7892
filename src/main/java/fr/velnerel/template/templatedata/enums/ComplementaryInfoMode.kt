/*
 * Modes for complementary item info, serialized with ComplementaryInfoModeSerializer; NONE is one
 * of the four choices.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.ComplementaryInfoModeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ComplementaryInfoModeSerializer::class)
enum class ComplementaryInfoMode {
    CUSTOM_FIELD,
    DISTANCE,
    TYPE,
    NONE;

    companion object
}
