package fr.velnerel.template.ui.user.profil

import androidx.compose.runtime.Composer
import fr.velnerel.template.data.vo.User
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout

/**
 * Restart lambda that re-invokes ProfileScreen with the same captured arguments; changed and
 * changed1 are the recorded change masks, passed through with the force bit set on changed so the
 * recomposition runs the body.
 */
class ProfileScreenLambda1(
    private val user: User,
    private val onBack: () -> Unit?,
    private val layout: Layout,
    private val onEdit: () -> Unit,
    private val onSettings: () -> Unit,
    private val onLogout: () -> Unit,
    private val onGamification: () -> Unit?,
    private val onHelp: () -> Unit,
    private val onFavorites: () -> Unit,
    private val isOwnProfile: Boolean,
    private val onItemClick: (String) -> Unit,
    private val items: List<Item>,
    private val onNavigate: (route: String) -> Unit,
    private val title: String,
    private val showGamification: Boolean,
    private val gamificationState: ProfilViewModel.GamificationState,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored; the captured masks reach ProfileScreen with the force bit set.
     */
    override fun invoke(composer: Composer, force: Int) {
        ProfileScreen(
            user,
            onBack,
            layout,
            onEdit,
            onSettings,
            onLogout,
            onGamification,
            onHelp,
            onFavorites,
            isOwnProfile,
            onItemClick,
            items,
            onNavigate,
            title,
            showGamification,
            gamificationState,
            composer,
            changed or 1,
            changed1,
        )
    }
}
