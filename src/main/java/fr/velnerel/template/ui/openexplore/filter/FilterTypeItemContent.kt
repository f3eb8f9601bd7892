/*
 * Draws one filter row for a Type: a 24dp icon at the start, the type's name in the middle and a
 * switch at the end, each linked to the parent's top and bottom. The caller owns the selection: it
 * passes isSelected in and gets the type's id through onSwitchActivated, so the switch shows a new
 * state only once the caller recomposes with a new isSelected.
 */
package fr.velnerel.template.ui.openexplore.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.theme.AppTheme

@Composable
fun FilterTypeItem(
    isSelected: Boolean,
    type: Type,
    iconRes: Int?,
    iconComponent: (@Composable () -> Unit)?,
    onSwitchActivated: (String) -> Unit
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child, so linking each child to
    // parent top and bottom centers them vertically; the full width leaves the name its room.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = 24.dp)
    ) {
        // All three references are needed, because the text is placed between image.end and
        // switch.start.
        val (image, text, switch) = createRefs()

        // A supplied composable wins over iconRes, and iconRes matters only when iconComponent is
        // null.
        if (iconComponent == null) {
            Image(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(image) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                painter = if (iconRes != null) {
                    painterResource(iconRes)
                } else {
                    rememberAsyncImagePainter(model = type.picture)
                },
                contentDescription = null
            )
        } else {
            // The custom icon gets the same 24dp size and constraints as the Image, so the text is
            // anchored the same way in both branches.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(image) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                iconComponent()
            }
        }

        Text(
            modifier = Modifier
                .constrainAs(text) {
                    start.linkTo(image.end, margin = 12.dp)
                    end.linkTo(switch.start, margin = 12.dp)
                    // The text's width is the space between the icon and the switch less both 12dp
                    // margins; with softWrap off and one line at most, a long name stays on one
                    // line and is not ellipsized.
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            text = type.name ?: "",
            color = Color.DarkGray,
            style = AppTheme.typography.body1,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1
        )

        // Both track alphas are 1f, so the track colors show at full opacity instead of the
        // switch's faded default.
        Switch(
            modifier = Modifier
                .height(24.dp)
                .constrainAs(switch) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
            checked = isSelected,
            onCheckedChange = {
                onSwitchActivated(type.id)
            },
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = AppTheme.colors.primary300,
                checkedTrackAlpha = 1f,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.LightGray,
                uncheckedTrackAlpha = 1f
            )
        )
    }
}
