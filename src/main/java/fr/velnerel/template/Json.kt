package fr.velnerel.template

import kotlinx.serialization.json.Json

/**
 * The Json that reads assets/template.json: keys the app does not know are skipped.
 */
val json = Json { ignoreUnknownKeys = true }
