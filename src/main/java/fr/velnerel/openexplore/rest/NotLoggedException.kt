package fr.velnerel.openexplore.rest

/**
 * Appear when the user is not logged
 */
@SuppressWarnings("unused")
class NotLoggedException() : Throwable("Error not logged")
