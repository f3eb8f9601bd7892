/*
 * DEV or PROD environment choice, serialized through EnvironmentSerializer rather than raw names.
 */
package fr.velnerel.template.templatedata.enums

import fr.velnerel.template.templatedata.serializers.EnvironmentSerializer
import kotlinx.serialization.Serializable

@Serializable(with = EnvironmentSerializer::class)
enum class Environment {
    DEV,
    PROD;

    companion object
}
