package fr.velnerel.template.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.model.MainBackNavigationManager
import fr.velnerel.template.model.TopAppBarIconManager
import javax.inject.Inject

/**
 * Gives the app bar the icons and back navigation state that the screens publish.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    val topAppBarIconManager: TopAppBarIconManager,
    val mainBackNavigationManager: MainBackNavigationManager,
) : ViewModel()
