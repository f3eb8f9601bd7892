/*
 * Centres a child on endTitle's vertical span and on line's horizontal span, so it sits level with
 * endTitle and over line.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RoadBookStepEndTitleLineConstraint(
    private val endTitle: ConstrainedLayoutReference,
    private val line: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(endTitle.top)
        scope.bottom.linkTo(endTitle.bottom)
        // The width is never set here, so it keeps its default, and these opposite links centre
        // the element instead of stretching it.
        scope.end.linkTo(line.end)
        scope.start.linkTo(line.start)
    }
}
