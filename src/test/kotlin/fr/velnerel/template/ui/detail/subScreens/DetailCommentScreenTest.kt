/*
 * Renders the comment screen alone in a Robolectric activity, with one comment by the signed-in
 * user "u-1" and one by another user. The test records what the screen's send and delete callbacks
 * receive, and checks which comments offer edit and delete. isCommenting and commentToModify are
 * state holders the screen shares with the test, so the test can switch the form from editing back
 * to a new comment.
 */
package fr.velnerel.template.ui.detail.subScreens

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Comment
import fr.velnerel.template.data.vo.CommentWithUser
import fr.velnerel.template.data.vo.News
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.User
import fr.velnerel.template.theme.TemplateTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailCommentScreenTest {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun `the signed-in user edits and deletes only their own comment, and a new comment without rating has no note`() {
        val mine = CommentWithUser(Comment("c-1", "news-1", "Great", userId = "u-1", note = 4f), User("u-1", username = "demo"))
        val other = CommentWithUser(Comment("c-2", "news-1", "Nice", userId = "u-2"), User("u-2", username = "bob"))
        // The news item carries the two comments, and its other details are left null.
        val news = NewsWithDetails(News("news-1", title = "Fête"), null, listOf(mine, other), null, null)
        // Each send records its four arguments in order: text, parent id, rating and id of the
        // comment being edited.
        val sent = mutableListOf<List<Any?>>()
        val deleted = mutableListOf<Pair<String, String>>()
        val isCommenting = mutableStateOf(false)
        val commentToModify = mutableStateOf<Comment?>(null)
        // createEmptyComposeRule has no activity of its own, so one is built and set up here and
        // its content set directly.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TemplateTheme {
                DetailCommentScreen(
                    news, { text, id, note, commentId -> sent += listOf(text, id, note, commentId) }, "u-1",
                    { id, commentId -> deleted += id to commentId }, isCommenting, commentToModify
                )
            }
        }
        val edit = activity.getString(R.string.generic_edit)
        val send = activity.getString(R.string.generic_send)

        // Only the comment whose user id matches "u-1" gets an edit button.
        rule.onAllNodesWithContentDescription(edit).assertCountEquals(1)
        // Delete reports the parent id together with the comment id.
        rule.onNodeWithContentDescription(activity.getString(R.string.generic_delete)).performClick()
        assertEquals(listOf("news-1" to "c-1"), deleted)

        rule.onNodeWithContentDescription(edit).performClick()
        // Editing fills the form with the comment's text, so "Great" shows both in the list and in
        // the field.
        rule.onAllNodesWithText("Great").assertCountEquals(2)
        rule.onNodeWithText(send).performClick()
        // Sending an edit keeps the original rating of 4 and passes the edited comment's id.
        assertEquals(listOf("Great", "news-1", 4f, "c-1"), sent.last())

        // Clearing the comment to modify turns the form back into a new comment.
        commentToModify.value = null
        rule.onNode(hasSetTextAction()).performTextInput("Hello")
        rule.onNodeWithText(send).performClick()
        // A new comment sent without a rating gets a null note and no comment id.
        assertEquals(listOf("Hello", "news-1", null, null), sent.last())
    }
}
