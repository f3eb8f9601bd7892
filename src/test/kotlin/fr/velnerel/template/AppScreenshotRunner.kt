package fr.velnerel.template

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import fr.velnerel.template.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs the app in its host, Robolectric, from MainActivity through the manifest, with
 * the stub server running; once the first screen shows, saves a screenshot under target/screenshots and prints the
 * texts on screen. Not a test by name (surefire's default includes skip it):
 *   mvn -B verify -Pscreenshot
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppScreenshotRunner {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun launchAndScreenshot() {
        compose.waitForFirstScreen(System.getProperty("screenshot.firstTab", "Home"))
        compose.waitForIdle()
        val bitmap = Screenshots.captureWindow(compose.activity)
        val file = Screenshots.save(bitmap, System.getProperty("screenshot.name", "app.png"))
        println("SCREENSHOT ${bitmap.width}x${bitmap.height} -> $file")
        println("TEXTS ON SCREEN: " + compose.textsOnScreen().joinToString(" | "))
    }
}
