/*
 * Renders the report form's multi-line comment input as a Material text field bound to a
 * caller-owned MutableState. Each keystroke writes into that state, and the field reads it back on
 * recomposition. Unlike the title field, it takes its error flag from the whole screen state
 * rather than from a Boolean parameter.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

/**
 * Precondition: the state must hold CreateReportViewModel.State.Screen whenever this composes,
 * because the unchecked cast throws ClassCastException for any other state.
 */
@Composable
internal fun commentField(
    state: State<CreateReportViewModel.State>,
    comment: MutableState<String>,
) {
        // The fixed 200.dp height, with singleLine left off, lets longer comments wrap and scroll
        // inside the box.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            value = comment.value,
            onValueChange = {
                comment.value = it
            },
            label = {
                Text(
                    text = stringResource(
                        id = R.string.reports_add_comment,
                    ),
                    modifier = Modifier.alpha(0.5f),
                )
            },
            isError = (state.value as CreateReportViewModel.State.Screen).isInvalidDescription,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.White,
                cursorColor = AppTheme.colors.primary300,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
}
