/*
 * Gives the quiz UI the injected main back-navigation manager through a view model, and adds no
 * state or logic of its own.
 */
package fr.velnerel.template.ui.quiz

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.model.MainBackNavigationManager
import javax.inject.Inject

@HiltViewModel
class QuizComponentViewModel @Inject constructor(
    val mainBackNavigationManager: MainBackNavigationManager,
) :
    ViewModel()
