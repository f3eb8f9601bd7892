/*
 * Joins one ReportItem with its User, which may be null.
 */
package fr.velnerel.template.data.vo

class ReportItemWithDetails(
    val reportItem: ReportItem,
    val user: User?,
)
