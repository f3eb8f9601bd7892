/*
 * The property reads templateManager.template once, at construction, and keeps that reference for
 * the view model's lifetime.
 */
package fr.velnerel.template.ui.main

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.utils.TemplateManager
import javax.inject.Inject

/**
 * Gives the main screen the loaded template.
 */
@HiltViewModel
class MainViewModel @Inject constructor(templateManager: TemplateManager) : ViewModel() {
    val template = templateManager.template
}
