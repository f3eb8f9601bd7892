/*
 * Sorts report items into two kinds, MESSAGE and STATUS.
 */
package fr.velnerel.template.data.enums

enum class ReportItemStatus {
    MESSAGE, STATUS
}
