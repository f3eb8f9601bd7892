package fr.velnerel.template.ui.openexplore.list

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.theme.TemplateTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModeListSectionsTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    private fun point(name: String, vararg typesId: String) =
        PointWithDetails(Point(name, name = name, typesId = typesId.toList()), null, null, null, null)

    @Test
    fun `sectioned by type, the sections follow the types, an item stands under each of its types and the untyped ones come last`() {
        val types = listOf(Type("b-park", name = "Park"), Type("a-museum", name = "Museum"))
        val items = listOf(point("Tuileries", "b-park", "a-museum"), point("Louvre", "a-museum"), point("Bench"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TemplateTheme {
                Box(Modifier.requiredHeight(3000.dp)) {
                    ModeList(items, types, ListContent.ALL, SectionMode.TYPE, {}, null, null, null, null)
                }
            }
        }

        rule.onAllNodesWithText("Tuileries").assertCountEquals(2)
        fun top(text: String, index: Int = 0) = rule.onAllNodesWithText(text)[index].getUnclippedBoundsInRoot().top
        val tops = listOf(
            top("Museum"), top("Tuileries", 0), top("Louvre"),
            top("Park"), top("Tuileries", 1),
            top(activity.getString(R.string.main_without_type_section_name)), top("Bench")
        )
        assertEquals(tops.sorted(), tops)
    }
}
