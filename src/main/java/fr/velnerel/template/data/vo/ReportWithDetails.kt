/*
 * Bundles a Report with its detailed items and an optional User.
 */
package fr.velnerel.template.data.vo

class ReportWithDetails(
    val report: Report,
    val items: List<ReportItemWithDetails>?,
    val user: User?,
)
