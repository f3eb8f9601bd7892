/*
 * Zero-argument click callback that forwards each call to the wrapped gamification handler.
 */
package fr.velnerel.template.ui.user.profil

internal class GamificationClickAction(
    private val onClickGamification: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onClickGamification.invoke()
    }
}
