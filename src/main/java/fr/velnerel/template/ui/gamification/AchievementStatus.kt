/*
 * Position of an achievement relative to the user's current one.
 */
package fr.velnerel.template.ui.gamification

enum class AchievementStatus {
    IS_COMPLETED,
    IS_CURRENT,
    IS_NOT_COMPLETED,
}
