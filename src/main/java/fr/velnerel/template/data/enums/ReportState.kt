/*
 * Four report states, declared from NEW through IN_TREATMENT to TREATED or REFUSED.
 */
package fr.velnerel.template.data.enums

enum class ReportState {
    NEW, IN_TREATMENT, TREATED, REFUSED
}
