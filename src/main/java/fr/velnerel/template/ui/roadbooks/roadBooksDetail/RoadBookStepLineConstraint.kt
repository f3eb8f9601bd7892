/*
 * Anchors a child 20dp below the parent's top and 20dp past line's end edge.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RoadBookStepLineConstraint(
    private val line: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, 20.dp)
        scope.start.linkTo(line.end, 20.dp)
        scope.end.linkTo(scope.parent.end)
        // fillToConstraints sets the width to the span from that 20dp start margin to the parent's
        // end, so the width changes with the room left beside line.
        scope.width = Dimension.fillToConstraints
    }
}
