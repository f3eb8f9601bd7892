/*
 * Which of MAP or LIST a mixed component starts on, serialized via
 * DefaultMixedComponentSerializer.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.DefaultMixedComponentSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DefaultMixedComponentSerializer::class)
enum class DefaultMixedComponent {
    MAP, LIST;

    companion object
}
