/*
 * Stacks a child 1dp below startTitle, shares its start edge and stretches it to the parent's end.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RoadBookStepStartTitleConstraint(
    private val startTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(startTitle.bottom, 1.dp)
        scope.start.linkTo(startTitle.start)
        scope.end.linkTo(scope.parent.end)
        // Without fillToConstraints, the start and end links would centre the element between them
        // instead of filling the span.
        scope.width = Dimension.fillToConstraints
    }
}
