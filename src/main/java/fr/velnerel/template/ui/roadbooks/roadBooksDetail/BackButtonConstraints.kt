package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

// Places the back button at the top start of the parent
internal object BackButtonConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The 40.dp top inset keeps the button below the top edge.
        scope.top.linkTo(scope.parent.top, 40.dp)
        scope.start.linkTo(scope.parent.start, 20.dp)
    }
}
