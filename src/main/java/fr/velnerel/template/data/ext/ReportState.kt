/*
 * Maps each report state to its snake_case string, so IN_TREATMENT gives "in_treatment".
 */
package fr.velnerel.template.data.ext

import fr.velnerel.template.data.enums.ReportState

val ReportState.state: String
    get() = when (this) {
        ReportState.NEW -> "new"
        ReportState.IN_TREATMENT -> "in_treatment"
        ReportState.TREATED -> "treated"
        ReportState.REFUSED -> "refused"
    }
