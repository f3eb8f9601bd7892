/*
 * Tests favorites through the whole app: a point is marked on its detail, found in the Favorites
 * list under More, and unmarked again. The top-right icon of the detail toggles the mark. After
 * each toggle the test polls the app's SQLite file until the Favorite table has the expected row
 * count, and only then navigates away.
 */
package fr.velnerel.template.ui.favorites

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import fr.velnerel.template.AppHost
import fr.velnerel.template.ui.MainActivity
import fr.velnerel.template.ui.openexplore.list.back
import fr.velnerel.template.ui.openexplore.list.clickTopRightIcon
import fr.velnerel.template.ui.openexplore.list.openFromHome
import fr.velnerel.template.waitForFirstScreen
import fr.velnerel.template.waitForTexts
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FavoritesJobTest {
    private val host = AppHost()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    @Test
    fun aPointMarkedOnItsDetailIsListedInFavoritesAndOpensFromThere() {
        compose.waitForFirstScreen("Home")
        compose.openFromHome("Places", "Château du Hohlandsbourg")
        compose.onNodeWithText("Château du Hohlandsbourg").performClick()
        compose.waitForTexts("Description") // the detail's first tab
        // The top-right icon of the detail toggles the favorite mark.
        compose.clickTopRightIcon()
        compose.waitForStoredFavorites(1)
        // Two presses leave the detail and then the Places list, landing back on Home's bottom
        // bar.
        compose.back()
        compose.back()

        compose.onNodeWithText("More").performClick()
        // openFromHome opens the FAVORITES entry and waits for the point to be listed there.
        compose.openFromHome("FAVORITES", "Château du Hohlandsbourg")
        compose.onNodeWithText("Château du Hohlandsbourg").performClick()
        compose.waitForTexts("Description") // the detail's first tab

        // unmarked again, the list gives way to its empty message
        compose.clickTopRightIcon()
        compose.waitForStoredFavorites(0)
        compose.back()
        compose.waitForTexts("No favorites yet")
    }

    /** Waits until the app's database holds [count] favorites (leaving the detail first would cancel its write). */
    private fun AndroidComposeTestRule<*, *>.waitForStoredFavorites(count: Long) = waitUntil(10_000) {
        // Opens the database file read-only on every poll and closes it through use. Counts the
        // rows of the Favorite table and compares them with the expected count.
        SQLiteDatabase.openDatabase(activity.getDatabasePath("template.db").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { DatabaseUtils.queryNumEntries(it, "Favorite") == count }
    }
}
