/*
 * Builds a grid header cell inside a ConstraintLayout scope: a tinted icon stacked above a white
 * text panel. Each composition marks the tracker, records the composition source, rebuilds the
 * references and lays out both children. After the composition commits, a side effect snapshots
 * the constraints and either seeds the start and end states or, once both are set, sends the
 * snapshot over the channel.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme
import kotlinx.coroutines.channels.Channel

internal class ModeGridHeaderGridCellContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val icon: String,
    private val text: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written on every composition so code reading this state can tell that the content was
        // composed again.
        contentTracker.value = Unit
        // Only an unknown source is replaced; a source already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the previous composition's references so createRefs below hands out fresh ones
        // for header and body.
        scope.reset()

        val (header, body) = scope.createRefs()

        with(scope) {
            Icon(
                modifier = Modifier
                    .fillMaxWidth(fraction = .5f)
                    .constrainAs(header) {
                        // With top linked to the parent and bottom to the body's top, and start
                        // and end both linked to the parent, the icon is centred in the space
                        // above the text panel.
                        top.linkTo(parent.top)
                        bottom.linkTo(body.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                tint = AppTheme.colors.secondary300,
                imageVector = icon.fontAwesomeIconSolid,
                contentDescription = null
            )
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(
                        vertical = 10.dp,
                        horizontal = 12.dp
                    )
                    .constrainAs(body) {
                        // The panel is pinned to the parent bottom only, so its top edge sets
                        // where the icon's space ends.
                        bottom.linkTo(parent.bottom)
                    },
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    maxLines = 2,
                    text = text,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTheme.typography.h4
                )
            }
        }
        // The first committed constraint set fills both states, later ones go through the channel
        val applyConstraints: () -> Unit = remember(scope, channel) {
            {
                val constraintSet = RawConstraintSet(scope.containerObject.clone())
                // On the first commit both states are null, so start and end both receive this
                // set; on any later commit with both set, it goes out through trySend, which does
                // not suspend.
                if (start.value != null && end.value != null) {
                    channel.trySend(constraintSet)
                } else {
                    start.value = constraintSet
                    end.value = start.value
                }
            }
        }
        // Runs the remembered lambda after each successful composition, so constraints are only
        // captured from committed content.
        SideEffect(applyConstraints)
    }
}
