/*
 * Renders the report form's single-line title input, bound to a caller-owned MutableState that
 * each keystroke updates and that the field reads back on recomposition.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

/**
 * The error flag comes from the caller, which recomposes this field when title validity changes.
 */
@Composable
internal fun titleField(
    isInvalidTitle: Boolean,
    title: MutableState<String>,
) {

        // Both indicator colors are transparent, so normally no underline shows. The error
        // indicator color keeps its Material default, so an invalid title still shows one.
        // singleLine keeps the title on one line, unlike the wrapping comment field, and the label
        // is drawn at half opacity.
        TextField(
            modifier = Modifier.fillMaxWidth(),
            value = title.value,
            onValueChange = {
                title.value = it
            },
            label = {
                Text(
                    text = stringResource(id = R.string.reports_add_title),
                    modifier = Modifier.alpha(0.5f),
                )
            },
            isError = isInvalidTitle,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.White,
                cursorColor = AppTheme.colors.primary300,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            singleLine = true,
        )
}
