/*
 * Four navigation layouts: TAB, BURGER, LIST or GRID, serialized via NavigationTypeSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.NavigationTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = NavigationTypeSerializer::class)
enum class NavigationType {
    TAB,
    BURGER,
    LIST,
    GRID;

    companion object
}
