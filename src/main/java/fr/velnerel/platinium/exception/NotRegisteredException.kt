/*
 * Shared IllegalStateException supertype of the token and clientId not-found errors.
 */
package fr.velnerel.platinium.exception

abstract class NotRegisteredException(msg: String) : IllegalStateException(msg)
