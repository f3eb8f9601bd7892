/*
 * Hilt-built ViewModel with no state of its own, which only exposes the injected
 * MainBackNavigationManager as a public property.
 */
package fr.velnerel.template.ui.roadbooks

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.velnerel.template.model.MainBackNavigationManager

import javax.inject.Inject

@HiltViewModel
class RoadBookComponentViewModel @Inject constructor(
    val mainBackNavigationManager: MainBackNavigationManager
) : ViewModel()
