/*
 * Renders one map point as a tappable card with an optional thumbnail, an optional distance line,
 * a title, a description and a trailing arrow. The image painter is built before the card, and the
 * thumbnail reads it only when `image` is non-null. When `image` is null, the thumbnail and its
 * spacer are dropped, so the text starts at the card's inner padding. The preview shows the card
 * inside the app theme with a distance and no image.
 */
package fr.velnerel.template.ui.openexplore.map.mapbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.theme.TemplateTheme

/**
 * The opt-in is required because the `Card` overload that takes `onClick` is marked experimental
 * in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MapPointInfo(
    title: String,
    desc: String,
    distance: Double?,
    image: String?,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Coil loads `image` asynchronously and shows the same placeholder drawable while loading and
    // on failure. `allowRgb565` lets Coil decode opaque images in 16-bit colour where possible,
    // which roughly halves their memory.
    val imagePainter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(LocalContext.current)
            .data(image)
            .allowRgb565(true)
            .placeholder(R.drawable.picture_placeholder_resgen)
            .error(R.drawable.picture_placeholder_resgen)
            .fallback(R.drawable.picture_placeholder_resgen)
            .build()
    )

    // The caller's modifier is padded before it reaches `Card`, so the 14dp acts as an outer
    // margin around the card.
    Card(
        modifier = modifier.padding(14.dp),
        onClick = onItemClick,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = AppTheme.colors.nuance0_white,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp)
        ) {

            // Both the thumbnail and its 16dp gap are inside this check, so a missing image leaves
            // no empty space.
            if (image != null) {
                Image(
                    painter = imagePainter,
                    modifier = Modifier
                        .size(70.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(16.dp))
            }

            // With a weight of 1 and fill set to true, the column takes all the width left after
            // the thumbnail and the arrow. Long text therefore wraps instead of pushing the arrow
            // out of the card.
            Column(
                modifier = Modifier
                    .weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (distance != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(R.drawable.icon_location_resgen),
                            contentDescription = "",
                            tint = AppTheme.colors.nuance200
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The distance is formatted to one decimal and passed into the
                        // `generic_distance` string, then the result is uppercased. For example,
                        // 205.0 becomes "205.0". `String.format` uses the default locale, so the
                        // decimal separator may be a comma.
                        Text(
                            text = stringResource(
                                R.string.generic_distance,
                                String.format("%.1f", distance)
                            ).uppercase(),
                            style = AppTheme.typography.subtitle2,
                            color = AppTheme.colors.nuance200
                        )
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                }
                Text(
                    text = title,
                    style = AppTheme.typography.subtitle1,
                    color = AppTheme.colors.nuance400
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = desc,
                    style = AppTheme.typography.subtitle2,
                    color = AppTheme.colors.primary300
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
            // The row aligns its children to the top, but this arrow overrides that and is centred
            // vertically against the whole card content.
            Icon(
                painter = painterResource(R.drawable.icon_arrow_right_resgen),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .width(8.dp),
                tint = AppTheme.colors.primary300
            )
        }
    }
}

/**
 * With `image` null and `distance` set to 205.0, the preview shows no thumbnail and a distance
 * line built from "205.0".
 */
@Preview
@Composable
fun PreviewMapPointInfo() {
    TemplateTheme {
        MapPointInfo(
            title = "Park Citadella City Parkgs",
            desc = "Idea i won't lose this good relationship us very much the idea is to build one big park please no real buildings",
            distance = 205.0,
            image = null,
            onItemClick = { }
        )
    }
}
