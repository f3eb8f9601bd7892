/*
 * Two notification group values, REPORT and NEWS, carrying no extra data.
 */
package fr.velnerel.template.platinium

enum class NotificationGroup {
    REPORT, NEWS
}
