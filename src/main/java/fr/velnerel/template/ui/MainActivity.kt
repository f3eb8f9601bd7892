/*
 * Reads the push entity and push id from the launch intent once, in onCreate. collectAsState
 * recomposes on every loadEvent emission. Only the Loaded state shows MainScreen inside
 * TemplateTheme, and any other state leaves the content empty.
 */
package fr.velnerel.template.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import dagger.hilt.android.AndroidEntryPoint
import fr.velnerel.template.platinium.PlatiniumManager
import fr.velnerel.template.theme.TemplateTheme
import fr.velnerel.template.ui.main.MainScreen
import fr.velnerel.template.utils.TemplateManager
import javax.inject.Inject

/**
 * The launcher activity: shows the main screen once the template is loaded, with the entity and id
 * of the push that opened it, if any.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * Hilt_MainActivity's inject sets this before super.onCreate returns, so it is ready by the
     * time setContent reads it.
     */
    @Inject
    lateinit var templateManager: TemplateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pushEntity = intent.getStringExtra(PlatiniumManager.ENTITY_KEY)
        val pushId = intent.getStringExtra(PlatiniumManager.ID_KEY)
        setContent {
            val loadEvent by templateManager.loadEvent.collectAsState()
            if (loadEvent == TemplateManager.TemplateState.Loaded) {
                TemplateTheme {
                    MainScreen(pushEntity, pushId)
                }
            }
        }
    }
}
