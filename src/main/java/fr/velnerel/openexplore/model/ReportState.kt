/*
 * Fixed report states, each carrying an Int id from 0 to 3.
 */
package fr.velnerel.openexplore.model

enum class ReportState(val id: Int) {
    NEW(0),
    IN_TREATMENT(1),
    TREATED(2),
    REFUSED(3)
}
