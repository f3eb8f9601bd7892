/*
 * Adds helpers to a quiz with its questions: one wraps it for detail display, and one checks its
 * validity, which the map check builds on.
 */
package fr.velnerel.template.data.ext.vo

import fr.velnerel.template.data.vo.QuizWithQuestions
import fr.velnerel.template.data.vo.quiz.QuizDetaillable

fun QuizWithQuestions.toDetaillable() = QuizDetaillable(this.quiz)

fun QuizWithQuestions.isAValidQuiz() = !this.questions.isNullOrEmpty()

/**
 * A map quiz must have at least one question and both coordinates, so a quiz with coordinates but
 * no questions does not count.
 */
fun QuizWithQuestions.isMapQuiz() = isAValidQuiz() && this.quiz.latitude != null && this.quiz.longitude != null
