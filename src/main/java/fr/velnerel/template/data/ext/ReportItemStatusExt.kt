/*
 * Maps each report item status to the lowercase string it stands for.
 */
package fr.velnerel.template.data.ext

import fr.velnerel.template.data.enums.ReportItemStatus

val ReportItemStatus.value: String
    get() = when (this) {
        ReportItemStatus.MESSAGE -> "message"
        ReportItemStatus.STATUS -> "status"
    }
