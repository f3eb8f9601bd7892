/*
 * Exposes the injected back navigation manager to menu screens through a Hilt view model that adds
 * no state or logic.
 */
package fr.velnerel.template.ui.menu

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.model.MainBackNavigationManager
import javax.inject.Inject

@HiltViewModel
class MenuViewModel @Inject constructor(
    val mainBackNavigationManager: MainBackNavigationManager
) : ViewModel()
