/*
 * Holds one app-wide back-navigation flag as a state flow that starts false; enable and disable
 * emit true or false, and collectors see only the latest value.
 */
package fr.velnerel.template.model

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class MainBackNavigationManager @Inject constructor() {

    private val _backNavigationEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val backNavigationEnabled: StateFlow<Boolean> = _backNavigationEnabled

    suspend fun enable() {
        _backNavigationEnabled.emit(true)
    }

    suspend fun disable() {
        _backNavigationEnabled.emit(false)
    }    
}
