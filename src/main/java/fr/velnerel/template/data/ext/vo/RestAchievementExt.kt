/*
 * Supplies a built-in achievement that needs zero points and comes before any points are earned;
 * the getter builds a new instance on each read.
 */
package fr.velnerel.template.data.ext.vo

import fr.velnerel.template.data.rest.model.RestAchievement

val RestAchievement.Companion.firstAchievement: RestAchievement
    get() = RestAchievement(
        id = "FIRST_ACHIEVEMENT_ID",
        name = "Encore au début",
        description = "Gagnez vos premiers points pour passer au niveau suivant !",
        required_points = 0
    )
