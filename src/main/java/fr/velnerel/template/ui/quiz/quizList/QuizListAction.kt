/*
 * Turns a quiz id into navigation to the questions route, appending the id as a path segment.
 */
package fr.velnerel.template.ui.quiz.quizList

import androidx.navigation.NavController

class QuizListAction(navController: NavController) {
    val openQuestionsScreen = { questionId: String ->
        navController.navigate("${QuizComponentScreen.Companion.Route.QUIZ_QUESTIONS_SCREEN}/$questionId")
    }
}
