/*
 * Maps a decoded REST config to a Config built from its comment settings.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Config
import kotlinx.serialization.Serializable

@Serializable
data class RestConfig(
    val comment: RestCommentConfig? = null
) {
    fun toConfig(): Config? {
        comment?.let {
            return Config(
                comment = it.toCommentConfig()
            )
        }

        // An absent comment block yields null, not a Config with default flags.
        return null
    }
}
