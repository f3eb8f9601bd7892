/*
 * Holds the string constants for the quiz list and quiz questions navigation routes and the
 * quiz-id argument key.
 */
package fr.velnerel.template.ui.quiz.quizList

class QuizComponentScreen {
    companion object {
        object Route {
            const val QUIZ_LIST_SCREEN = "QUIZ_LIST_SCREEN"
            const val QUIZ_QUESTIONS_SCREEN = "QUIZ_QUESTIONS_SCREEN"
        }

        object Key {
            const val QUIZ_ID_KEY = "QUIZ_ID_KEY"
        }
    }
}
