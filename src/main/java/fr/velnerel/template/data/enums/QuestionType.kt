/*
 * Holds a single question kind, RADIO, and no other value.
 */
package fr.velnerel.template.data.enums

enum class QuestionType {
    RADIO
}
