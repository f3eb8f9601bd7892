package fr.velnerel.template.exceptions

/**
 * The template names no app id for the current server type.
 */
class NoAppIdException : Exception()
