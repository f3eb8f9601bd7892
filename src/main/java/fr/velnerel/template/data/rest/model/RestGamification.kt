/*
 * Decodes gamification data where either field may be absent from the input and then becomes null.
 */
package fr.velnerel.template.data.rest.model

import fr.velnerel.template.data.vo.Gamification
import kotlinx.serialization.Serializable

@Serializable
data class RestGamification(
    val gamification_points: Int? = null,
    val won_achievement_ids: List<String>? = null
) {

    /**
     * Maps missing points to 0 and missing achievement ids to an empty list.
     */
    fun toGamification(): Gamification {
        return Gamification(
            gamificationPoints = gamification_points ?: 0,
            wonAchievementIds = won_achievement_ids ?: emptyList()
        )
    }

}
