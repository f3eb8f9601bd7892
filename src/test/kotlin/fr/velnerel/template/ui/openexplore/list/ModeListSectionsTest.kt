/*
 * Renders `ModeList` alone in a bare activity, with three points and two types, sectioned by type.
 * It then reads every text from the Compose semantics tree and orders them by their top edge, so
 * section order and membership are checked by position on screen, without the app's navigation or
 * data.
 */
package fr.velnerel.template.ui.openexplore.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.theme.TemplateTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModeListSectionsTest {

    /**
     * The name also serves as the point's id; with no types given, the point is untyped.
     */
    private fun point(name: String, vararg typesId: String) =
        PointWithDetails(Point(name, name = name, typesId = typesId.toList()), null, null, null, null)

    @Test
    fun `sectioned by type, the sections follow the types, an item stands under each of its types and the untyped ones come last`() {
        val types = listOf(Type("b-park", name = "Park"), Type("a-museum", name = "Museum"))
        // Tuileries has both types, Louvre only the museum type, and Bench none.
        val items = listOf(point("Tuileries", "b-park", "a-museum"), point("Louvre", "a-museum"), point("Bench"))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            TemplateTheme {
                // The fixed 3000 dp height gives every row room to be laid out, so each one
                // reaches the semantics tree.
                Box(Modifier.requiredHeight(3000.dp)) {
                    ModeList(items, types, ListContent.ALL, SectionMode.TYPE, {}, null, null, null, null)
                }
            }
        }
        // Runs the pending main-looper work, so composition and layout are done before the tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // The texts on screen, from top to bottom
        val texts = mutableListOf<Pair<Float, String>>()
        fun collect(node: SemanticsNode) {
            // Each text is kept with its top edge in root pixels; a node's own texts are taken
            // before its children's.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += node.boundsInRoot.top to it.text }
            node.children.forEach(::collect)
        }
        fun composeRoot(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
        // The unmerged tree keeps each text on its own node instead of merging it into its parent.
        collect(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)

        assertEquals(
            listOf("Museum", "Tuileries", "Louvre", "Park", "Tuileries", activity.getString(R.string.main_without_type_section_name), "Bench"),
            texts.sortedBy { it.first }.map { it.second }
        )
        controller.destroy()
    }
}
