/*
 * Carries one nullable error message, so callers must handle its absence.
 */
package fr.velnerel.cheminurbainv.rest.model

class ErrorResponse(
        val message: String?
)
