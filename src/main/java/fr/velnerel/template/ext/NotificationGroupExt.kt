package fr.velnerel.template.ext

import fr.velnerel.template.platinium.NotificationGroup

/**
 * The name of the group in the pushes and at Platinium.
 */
val NotificationGroup.value: String
    get() = name.lowercase()
