/*
 * Selects the backend, which NetworkModule maps to a URL string through getUrlId.
 */
package fr.velnerel.template.data.enums

enum class ServerType {
    DEV, PROD
}
