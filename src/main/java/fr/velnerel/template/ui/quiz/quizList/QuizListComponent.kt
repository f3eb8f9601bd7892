/*
 * Hosts a small nested navigation graph with two screens: a quiz list and the questions of one
 * chosen quiz, both inside a Scaffold that shows snackbars. Picking a quiz passes its id to
 * QuizListAction, which is built on this graph's own controller. The questions destination reads
 * the id back from its route argument. The same scaffold state feeds the snackbar host and the
 * showSnackbar callback given to the questions screen.
 */
package fr.velnerel.template.ui.quiz.quizList

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.QuizComponent
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar
import fr.velnerel.template.ui.quiz.QuizComponentViewModel
import fr.velnerel.template.ui.quiz.quizList.screen.QuizListQuestionsScreen
import fr.velnerel.template.ui.quiz.quizList.screen.QuizListScreen
import fr.velnerel.template.utils.getText
import kotlinx.coroutines.launch

@Composable
fun QuizListComponent(
    layout: Layout,
    item: Item,
    defaultLang: String,
    quizComponent: QuizComponent,
    isChildren: Boolean,
    openDrawer: () -> Unit,
    onBackPressed: () -> Unit,
    viewModel: QuizComponentViewModel = hiltViewModel()
) {
    // A nested quiz list hands back navigation over to the main back navigation manager
    LaunchedEffect(viewModel) {
        // The effect is keyed on viewModel, so enable runs once per view model instance and not on
        // every recomposition; a top-level list leaves the manager alone.
        if (isChildren) {
            viewModel.mainBackNavigationManager.enable()
        }
    }
    val controller: NavHostController = rememberNavController()
    // Keying remember on the controller keeps a single QuizListAction for as long as that
    // controller lives.
    val action: QuizListAction = remember(controller) { QuizListAction(controller) }
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    // Each call launches a coroutine in the composition scope, so callers can use a plain
    // non-suspending lambda; pending snackbars are cancelled when this composable leaves
    // composition.
    val showSnackbar: (SnackBarType, String) -> Unit = { type, message ->
        scope.launch {
            scaffoldState.snackbarHostState.showSnackBar(type, message)
        }
    }
    Scaffold(scaffoldState = scaffoldState,
        snackbarHost = {
            SnackBarHost(hostState = scaffoldState.snackbarHostState) {
                // The safe call turns the dismiss into a no-op when no snackbar is showing.
                scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            }
        }) {
        // This controller is separate from the outer one, so its back stack only switches between
        // the list and the questions.
        NavHost(
            startDestination = "QUIZ_LIST_SCREEN",
            navController = controller
        ) {
            composable("QUIZ_LIST_SCREEN") {
                QuizListScreen(
                    title = item.title.getText(defaultLang),
                    item = item,
                    layout = layout,
                    component = quizComponent,
                    openQuiz = { quizId -> action.openQuestionsScreen(quizId) },
                    openDrawer = { openDrawer() },
                    onBackNavigationClick = { onBackPressed() }
                )
            }
            composable(
                route = "QUIZ_QUESTIONS_SCREEN/{QUIZ_ID_KEY}",
                arguments = listOf(navArgument("QUIZ_ID_KEY") { type = NavType.StringType })
            ) {
                // For a route like QUIZ_QUESTIONS_SCREEN/abc, quizId is "abc"; if the argument is
                // missing, nothing is drawn.
                it.arguments?.getString("QUIZ_ID_KEY")?.let { quizId ->
                    QuizListQuestionsScreen(
                        onBackPressed = { controller.popBackStack() },
                        style = layout.navigation?.style,
                        showSnackbar = showSnackbar,
                        quizId = quizId
                    )
                }
            }
        }
    }
}
