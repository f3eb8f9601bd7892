package fr.velnerel.template.ui.user.profil

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Sets only the vertical position, 10 dp below email; horizontal position is left unconstrained.
 */
internal class ConstrainBelowEmail(
    private val email: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(email.bottom, margin = 10.dp)
    }
}
