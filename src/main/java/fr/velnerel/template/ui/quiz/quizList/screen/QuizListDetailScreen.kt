/*
 * Shows a quiz one question at a time, using state from QuizQuestionViewModel inside a parallax
 * layout whose app bar shows the quiz name. The quiz id reaches the model through an effect, and
 * the model's flows are collected as Compose state that drives what the column renders. The column
 * shows a loading screen, the question screen or an immediate back navigation. Answers, next and
 * back actions go back to the model, and its error events become error snackbars.
 */
package fr.velnerel.template.ui.quiz.quizList.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.QuizWithQuestions
import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.parallax.ParallaxAppBar
import fr.velnerel.template.ui.components.parallax.ParallaxGenericScreen
import fr.velnerel.template.ui.quiz.QuizQuestionScreen
import fr.velnerel.template.ui.quiz.QuizQuestionViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Unless a model is passed in, hiltViewModel supplies the one held by the nearest
 * ViewModelStoreOwner.
 */
@Composable
internal fun QuizListQuestionsScreen(
    onBackPressed: () -> Unit,
    style: NavigationStyle?,
    showSnackbar: (SnackBarType, String) -> Unit,
    quizId: String?,
    model: QuizQuestionViewModel = hiltViewModel()
) {
    // This scope is tied to the composition, so the error collection launched into it is cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // The effect is keyed on quizId, so it runs on first composition and again each time the id
    // changes. A null id is passed through as it is.
    LaunchedEffect(quizId) {
        model.setQuizId(quizId)
    }

    val quizAnswerState by model.quizAnswerState.collectAsState()
    // With these initial nulls, the first frames show the loading screen and an empty title until
    // the flows emit.
    val currentQuestion by model.currentQuestion.collectAsState(initial = null)
    val quizWithQuestions: QuizWithQuestions? by model.currentQuiz.collectAsState(initial = null)
    // Points stay hidden until the connection flow reports true.
    val isUserConnected: Boolean by model.isConnected.collectAsState(initial = false)

    // The effect is keyed on the model, so collection starts once per model instance. launchIn
    // returns at once, and the collector runs in the composition scope rather than the effect's
    // own scope.
    LaunchedEffect(model) {
        model.errorEvent.onEach { error ->
            val errorMessage = when (error) {
                // The when covers both error events. Each string is resolved through the context
                // when the event arrives.
                QuizQuestionViewModel.ErrorEvent.ErrorNetwork -> R.string.error_network
                QuizQuestionViewModel.ErrorEvent.Error -> R.string.error_generic
            }
            showSnackbar(SnackBarType.Error, context.getString(errorMessage))
        }.launchIn(scope)
    }

    ParallaxGenericScreen(
        content = {
            Column(
                modifier = it,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val quizQuestion = currentQuestion
                if (quizQuestion != null) {
                    val quizQuestionWithResponses = quizQuestion.quizQuestionWithResponses
                    if (quizQuestionWithResponses != null) {
                        // A question counts as answered when it has at least one user response id,
                        // and it is then shown read-only. A null list and an empty list both count
                        // as unanswered.
                        val isQuizQuestionPreviouslyAnswered = quizQuestionWithResponses.question.userResponseIds.isNullOrEmpty().not()
                        // The index is zero-based: in a quiz of 5 questions, index 4 gives 4 + 1 =
                        // 5, which matches the size. While the quiz is not loaded the size is
                        // null, so the result is false.
                        val isLastQuestion = quizWithQuestions?.questions?.size == quizQuestion.index.plus(1)
                        QuizQuestionScreen(
                            onClickNext = { model.onClickNext() },
                            onBackPress = {
                                onBackPressed()
                                model.setQuizId(null)
                            },
                            onValidClick = { model.answerToQuestion(it) },
                            quizAnswerState = quizAnswerState,
                            isReadOnly = isQuizQuestionPreviouslyAnswered,
                            quizQuestionWithResponses = quizQuestionWithResponses,
                            isLast = isLastQuestion,
                            showPoints = isUserConnected
                        )
                    } else {
                        // A current question without responses ends the screen by going back. This
                        // runs once as an effect while this branch stays in composition.
                        LaunchedEffect(Unit) {
                            onBackPressed()
                        }
                    }
                } else {
                    // The loading screen shows whenever currentQuestion is null, including before
                    // the first emission.
                    LoadingScreen()
                }
            }
        },
        appBar = {
            val backgroundParallaxColor = if (style == NavigationStyle.LIGHT) Color.White else AppTheme.colors.primary300
            ParallaxAppBar(
                modifier = it,
                appbarBackgroundColor = backgroundParallaxColor,
                title = {
                    val quizNameTextColor = if (style == NavigationStyle.LIGHT) AppTheme.colors.primary300 else AppTheme.colors.onPrimary
                    Text(
                        text = quizWithQuestions?.quiz?.name ?: "",
                        color = quizNameTextColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.h2
                    )
                },
                startButton = {
                    IconButton(onClick = { onBackPressed() }) {
                        // The icon has no content description, and its tint follows the same style
                        // rule as the title.
                        Icon(
                            painter = painterResource(R.drawable.ios_nav_back_resgen),
                            contentDescription = null,
                            tint = if (style == NavigationStyle.LIGHT) AppTheme.colors.primary300 else AppTheme.colors.onPrimary
                        )
                    }
                }
            )
        },
        image = currentQuestion?.quizQuestionWithResponses?.question?.picture,
        title = quizWithQuestions?.quiz?.name ?: "",
        onBackPressed = onBackPressed
    )
}
