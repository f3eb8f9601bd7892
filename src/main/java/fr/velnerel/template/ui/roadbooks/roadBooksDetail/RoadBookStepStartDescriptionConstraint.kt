/*
 * Places a child 15dp below startDescription, aligned with startTitle's start edge and filling the
 * width to the parent's end.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class RoadBookStepStartDescriptionConstraint(
    private val startDescription: ConstrainedLayoutReference,
    private val startTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the top is linked, so the element moves down as startDescription grows, and nothing
        // holds its bottom in place.
        scope.top.linkTo(startDescription.bottom, 15.dp)
        scope.start.linkTo(startTitle.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}
