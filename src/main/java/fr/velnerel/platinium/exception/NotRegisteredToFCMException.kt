/*
 * Error with message "token not found", optionally carrying the underlying cause.
 */
package fr.velnerel.platinium.exception

class NotRegisteredToFCMException(override val cause: Throwable? = null) : NotRegisteredException("token not found")
