package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

/**
 * Media settings of the detail layout; the app reads none of them yet.
 */
@Serializable
class Media
