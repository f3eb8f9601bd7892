package fr.velnerel.template.data

import java.io.IOException

/**
 * Thrown by a logged call while no user is logged in. An IOException, so OkHttp hands it to the
 * caller of the call.
 */
class NotLoggedException : IOException("Error not logged")
