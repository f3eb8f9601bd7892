/*
 * Builds the content of one vertical grid cell as a composable function object that runs inside a
 * caller's ConstraintLayout scope. The cell shows a cropped, full-width image above a white text
 * column holding optional top info, a title of at most two lines and optional uppercase bottom
 * info. On each call it first updates the shared tracking state (contentTracker,
 * compositionSource), then resets the scope, creates two fresh references and constrains both
 * children. It ends by registering a side effect built from the same scope, the start and end
 * anchor holders and the channel. All of these holders come from the caller, which keeps its own
 * references to them.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImagePainter
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.templatedata.enums.ComplementaryInfoMode
import fr.velnerel.template.theme.AppTheme
import kotlinx.coroutines.channels.Channel

class VerticalGridCellContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<VerticalAnchor>,
    private val end: MutableState<VerticalAnchor>,
    private val painter: AsyncImagePainter,
    private val topInfo: String?,
    private val title: String?,
    private val bottomInfo: String?,
    private val topInfoIcon: String?,
    private val bottomInfoIcon: String?,
    private val bottomInfoMode: ComplementaryInfoMode?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Marks the content as recomposed
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source already set elsewhere is kept across
        // recompositions.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs makes each recomposition draw the scope's references from
        // the start again, instead of piling up new ones.
        scope.reset()
        // The image is the picture and displayTitle is the text column below it. The image's
        // constraint depends on displayTitle.
        val (image, displayTitle) = scope.createRefs()
        Image(
            painter = painter,
            contentDescription = null,
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(image, remember(displayTitle) { VerticalGridCellTopConstraint(displayTitle) })
            },
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .constrainAs(displayTitle, remember { VerticalGridCellPaddingConstraint })
            },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole row is skipped when topInfo is null. The icon also needs its own non-null
            // value, so text can appear without an icon but an icon never appears without text.
            if (topInfo != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (topInfoIcon != null) {
                        Icon(
                            topInfoIcon.fontAwesomeIconSolid,
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .padding(end = 5.dp),
                            tint = AppTheme.colors.nuance200
                        )
                    }
                    Text(
                        text = topInfo,
                        color = AppTheme.colors.nuance200,
                        style = AppTheme.typography.body1,
                    )
                }
            }
            // A null title is drawn as empty text, so the title line and the spacer after it keep
            // their place. Longer titles are cut with an ellipsis after two lines.
            Text(
                text = title ?: "",
                style = AppTheme.typography.h4,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This follows the same rule as the top row: no bottomInfo means no row, whatever
            // bottomInfoIcon holds.
            if (bottomInfo != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (bottomInfoIcon != null) {
                        Icon(
                            bottomInfoIcon.fontAwesomeIconSolid,
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .padding(end = 5.dp),
                            tint = AppTheme.colors.primary300
                        )
                    }
                    Text(
                        text = bottomInfo.uppercase(),
                        style = AppTheme.typography.subtitle2,
                        color = when (bottomInfoMode) {
                            ComplementaryInfoMode.MANDATORY -> AppTheme.colors.primary200
                            else -> AppTheme.colors.primary300
                        },
                    )
                }
            }
        }
        // Rebuilt only when scope or channel changes. start and end are not keys, so changing them
        // alone keeps the existing instance.
        val remeasureRequester = remember(scope, channel) {
            VerticalGridCellSideEffect(scope, start, end, channel)
        }
        // SideEffect runs this after every successful composition of the cell, so the request is
        // sent again on each recomposition.
        SideEffect(remeasureRequester)
    }
}
