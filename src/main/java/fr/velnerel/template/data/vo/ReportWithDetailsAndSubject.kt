/*
 * Groups a Report with detailed items, an optional ReportSubject and an optional User.
 */
package fr.velnerel.template.data.vo

class ReportWithDetailsAndSubject(
    val report: Report,
    val items: List<ReportItemWithDetails>?,
    val subject: ReportSubject?,
    val user: User?,
)
