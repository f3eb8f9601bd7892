/*
 * Compose building blocks for road book screens: a bordered single-line text field that can act as
 * a tap target, a round-cornered button with an optional leading icon, an uppercase section title,
 * and a segmented toggle row built from per-option components. Colours and typography come from
 * AppTheme. ToggleButtons keeps no selection of its own: the caller passes the current option and
 * gets the tapped one through setSelectedOption, and must then recompose with that value for the
 * highlight to move.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke

import fr.velnerel.template.theme.AppTheme

/**
 * When onClick is given, the field is disabled so it only shows the value and cannot be focused or
 * typed into, and the clickable modifier takes the taps instead. disabledTextColor matches
 * textColor, so disabled and editable fields look alike. The border turns to the error colour
 * while isError is true.
 */
@Composable
fun RoadBookTextField(
    value: String,
    onValueChange: (String) -> Unit,
    typeOfRoadBookTextField: String,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    isError: Boolean = false,
) {
    val commonColor = AppTheme.colors.nuance200

    val textFieldModifier = if (onClick != null)
        Modifier.clickable {
            onClick()
        } else
        Modifier

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, if (isError) AppTheme.colors.error else commonColor)
    ) {
        // Both indicator lines are transparent, so the only outline is the Surface border drawn
        // above.
        val textFieldColors = TextFieldDefaults.textFieldColors(
            textColor = AppTheme.colors.nuance400,
            disabledTextColor = AppTheme.colors.nuance400,
            backgroundColor = AppTheme.colors.nuance0_white,
            cursorColor = commonColor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
        TextField(
            value = value,
            onValueChange = {
                onValueChange(it)
            },
            modifier = textFieldModifier.fillMaxWidth(),
            enabled = onClick == null,
            label = {
                RoadBookTextFieldLabel(label = typeOfRoadBookTextField, colorLabel = commonColor)
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            colors = textFieldColors,
            singleLine = true
        )
    }
}

/**
 * leadingIcon has no default and must be passed explicitly; pass null for a text-only button.
 */
@Composable
fun ButtonRoadBook(
    text: String,
    onClick: () -> Unit,
    leadingIcon: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier
) {
    Button(
        onClick = { onClick() },
        modifier = modifier.height(IntrinsicSize.Min),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary300),
        contentPadding = PaddingValues(12.dp)
    ) {
        // With an icon, it is drawn first and followed by a 12.dp gap before the text. With null,
        // only the text shows.
        leadingIcon?.let {
            leadingIcon()
            Spacer(modifier = Modifier.width(12.dp))
        }
        Text(
            text = text,
            color = AppTheme.colors.onSecondary,
            style = AppTheme.typography.h3,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The default style is h6 with a 14.sp size and nuance400 colour. A style passed by the caller
 * replaces it whole, including the colour. The text always gets 32.dp above and 12.dp below.
 */
@Composable
fun TitleRoadBook(
    title: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.h6.copy(color = AppTheme.colors.nuance400, fontSize = 14.sp),
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Text(
            text = title.uppercase(),
            modifier = Modifier.padding(0.dp, 32.dp, 0.dp, 12.dp),
            style = style,
        )
    }
}

/**
 * The selected option is found with ==, so ToggleButtonOptions equality decides the highlight. If
 * nothing matches, no option is highlighted.
 */
@Composable
fun ToggleButtons(
    options: List<ToggleButtonOptions>,
    selectedOptions: ToggleButtonOptions,
    setSelectedOption: (ToggleButtonOptions) -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(4.dp),
    ) {
        // This white, bordered box fills the Surface and sits behind the Row, giving the
        // unselected options their background.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, AppTheme.colors.nuance200, RoundedCornerShape(4.dp))
                .background(Color.White)
        )
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives every option the same share of the row width.
            options.forEachIndexed { index, option ->
                ToggleButtonActionComponent(
                    title = option.title,
                    onClick = { setSelectedOption(option) },
                    modifier = Modifier.weight(1f),
                    selected = selectedOptions == option,
                )
                // Separator only between two unselected options
                if (index < options.size - 1 && option != selectedOptions && options[index + 1] != selectedOptions) {
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .padding(vertical = 8.dp)
                            .fillMaxHeight()
                            .background(AppTheme.colors.nuance200)
                    )
                }
            }
        }
    }
}

@Composable
fun ToggleButtonActionComponent(
    title: String,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    // Selected options get white text on a primary300 fill with a 2.dp border in the same colour.
    // Unselected ones are transparent, so the white box from ToggleButtons shows through.
    val textColor = if (selected) AppTheme.colors.nuance0_white else AppTheme.colors.nuance400
    val primaryColor = if (selected) AppTheme.colors.primary300 else Color.Transparent
    val borderStroke = if (selected) BorderStroke(2.dp, primaryColor) else BorderStroke(1.dp, Color.Transparent)

    Surface(modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(4.dp),
        color = primaryColor,
        border = borderStroke
    ) {
        // clickable comes after padding, so only the text area responds to taps, not the 8.dp
        // margin around it.
        Text(
            text = title,
            modifier = Modifier
                .padding(8.dp)
                .clickable { onClick() },
            color = textColor,
            style = AppTheme.typography.h6.copy(fontSize = 13.sp),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shown as the TextField label in the shared nuance200 colour, whatever the error state.
 */
@Composable
private fun RoadBookTextFieldLabel(label: String, colorLabel: Color) {
    Text(text = label, color = colorLabel)
}
