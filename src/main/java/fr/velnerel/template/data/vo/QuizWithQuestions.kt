/*
 * Groups one Quiz with its question entries; the list may be null.
 */
package fr.velnerel.template.data.vo

class QuizWithQuestions(
    val quiz: Quiz,
    val questions: List<QuizQuestionWithResponses>?,
)
