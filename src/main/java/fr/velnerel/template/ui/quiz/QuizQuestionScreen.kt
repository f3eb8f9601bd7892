/*
 * Renders one quiz question as a scrollable column: an optional header image, a points label, the
 * question text, a radio-style answer list, and a footer chosen by the view-model state. The
 * screen keeps two pieces of local Compose state, the selected answer id and the list of correct
 * ids. Both are cleared whenever a new question object arrives and are overwritten while the state
 * is Succeed. Before validation, the footer button sends the selected id through onValidClick;
 * while Loading, a spinner takes its place; after Succeed, it shows the correction and a button
 * that moves to the next question or, on the last one, calls onBackPress. AnswerItem draws each
 * row and colours its radio button from the correctness flag it receives.
 */
package fr.velnerel.template.ui.quiz

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.QuizQuestionWithResponses
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.grey
import fr.velnerel.template.theme.grey400
import fr.velnerel.template.theme.greenSuccess
import fr.velnerel.template.theme.redError
import fr.velnerel.template.ui.components.RoundedButton

@Composable
fun QuizQuestionScreen(
    onClickNext: () -> Unit,
    onBackPress: () -> Unit,
    onValidClick: (List<String>) -> Unit,
    quizAnswerState: QuizQuestionViewModel.State,
    isReadOnly: Boolean,
    quizQuestionWithResponses: QuizQuestionWithResponses,
    isLast: Boolean,
    modifier: Modifier = Modifier,
    showPoints: Boolean = true,
    imageUrl: String? = null,
) {
    // Null means no correction is known yet, so every row gets a null isCorrect and keeps the
    // primary colour.
    var goodAnswers by remember { mutableStateOf<List<String>?>(null) }
    // The empty string stands for "nothing selected"; the validate button's enabled flag and its
    // click guard both test for it.
    var answerSelected by remember { mutableStateOf("") }
    // Sums the points of all responses, skipping null points, and is recomputed only when the
    // question object changes. For example, points 1, null and 2 give 3, and a null responses list
    // gives 0.
    val pointQuestion = remember(quizQuestionWithResponses) {
        quizQuestionWithResponses.responses?.mapNotNull { it.point }?.sum() ?: 0
    }

    // Keyed on the question object, so showing another question clears the previous selection and
    // correction; without this reset, a remembered id and colours from the old question would
    // carry over.
    LaunchedEffect(key1 = quizQuestionWithResponses) {
        goodAnswers = null
        answerSelected = ""
    }

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image fills the width at a 3:2 aspect ratio and is cropped to fit.
        if (imageUrl != null) {
            Surface(
                modifier = Modifier.padding(bottom = 12.dp),
                shape = RoundedCornerShape(12.dp),
            ) {
                Image(
                    painter = rememberAsyncImagePainter(imageUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.5f),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // Nothing is shown when the total is 0 or less, or when the caller turns points off.
        if (pointQuestion >= 1 && showPoints) {
            Text(
                text = when (pointQuestion) {
                    // Exactly 1 uses the singular resource; any larger total uses the plural one,
                    // and both are formatted with the count and then uppercased.
                    1 -> {
                        stringResource(R.string.quiz_for_one_point, pointQuestion).uppercase()
                    }
                    else -> {
                        stringResource(R.string.quiz_for_x_points, pointQuestion).uppercase()
                    }
                },
                color = AppTheme.colors.primary300,
                style = AppTheme.typography.subtitle2,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = quizQuestionWithResponses.question.title ?: "",
            modifier = Modifier
                .padding(vertical = 12.dp),
            style = AppTheme.typography.h2,
        )

        Text(
            text = quizQuestionWithResponses.question.title ?: "",
            modifier = Modifier.padding(bottom = 32.dp),
            color = Color.Gray,
            style = AppTheme.typography.body2,
        )

        // isCorrect is computed only for the selected row; other rows get null and keep the
        // primary colour. A null responses list draws no rows.
        quizQuestionWithResponses.responses?.forEach { response ->
            AnswerItem(
                readOnly = isReadOnly,
                isCorrect = if (answerSelected == response.id) goodAnswers?.contains(response.id) else null,
                selected = answerSelected == response.id,
                question = response.label ?: "",
                onClick = {
                    answerSelected = response.id
                },
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = grey,
                thickness = 2.dp,
            )
        }

        // Any state other than Succeed and Loading falls through to the validate button.
        when (quizAnswerState) {
            is QuizQuestionViewModel.State.Succeed -> {
                // Show the correction: mark the good answers and restore the user's choice
                goodAnswers = quizAnswerState.correctsAnswers.map { it.id }
                // Only the first answer id the user sent is restored, which fits the single
                // selection this screen allows; an empty list leaves nothing selected.
                answerSelected = quizAnswerState.userAnswersIds.firstOrNull() ?: ""

                // Joins the labels of the correct answers with the default ", " separator, and a
                // null label becomes empty. For example, "Paris" and "Lyon" give "Paris, Lyon".
                val resp = quizAnswerState.correctsAnswers.joinToString {
                    it.label ?: ""
                }
                Text(
                    text = if (quizAnswerState.isCorrect) {
                        stringResource(R.string.quiz_success_answer, resp)
                    } else {
                        stringResource(R.string.quiz_bad_answer, resp)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    color = if (quizAnswerState.isCorrect) greenSuccess else redError,
                    style = AppTheme.typography.h3,
                )

                // isLast chooses both the callback and the label, and the arrow icon is passed
                // only when there is a next question.
                RoundedButton(
                    onClick = {
                        if (isLast) onBackPress() else onClickNext()
                    },
                    text = if (isLast) stringResource(R.string.generic_finish) else stringResource(R.string.generic_next),
                    content = if (!isLast) {
                        { tint ->
                            Icon(
                                painterResource(R.drawable.ic_arrow_right),
                                null,
                                modifier = Modifier.size(24.dp),
                                tint = tint,
                            )
                        }
                    } else {
                        null
                    },
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally),
                )
            }

            // The spinner replaces the button, so no second validation can be sent while loading.
            QuizQuestionViewModel.State.Loading -> {
                CircularProgressIndicator(
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 12.dp),
                )
            }
            else -> {
                // The click guard repeats the enabled check, and the single selected id is wrapped
                // in a list because onValidClick takes a list.
                RoundedButton(
                    onClick = {
                        if (answerSelected.isNotEmpty()) {
                            onValidClick(listOf(answerSelected))
                        }
                    },
                    text = stringResource(R.string.generic_validate),
                    content = {
                        Icon(
                            painterResource(R.drawable.ic_validate),
                            null,
                            modifier = Modifier.size(24.dp),
                            tint = it,
                        )
                    },
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .align(Alignment.CenterHorizontally),
                    enabled = answerSelected.isNotEmpty(),
                )
            }
        }
    }
}

/**
 * Draws one answer row whose radio button colour reflects the correctness flag, and blocks clicks
 * in read-only mode.
 */
@Composable
fun AnswerItem(
    selected: Boolean,
    question: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isCorrect: Boolean? = null,
    readOnly: Boolean = false,

) {
    // The flag sets only the selected colour: true gives green, false gives red, and null gives
    // the theme's primary colour. An unselected radio button is therefore unaffected.
    val colorSelected = when (isCorrect) {
        true -> greenSuccess
        false -> redError
        else -> AppTheme.colors.primary300
    }
    // Clicks are ignored in read-only mode
    val internalOnClick: () -> Unit = { if (!readOnly) onClick() }
    // The whole row and the radio button share internalOnClick, so the read-only rule holds
    // wherever the user taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = internalOnClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = question,
            color = grey400,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.body1,
        )

        // The selected state comes only from the caller; this composable holds no selection of its
        // own.
        RadioButton(
            selected = selected,
            onClick = internalOnClick,
            colors = RadioButtonDefaults.colors(selectedColor = colorSelected),
        )
    }
}
