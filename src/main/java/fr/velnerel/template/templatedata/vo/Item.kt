/*
 * Describes one serializable entry that can nest child entries through its items list to form a
 * tree, and may carry a menu, styling values and a component encoded through
 * ComponentNameSerializer.
 */
package fr.velnerel.template.templatedata.vo

import kotlin.collections.List
import fr.velnerel.template.templatedata.enums.ComponentName
import fr.velnerel.template.templatedata.serializers.ComponentNameSerializer
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding, since every other property defaults to null.
 */
@Serializable
data class Item(
    val id: String,
    @Serializable(with = ComponentNameSerializer::class) val component: ComponentName? = null,
    val componentId: String? = null,
    val link: String? = null,
    val title: List<Text>? = null,
    val subtitle: List<Text>? = null,
    val order: Int? = null,
    val backgroundColor: String? = null,
    val foregroundColor: String? = null,
    val backgroundImage: String? = null,
    val fontAwesomeIcon: String? = null,
    val default: Boolean? = null,
    val menu: Menu? = null,
    val items: List<Item>? = null,
    val iconUrl: String? = null,
)
