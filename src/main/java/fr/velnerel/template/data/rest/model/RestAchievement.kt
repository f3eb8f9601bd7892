/*
 * Describes an achievement as decoded by kotlinx.serialization, with snake_case properties
 * matching the serialized keys, and converts it to the Achievement value object.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Achievement
import kotlinx.serialization.Serializable

@Serializable
data class RestAchievement(
    val id: String,
    val picture: String? = null,
    val picture_width: Long? = null,
    val picture_height: Long? = null,
    val name: String? = null,
    val description: String? = null,
    val required_points: Int? = null ) {

    /**
     * Copies every field unchanged; keys absent from the input decode to null, so only id is
     * always set.
     */
    fun toAchievement(): Achievement {
        return Achievement(
            id = id,
            picture = picture,
            pictureHeight = picture_height,
            pictureWidth = picture_width,
            name = name,
            description = description,
            requiredPoints = required_points
        )
    }
}
