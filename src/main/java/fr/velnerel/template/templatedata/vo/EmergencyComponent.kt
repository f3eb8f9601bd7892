/*
 * Serializable emergency component record; email, SMS and emergency numbers default to null when
 * absent.
 */
package fr.velnerel.template.templatedata.vo

import kotlinx.serialization.Serializable

@Serializable
data class EmergencyComponent(
    val id: String,
    val component: String,
    val email: String? = null,
    val smsNumber: String? = null,
    val emergencyNumber: String? = null
)
