/*
 * Loads the bundled template.json asset on a background coroutine started at construction, decodes
 * it into a Template, then applies it: it stores the app id for the current server type, builds
 * the colour palette, and initialises the push manager and Mapbox. Progress is published through
 * loadEvent in the order NotLoaded, Serializing, Initializing, Loaded. A failure is logged by the
 * scope's exception handler. No error state is emitted, so loadEvent stays at the last state
 * reached.
 */
package fr.velnerel.template.utils

import android.content.Context
import com.mapbox.mapboxsdk.Mapbox
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.velnerel.template.exceptions.NoAppIdException
import fr.velnerel.template.exceptions.TemplateBadFormatException
import fr.velnerel.template.exceptions.TemplateColorsNotFoundException
import fr.velnerel.template.exceptions.TemplateFileNotFoundException
import fr.velnerel.template.data.enums.ServerType
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.ext.colorFromHex
import fr.velnerel.template.json
import fr.velnerel.template.templatedata.vo.Template
import fr.velnerel.template.theme.createPalette
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.SerializationException
import timber.log.Timber

@Singleton
class TemplateManager @Inject constructor(
        @ApplicationContext private val context: Context,
        private val oxPlatiniumManager: OXPlatiniumManager,
        private val dataStore: OXDataStore,
        private val serverType: ServerType
) {

    /**
     * With SupervisorJob and the handler, an exception thrown by the init coroutine is logged and
     * does not reach the default uncaught handler.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
            Timber.e("TemplateManager Exception $exception")
        })

    private val _loadEvent: MutableStateFlow<TemplateState> =
        MutableStateFlow(TemplateState.NotLoaded)
    val loadEvent: StateFlow<TemplateState>
        get() = _loadEvent
    /**
     * A StateFlow keeps only its latest value, so a slow collector may miss Serializing or
     * Initializing and see only Loaded.
     */
    sealed interface TemplateState {
        object NotLoaded : TemplateState
        object Serializing : TemplateState
        object Initializing : TemplateState
        object Loaded : TemplateState
    }
    init {
        scope.launch(Dispatchers.IO) {
            // An unreadable asset listing does not count as a missing template
            val assetFiles = context.assets.list("")
            // This throw is outside the try, so it reaches the scope handler unchanged rather than
            // being converted below.
            if (assetFiles != null && !assetFiles.contains(TEMPLATE_FILE_NAME)) {
                throw TemplateFileNotFoundException()
            }
            try {
                val text =
                    context.assets.open(TEMPLATE_FILE_NAME).bufferedReader().use { it.readText() }

                changeState(TemplateState.Serializing)
                // The template is assigned before Initializing is emitted, so configure and any
                // collector that reacts to Initializing can read it.
                template = json.decodeFromString<Template>(text)

                changeState(TemplateState.Initializing)
                configure()

                changeState(TemplateState.Loaded)

            } catch (e: Exception) {
                Timber.e(e)
                // Any IllegalArgumentException or SerializationException, whether it comes from
                // decoding or from configure, becomes TemplateBadFormatException. Every other
                // exception is rethrown as is, including the other template exceptions.
                when (e) {
                    is IllegalArgumentException, is SerializationException -> throw TemplateBadFormatException()
                    else -> throw e
                }
            }
        }
    }

    private suspend fun changeState(state: TemplateState) {
        Timber.d("[TEMPLATE] State: $state")
        _loadEvent.emit(state)
    }

    private suspend fun configure() {
        // The app id is resolved first, so a missing id stops loading before the palette, push or
        // Mapbox setup runs. For example, PROD with identifiers.prod null throws NoAppIdException.
        val appId = when (serverType) {
            ServerType.DEV -> template.identifiers.dev
            ServerType.PROD -> template.identifiers.prod
        } ?: throw NoAppIdException()
        dataStore.appId(appId)

        initColorPalette()

        oxPlatiniumManager.init(
                platiniumIdentifiers = template.modules?.push?.platinium,
                serverType = serverType
        )
        // Mapbox is initialised on the main thread. Its token is null when the template has no
        // openexplore mapbox module, and it is passed on as is.
        withContext(Dispatchers.Main) {
            Mapbox.getInstance(
                    context,
                    template.modules?.openexplore?.mapbox?.accessToken
            )
        }
    }

    private fun initColorPalette() {
        // Only the color section and the two 300 shades are required. Each other shade is
        // converted when present and passed to createPalette as null otherwise.
        val colors = template.style?.color ?: throw TemplateColorsNotFoundException()

        val primary300Color = colors.primary300 ?: throw TemplateColorsNotFoundException()
        val secondary300Color = colors.secondary300 ?: throw TemplateColorsNotFoundException()

        val primaryHardColor = primary300Color.colorFromHex
        val secondaryHardColor = secondary300Color.colorFromHex

        val primaryLightColor = colors.primary100?.colorFromHex
        val secondaryLightColor = colors.secondary100?.colorFromHex

        val primarySoftColor = colors.primary200?.colorFromHex
        val secondarySoftColor = colors.secondary200?.colorFromHex

        val primaryHardLightColor = colors.primary50?.colorFromHex
        val secondaryHardLightColor = colors.secondary50?.colorFromHex

        val backgroundColor = colors.background?.colorFromHex
        val navBackgroundColor = colors.navBackground?.colorFromHex
        val splashBackgroundColor = colors.splashBackground?.colorFromHex

        createPalette(
                primary = primaryHardColor,
                secondary = secondaryHardColor,
                primaryLightHard = primarySoftColor,
                primarySoft = primaryLightColor,
                secondaryLightHard = secondarySoftColor,
                secondarySoft = secondaryLightColor,
                backgroundLight = primaryHardLightColor,
                secondaryHardLight = secondaryHardLightColor,
                background = backgroundColor,
                navBackground = navBackgroundColor,
                splashBackground = splashBackgroundColor
        )
    }

    /**
     * Set only by the init coroutine. Reading it before decoding finishes throws
     * UninitializedPropertyAccessException.
     */
    lateinit var template: Template

    companion object {
        private const val TEMPLATE_FILE_NAME = "template.json"
    }
}
