/*
 * Report types with Int ids; DEFAULT, with id 0, is the only one and is ReportSubject's default.
 */
package fr.velnerel.openexplore.model

enum class ReportType(val id: Int) {
    DEFAULT(0)
}
