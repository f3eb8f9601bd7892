package fr.velnerel.openexplore.rest

/**
 * Appear when the user needs to relog
 */
@SuppressWarnings("unused")
class NeedToRelogException : Throwable("Error user must relog")
