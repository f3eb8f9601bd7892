/*
 * Renders the quiz list screen as a scaffold with the menu app bar, whose body follows the view
 * model's quiz state. QuizListScreen collects that state and shows a loading view, an error view,
 * or QuizCustomizableList with the loaded quizzes. QuizCustomizableList draws the list background,
 * then either the detaillable list or an empty-result message, and passes a clicked quiz's id to
 * openQuiz.
 */
package fr.velnerel.template.ui.quiz.quizList.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.data.vo.quiz.QuizDetaillable
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.templatedata.vo.ListComponent
import fr.velnerel.template.templatedata.vo.QuizComponent
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.ui.openexplore.list.ListBackground
import fr.velnerel.template.ui.openexplore.list.ListItemsDetaillable
import fr.velnerel.template.ui.quiz.QuizViewModel

@Composable
fun QuizListScreen(
    title: String,
    item: Item,
    layout: Layout,
    component: QuizComponent,
    openQuiz: (String) -> Unit,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    model: QuizViewModel = hiltViewModel()
) {
    // Remembered across recompositions so the scaffold keeps its own state while the body changes.
    val scaffoldState = rememberScaffoldState()
    // Collected as Compose state, so each new quiz state emitted by the view model recomposes the
    // body below.
    val quizState by model.quizState.collectAsState()

    Scaffold(scaffoldState = scaffoldState, topBar = {
        MenuAppBar(
            title,
            layout,
            openDrawer,
            onBackNavigationClick = onBackNavigationClick,
        )
    }) {
        // Binding to a local val lets the QuizLoaded branch smart-cast and read quizzes, which the
        // delegated property alone would not allow.
        when (val state = quizState) {
            // 1. Loading state
            QuizViewModel.QuizState.Loading -> {
                LoadingScreen()
            }
            // 2. Error state
            QuizViewModel.QuizState.Error -> {
                ErrorScreen()
            }
            // 3. Data loaded state
            is QuizViewModel.QuizState.QuizLoaded -> {
                QuizCustomizableList(item, component, state.quizzes, openQuiz = openQuiz)
            }
        }
    }
}

@Composable
fun QuizCustomizableList(
    item: Item, component: QuizComponent, quizzes: List<QuizDetaillable>, openQuiz: (String) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // A component without list configuration falls back to a default ListComponent; the list
        // below uses the same fallback so both agree.
        ListBackground(item, component.listComponent ?: ListComponent())
        // An empty quiz list shows the empty-search message instead of an empty list.
        if (quizzes.isNotEmpty()) {
            // Gets an empty type list and a click handler remembered with openQuiz as its key, so
            // the handler is rebuilt only when that callback changes.
            ListItemsDetaillable(
                quizzes,
                emptyList<Type>(),
                component.listComponent ?: ListComponent(),
                onItemClicked = remember(openQuiz) {
                    {
                        // Clicked items that are not QuizDetaillable are ignored, so openQuiz only
                        // ever receives a quiz id.
                        if (it is QuizDetaillable) {
                            openQuiz(it.id)
                        }
                    }
                },
                // The quiz layout of the list: its other layouts show only points and trails.
                showMap = true,
            )
        } else {
            ErrorScreen(stringResource(id = R.string.generic_state_empty_search))
        }
    }
}
