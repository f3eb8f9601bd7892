/*
 * Restart lambda that calls LoadedProfileScreen again with the arguments captured at construction,
 * so that screen can be recomposed on its own. Only the composer comes from each invocation. The
 * changed, changed1 and default masks are the values recorded when the lambda was built.
 */
package fr.velnerel.template.ui.user.profil

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import fr.velnerel.template.templatedata.vo.Item
import fr.velnerel.template.templatedata.vo.Layout

class ProfileScreenLambda9(
    private val onBack: () -> Unit?,
    private val layout: Layout,
    private val onEdit: () -> Unit,
    private val onLogout: () -> Unit,
    private val onSettings: () -> Unit,
    private val onHelp: () -> Unit,
    private val onFavorites: () -> Unit,
    private val onNavigate: (Item, LazyListState) -> Unit,
    private val title: String,
    private val items: List<Item>,
    private val onItemClick: (String) -> Unit,
    private val defaultLang: String,
    private val isLoading: Boolean,
    private val viewModel: ProfilViewModel,
    private val changed: Int,
    private val changed1: Int,
    private val default: Int,
) : (Composer, Int) -> Unit {
    /**
     * The force argument is unused. Bit 1 is ORed into changed before the call, so a captured mask
     * of 4 reaches LoadedProfileScreen as 5, while changed1 and default pass through unchanged.
     */
    override fun invoke(composer: Composer, force: Int) {
        LoadedProfileScreen(
            onBack,
            layout,
            onEdit,
            onLogout,
            onSettings,
            onHelp,
            onFavorites,
            onNavigate,
            title,
            items,
            onItemClick,
            defaultLang,
            isLoading,
            viewModel,
            composer,
            changed or 1,
            changed1,
            default,
        )
    }
}
