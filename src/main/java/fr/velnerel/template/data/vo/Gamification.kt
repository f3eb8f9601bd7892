/*
 * Holds points and won achievement ids; id defaults to 0 when omitted.
 */
package fr.velnerel.template.data.vo

class Gamification(
    val id: Int = 0,
    val gamificationPoints: Int? = null,
    val wonAchievementIds: List<String>? = null,
)
