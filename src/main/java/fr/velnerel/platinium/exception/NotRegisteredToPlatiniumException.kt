/*
 * Error with the fixed message "clientId not found" and no cause.
 */
package fr.velnerel.platinium.exception

class NotRegisteredToPlatiniumException : NotRegisteredException("clientId not found")
