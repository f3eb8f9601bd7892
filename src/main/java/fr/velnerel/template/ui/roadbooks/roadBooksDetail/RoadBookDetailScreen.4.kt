package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.data.vo.RoadBookStep
import fr.velnerel.template.ext.getFontAwesomeIconRegular
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.utils.date.DateFormat
import fr.velnerel.template.utils.date.formatDate
import java.util.Locale

/**
 * Renders the road book card below a header of size contentSize, inside a column driven by state.
 * Name and note edits go out through onUpdateRoadBook with isNewRoadBook always false; the delete
 * callback fires only after the dialog is confirmed.
 */
@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@Composable
private fun ContentLayer(
    book: RoadBook,
    list: List<RoadBookStep>,
    state: ScrollState,
    contentSize: IntSize,
    onUpdateRoadBook: (name: String, note: String?, isNewRoadBook: Boolean) -> Unit,
    onDeleteRoadBook: () -> Unit,
    onEditRoadBook: () -> Unit,
    onStepClick: (roadBooksListScreenName: String, isDeleteRoadBook: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember has no key, so note is seeded from book only on first composition. A different book
    // passed in later does not reset it.
    var note by remember { mutableStateOf(TextFieldValue(book.note.orEmpty())) }
    // Kept as a MutableState rather than a delegated var, so the dropdown menu receives the holder
    // and can read and write it.
    val showMenu = remember { mutableStateOf(false) }
    var isEditingName by remember { mutableStateOf(false) }
    // Drives the error colour of both the field border and the check icon while renaming.
    var isMissingName by remember { mutableStateOf(false) }
    // Holds the committed name. Like note, it is seeded once from book and not re-read when book
    // changes.
    var name by remember { mutableStateOf(TextFieldValue(book.name.orEmpty())) }

    var isDeleteDialogShowing by remember { mutableStateOf(false) }

    // The dialog is composed only while the flag is set; any dismiss simply clears it.
    if (isDeleteDialogShowing) {
        AlertDialog(
            onDismissRequest = { isDeleteDialogShowing = false },
            buttons = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    Button(
                        onClick = { isDeleteDialogShowing = false },
                        shape = CircleShape,
                        border = BorderStroke(1.dp, AppTheme.colors.background),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary300),
                    ) {
                        Text(
                            text = stringResource(R.string.template_cancel_button),
                            color = AppTheme.colors.background,
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    // The dialog is closed before onDeleteRoadBook runs, so it is gone even if the
                    // callback navigates away.
                    Button(
                        onClick = {
                            isDeleteDialogShowing = false
                            onDeleteRoadBook()
                        },
                        shape = CircleShape,
                        border = BorderStroke(1.dp, AppTheme.colors.background),
                        colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary300),
                    ) {
                        Text(
                            text = stringResource(R.string.delete_roadbook_validation),
                            color = AppTheme.colors.background,
                        )
                    }
                }
            },
            title = {
                Text(
                    text = stringResource(R.string.delete_roadbook_title),
                    color = AppTheme.colors.background,
                    style = AppTheme.typography.h3,
                )
            },
            shape = RoundedCornerShape(12.dp),
            backgroundColor = AppTheme.colors.primary300,
        )
    }

    // The top spacer equals the header height minus 20dp, so the card overlaps the header by 20dp.
    // For example, a 600px header at density 2 gives 300dp − 20dp = 280dp of spacer.
    Column(
        modifier
            .fillMaxWidth()
            .verticalScroll(state)
    ) {
        // Scrollable title spacer
        Spacer(
            modifier = Modifier.height(
                with(LocalDensity.current) { contentSize.height.toDp() } - 20.dp
            ) // offset content to prevent it from being clipped by header
        )

        // The 12dp rounded top corners sit over the last 20dp of the header; the bottom corners
        // stay square.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp
                    )
                )
                .background(AppTheme.colors.background)
                .padding(start = 35.dp, top = 20.dp, end = 0.dp, bottom = 20.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Everything remembered inside this branch is dropped when editing ends, so each
                // rename starts fresh.
                if (isEditingName) {
                    // Name editing
                    val bringIntoViewRequester = remember { BringIntoViewRequester() }
                    // A separate buffer keeps the displayed name unchanged until the edit is
                    // confirmed. It is seeded from the current name each time editing starts.
                    var editingName by remember { mutableStateOf(TextFieldValue(name.text)) }
                    TextField(
                        value = editingName,
                        onValueChange = {
                            editingName = it
                            isMissingName = editingName.text.isBlank()
                        },
                        modifier = Modifier
                            .padding(end = 12.dp, bottom = 12.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .border(
                                1.dp,
                                if (isMissingName) {
                                    AppTheme.colors.error
                                } else {
                                    AppTheme.colors.nuance200
                                },
                                RoundedCornerShape(12.dp)
                            )
                            .background(AppTheme.colors.nuance0_white)
                            .bringIntoViewRequester(bringIntoViewRequester),
                        textStyle = AppTheme.typography.h2,
                        trailingIcon = {
                            IconButton(
                                onClick = {
                                    if (editingName.text.isBlank()) {
                                        // A blank name keeps the field open and turns it red;
                                        // nothing is saved.
                                        isMissingName = true
                                    } else {
                                        // On confirm, editing is closed, the buffer becomes the
                                        // name, and the update is sent with the current note text.
                                        isEditingName = false
                                        name = editingName
                                        onUpdateRoadBook(name.text, note.text, false)
                                    }
                                }
                            ) {
                                Icon(
                                    imageVector = getFontAwesomeIconRegular("fa-check"),
                                    contentDescription = null,
                                    tint = if (isMissingName) {
                                        AppTheme.colors.error
                                    } else {
                                        AppTheme.colors.primary300
                                    }
                                )
                            }
                        },
                        keyboardActions = KeyboardActions(
                            onDone = {
                                if (editingName.text.isBlank()) {
                                    // Same rule as the check button: the keyboard Done action must
                                    // not commit a blank name.
                                    isMissingName = true
                                } else {
                                    isEditingName = false
                                    name = editingName
                                    onUpdateRoadBook(name.text, note.text, false)
                                }
                            }
                        ),
                        singleLine = true,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = AppTheme.colors.nuance400,
                            backgroundColor = AppTheme.colors.nuance0_white,
                            cursorColor = AppTheme.colors.primary300,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        )
                    )

                    // The key is always true inside this branch, so the effect runs once each time
                    // the editing branch enters composition.
                    LaunchedEffect(isEditingName) {
                        // Keep the name field visible
                        bringIntoViewRequester.bringIntoView()

                        // Put the cursor at the end of the input string
                        name = name.copy(selection = TextRange(name.text.length))
                    }
                } else {
                    // Text name
                    Text(
                        text = name.text,
                        color = AppTheme.colors.nuance400,
                        style = AppTheme.typography.h2,
                    )
                }

                // The Box anchors the dropdown menu to the ellipsis button.
                Box(modifier = Modifier.padding(end = 20.dp)) {
                    IconButton(
                        onClick = {
                            showMenu.value = true
                        }
                    ) {
                        Icon(
                            imageVector = getFontAwesomeIconRegular("fa-ellipsis-v"),
                            contentDescription = null,
                            tint = AppTheme.colors.nuance100,
                            modifier = Modifier.size(22.dp)
                        )
                    }

                    // Rename closes the menu before showing the text field. Delete only raises the
                    // confirmation dialog.
                    RoadBookDetailDropdownMenu(
                        showMenu = showMenu,
                        onRename = {
                            showMenu.value = false
                            isEditingName = true
                        },
                        onEdit = {
                            onEditRoadBook()
                            showMenu.value = false
                        },
                        onDelete = { isDeleteDialogShowing = true }
                    )
                }
            }

            // Date from - to
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, end = 35.dp, bottom = 35.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,

                ) {
                Icon(
                    imageVector = getFontAwesomeIconRegular("fa-calendar-alt"),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.colors.nuance200
                )

                Spacer(modifier = Modifier.width(10.dp))

                // Missing or unformattable dates become empty strings. Uppercasing with
                // Locale.ROOT keeps the result independent of the device locale.
                Text(
                    text = stringResource(R.string.date_from_to, book.startDate.formatDate(DateFormat.dd_MMM_yyyy)
                        .orEmpty(),book.endDate.formatDate(DateFormat.dd_MMM_yyyy).orEmpty())
                        .uppercase(Locale.ROOT),
                    color = AppTheme.colors.nuance200,
                    style = AppTheme.typography.h3
                )
            }


            Text(
                text = stringResource(R.string.roadbook_note_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 35.dp, bottom = 10.dp),
                color = AppTheme.colors.nuance400,
                style = AppTheme.typography.h3
            )

            // Every keystroke in the note sends an update along with the current committed name. A
            // rename still in progress is not included.
            TextField(
                value = note,
                onValueChange = {
                    note = it
                    onUpdateRoadBook(name.text, note.text, false)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 35.dp, bottom = 25.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.colors.nuance0_white)
                    .border(1.dp, AppTheme.colors.nuance200, RoundedCornerShape(12.dp))
                    .padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 20.dp),
                placeholder = {
                    Text(text = stringResource(R.string.roadbook_note_hint))
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = AppTheme.colors.nuance400,
                    backgroundColor = Color.Transparent,
                    cursorColor = AppTheme.colors.primary300,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    placeholderColor = AppTheme.colors.nuance200,
                )
            )

            Text(
                text = stringResource(R.string.roadbook_steps_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 35.dp, bottom = 10.dp),
                color = AppTheme.colors.nuance400,
                style = AppTheme.typography.h3
            )

            // Null numeric fields on a step are shown as zero.
            list.forEach { step ->
                RoadBookStepCell(
                    date = step.date ?: 0L,
                    estimateWalkTime = step.estimateWalkTime ?: 0L,
                    distance = step.distance ?: 0.0,
                    positiveElevation = step.positiveElevation ?: 0.0,
                    poiCount = step.poiCount ?: 0,
                    startLocation = "${step.startZipCode} ${step.startCity}",
                    endLocation = "${step.endZipCode} ${step.endCity}",
                    isFirst = step == list.first(),
                    isLast = step == list.last(),
                    onClick = {
                        // Retrieve step index in roadbook
                        val index = list.indexOf(step)

                        // Format road book name (e.g. etape 1)
                        val roadBookName = if (step != list.last()) {
                            "Etape ${index + 1}"
                        } else {
                            "Arrivée" // "Finish"
                        }

                        onStepClick.invoke(roadBookName, false)
                    },
                    modifier = Modifier.padding(start = 0.dp,
                        end = 35.dp,
                        bottom = 0.dp)
                )

                // A short translucent bar links each cell to the next one; no bar is drawn after
                // the last step.
                if (step != list.last()) {
                    Surface(
                        modifier = Modifier
                            .padding(start = 30.dp)
                            .height(15.dp)
                            .width(10.dp),
                        color = AppTheme.colors.nuance100.copy(alpha = 0.3f)
                    ) {}
                }
            }

            // Leaves room below the last step so it does not end flush with the bottom of the
            // scroll area.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
