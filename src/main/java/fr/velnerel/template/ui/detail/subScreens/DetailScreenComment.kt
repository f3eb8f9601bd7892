/*
 * Lists an item's comments under an optional form that writes a new comment or edits one of the
 * user's own. The open flag and the comment being edited are MutableStates owned by the caller, so
 * the edit buttons here and the caller's own controls switch the same form. DetailCommentScreen
 * holds the draft text and note, not the form, and sends them through onComment when the form's
 * button is clicked. Deleting only reports the item id and the comment id to the caller.
 */
package fr.velnerel.template.ui.detail.subScreens

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.Comment
import fr.velnerel.template.data.vo.CommentWithUser
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.utils.date.DateFormat
import fr.velnerel.template.utils.date.formatDate
import kotlinx.coroutines.launch

/**
 * Number of stars, both in the form and in each comment's display.
 */
private const val MAX_NOTE = 5

/**
 * Comments of [detaillable]. While [isCommenting] is set, the form on top writes a new comment, or
 * changes [commentToModify] when it holds one; the user [loggedUserId] edits and deletes their own.
 * [onComment] gets the text, the item id, the note (null when none is given) and the id of the
 * comment changed.
 */
@Composable
fun DetailCommentScreen(
    detaillable: Detaillable,
    onComment: (String, String, Float?, String?) -> Unit,
    loggedUserId: String?,
    onClickDeleteComment: (String, String) -> Unit,
    isCommenting: MutableState<Boolean>,
    commentToModify: MutableState<Comment?>,
    modifier: Modifier = Modifier
) {
    // A null comment list is shown like an empty one.
    val comments = detaillable.comments ?: emptyList()
    // Kept while the form closes on a refused comment, so it opens again on what was written
    val text = remember(commentToModify.value) { mutableStateOf(commentToModify.value?.comment ?: "") }
    // Keyed like the text: changing the comment being edited reloads both from it, or clears them
    // when it goes back to null, so a new comment starts with no note.
    val note = remember(commentToModify.value) { mutableStateOf(commentToModify.value?.note) }
    Column(
        modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (isCommenting.value) {
            // The lambda reads the states at click time, so it sends the latest text and note; the
            // last argument is null for a new comment and the edited comment's id otherwise.
            CommentForm(text, note) {
                onComment(text.value, detaillable.id, note.value, commentToModify.value?.id)
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
        if (comments.isEmpty()) {
            Text(text = stringResource(R.string.comments_empty_title), color = AppTheme.colors.nuance200)
        }
        // A comment counts as the user's own only when someone is logged in and its author id
        // matches, so a comment without a user never gets the edit and delete buttons. Editing
        // sets the comment before opening the form, and the new key reloads the draft from that
        // comment.
        comments.forEach { commentWithUser ->
            CommentCell(
                commentWithUser = commentWithUser,
                isOwnComment = loggedUserId != null && commentWithUser.user?.id == loggedUserId,
                onEdit = {
                    commentToModify.value = commentWithUser.comment
                    isCommenting.value = true
                },
                onDelete = { onClickDeleteComment(detaillable.id, commentWithUser.comment.id) }
            )
        }
        // Room for the comment button over the end of the list
        Spacer(modifier = Modifier.height(72.dp))
    }
}

/**
 * The form slides down from above. It asks to be scrolled into view when it opens and whenever its
 * text field's focus changes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CommentForm(text: MutableState<String>, note: MutableState<Float?>, onSend: () -> Unit) {
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    // The form slides in from above when it opens
    val opened = remember { MutableTransitionState(false).apply { targetState = true } }
    val transition = updateTransition(opened, label = "commentForm")
    // The transition starts at false and targets true, so the offset runs from -1 to 0. Multiplied
    // by the form's height, this starts the form one full height above its place. The form leaves
    // composition when closed, so each opening plays the slide again.
    val offset by transition.animateFloat(transitionSpec = { CommentOffsetTransitionSpec(this) }, label = "offset") {
        if (it) 0f else -1f
    }
    // Keyed on Unit, so the request runs once per opening, when the form enters composition.
    LaunchedEffect(Unit) { commentFormBringIntoView(bringIntoViewRequester) }

    Column(
        Modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoViewRequester)
            .graphicsLayer { translationY = offset * size.height }
    ) {
        Text(text = stringResource(R.string.comments_title), style = AppTheme.typography.h3)
        // Tapping star k sets the note to k. A star is lit when the note reaches it, and no note
        // counts as 0: with note 3, stars 1 to 3 are lit and 4 and 5 are grey.
        Row {
            (1..MAX_NOTE).forEach { star ->
                IconButton(onClick = { note.value = star.toFloat() }) {
                    Icon(
                        Icons.Filled.Star,
                        contentDescription = star.toString(),
                        tint = if ((note.value ?: 0f) >= star) AppTheme.colors.primary300 else AppTheme.colors.nuance200
                    )
                }
            }
        }
        // Focus events launch the request in the remembered scope, which is cancelled when the
        // form leaves composition.
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent { scope.launch { commentFormFocusBringIntoView(it, bringIntoViewRequester) } },
            placeholder = { Text(stringResource(R.string.comments_placeholder)) },
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Send only calls onSend; nothing here closes the form or clears the draft.
        Button(
            onClick = onSend,
            modifier = Modifier.align(Alignment.End),
            shape = RoundedCornerShape(23.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary300),
        ) {
            Text(text = stringResource(R.string.generic_send), color = Color.White)
            Spacer(modifier = Modifier.width(8.dp))
            Icon(painterResource(R.drawable.icon_arrow_send_resgen), contentDescription = null, tint = Color.White)
        }
    }
}

@Composable
private fun CommentCell(commentWithUser: CommentWithUser, isOwnComment: Boolean, onEdit: () -> Unit, onDelete: () -> Unit) {
    val comment = commentWithUser.comment
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the name and date the width left by the buttons. The date is in
            // seconds and is multiplied by 1000 before formatting, so 60 becomes 60000; a null
            // result shows as empty text.
            Column(Modifier.weight(1f)) {
                Text(text = commentWithUser.user?.username ?: "", style = AppTheme.typography.h3)
                // createdAt is in seconds
                Text(
                    text = comment.createdAt?.let { it * 1000 }.formatDate(DateFormat.dd_MMMM_yyyy) ?: "",
                    color = AppTheme.colors.nuance200
                )
            }
            if (isOwnComment) {
                IconButton(onClick = onEdit) {
                    Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.generic_edit))
                }
                IconButton(onClick = onDelete) {
                    Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.generic_delete))
                }
            }
        }
        // Notes are floats compared with each star index, so a 3.5 note lights three stars: 3.5
        // reaches 3 but not 4. These stars have no buttons and cannot be changed here.
        comment.note?.let { note ->
            Row {
                (1..MAX_NOTE).forEach { star ->
                    Icon(
                        Icons.Filled.Star,
                        contentDescription = null,
                        tint = if (note >= star) AppTheme.colors.primary300 else AppTheme.colors.nuance200
                    )
                }
            }
        }
        // The text line is left out when the comment has no text.
        comment.comment?.let { Text(text = it) }
    }
}

/**
 * The button that opens the comment form.
 */
@Composable
fun CommentButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Same colour and 23dp corners as the form's send button, with wider padding. It only reports
    // the click, so opening the form is up to the caller.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(23.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.primary300
        ),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
    ) {
        Icon(painterResource(R.drawable.icon_mode_comment_resgen), contentDescription = null, tint = Color.White)
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = stringResource(R.string.comments_button), color = Color.White)
    }
}
