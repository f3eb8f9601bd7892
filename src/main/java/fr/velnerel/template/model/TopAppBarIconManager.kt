/*
 * Shares the current top app bar icons as a state flow that starts empty; changeIcons replaces the
 * whole list and clearIcons resets it to empty.
 */
package fr.velnerel.template.model

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class TopAppBarIconManager @Inject constructor() {

    private val _icons = MutableStateFlow<List<TopAppBarIcon>>(emptyList())
    val icons: StateFlow<List<TopAppBarIcon>> = _icons

    suspend fun changeIcons(newIcons: List<TopAppBarIcon>) {
        _icons.emit(newIcons)
    }

    suspend fun clearIcons() {
        _icons.emit(mutableListOf())
    }
}
