package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.SortModeSerializer
import kotlinx.serialization.Serializable

/**
 * Mode de tri de la liste.
 */
@Serializable(with = SortModeSerializer::class)
enum class SortMode {
    /**
     * Custom field mode.
     */
    CUSTOM_FIELD,

    /**
     * Distance mode.
     */
    DISTANCE,

    /**
     * By name mode.
     */
    NAME;

    companion object
}
