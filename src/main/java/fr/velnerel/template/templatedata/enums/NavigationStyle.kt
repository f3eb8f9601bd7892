/*
 * NORMAL or LIGHT navigation style, serialized through NavigationStyleSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.NavigationStyleSerializer
import kotlinx.serialization.Serializable

@Serializable(with = NavigationStyleSerializer::class)
enum class NavigationStyle {
    NORMAL, LIGHT;

    companion object
}
