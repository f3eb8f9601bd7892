/*
 * Holds one optional Module entry per named feature, decoded through kotlinx.serialization.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key left out of the input still decodes and its property
 * stays null.
 */
@Serializable
data class Modules(
    val comments: Module? = null,
    val roadbook: Module? = null,
    val push: Module? = null,
    val reports: Module? = null,
    val openexplore: Module? = null,
    val news: Module? = null,
    val pages: Module? = null,
    val user: Module? = null,
    val emergency: Module? = null,
    val favorites: Module? = null,
    val quiz: Module? = null,
    val gamification: Module? = null
)
