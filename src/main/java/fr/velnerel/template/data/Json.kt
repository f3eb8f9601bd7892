package fr.velnerel.template.data

import kotlinx.serialization.json.Json

/**
 * The Json of the REST API and of the stored lists: keys the app does not know are skipped.
 */
val json = Json { ignoreUnknownKeys = true }
