/*
 * Positions a ConstraintLayout child just under endTitle, aligned with startTitle's start edge and
 * stretched to the parent's end.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RoadBookStepEndTitleConstraint(
    private val endTitle: ConstrainedLayoutReference,
    private val startTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(endTitle.bottom, 1.dp)
        // Because top and bottom are both linked, the element is centred vertically in the gap
        // between endTitle plus 1dp and the parent's bottom minus 20dp.
        scope.bottom.linkTo(scope.parent.bottom, 20.dp)
        scope.start.linkTo(startTitle.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}
