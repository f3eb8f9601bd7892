/*
 * Lays out a full-width row: an optional leading graphic, a column holding the title and content
 * 4dp apart, then a right arrow. The modifier order matters. The shadow is drawn outside the clip,
 * the background and click ripple are clipped to the rounded shape, and padding comes last, so the
 * padded area is clickable too.
 */
package fr.velnerel.template.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import fr.velnerel.template.R
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme

/**
 * A clickable cell: an image ([iconUrl]) or a Font Awesome icon ([iconV3]), the [title] over the
 * [content], and an arrow at the end.
 */
@Composable
fun CellWithArrowNext(
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
    shadow: Boolean,
    iconUrl: String?,
    iconV3: String?,
    finalForegroundColor: Color = AppTheme.colors.primary300,
    cornerRadius: Dp = 0.dp,
    finalBackgroundColor: Color = AppTheme.colors.background,
    padding: Dp = 16.dp,
    onClick: () -> Unit
) {
    // shadow and clip share this shape, so the shadow's outline follows the rounded corners; with
    // the default 0dp radius, both are square.
    val shape = RoundedCornerShape(cornerRadius)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = if (shadow) 4.dp else 0.dp, shape = shape)
            .clip(shape)
            .background(finalBackgroundColor)
            .clickable(onClick = onClick)
            .padding(padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An image URL takes priority over iconV3 when both are given. An empty URL counts as
        // absent, so iconV3 is used instead.
        when {
            !iconUrl.isNullOrEmpty() -> Image(
                painter = rememberAsyncImagePainter(iconUrl),
                contentDescription = null,
                modifier = Modifier.size(48.dp).clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
            // fontAwesomeIconSolid turns iconV3 into an ImageVector. The icon is drawn at 32dp,
            // smaller than the 48dp image, and tinted with the foreground colour.
            iconV3 != null -> Icon(
                imageVector = iconV3.fontAwesomeIconSolid,
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = finalForegroundColor
            )
        }
        // This uses the same condition as the when above, so the 16dp gap appears only when a
        // leading graphic was drawn.
        if (!iconUrl.isNullOrEmpty() || iconV3 != null) {
            Spacer(Modifier.width(16.dp))
        }
        // weight(1f) gives the text all the width left after the graphic and the arrow, which
        // keeps the arrow at the end of the row however short the title is.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            title()
            content()
        }
        // The arrow shares finalForegroundColor with iconV3, so both follow the same tint.
        Spacer(Modifier.width(8.dp))
        Icon(
            painter = painterResource(R.drawable.icon_arrow_right_resgen),
            contentDescription = null,
            tint = finalForegroundColor
        )
    }
}
