/*
 * Three-state visibility setting whose wire format is defined by VisibilitySerializer, not by the
 * constant names.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.VisibilitySerializer
import kotlinx.serialization.Serializable

/**
 * Visibility mode.
 */
@Serializable(with = VisibilitySerializer::class)
enum class Visibility {
    /**
     * Automatic value.
     */
    AUTO,

    /**
     * Always visible.
     */
    VISIBLE,

    /**
     * Always hidden.
     */
    HIDDEN;

    /**
     * Exists only as a receiver for extensions on Visibility.Companion.
     */
    companion object
}
