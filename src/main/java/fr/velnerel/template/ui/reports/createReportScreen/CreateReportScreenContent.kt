/*
 * Builds the report-creation form in Compose: a fixed app bar over a scrolling column with a title
 * field, a subject drop-down, a comment field, an optional photo and a send button. Every field
 * value lives in MutableState or State owned by the caller, so this code only reads those holders
 * and writes user edits back into them. The send button hands the current title, subject id,
 * comment and location to viewModel.postReport. A photo is requested through
 * context.startChangePicture with the activity result launcher. Once image holds a bitmap, tapping
 * it opens the caller's modal bottom sheet instead.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import android.content.Context
import android.graphics.Bitmap
import android.location.Location
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.ReportSubject
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.utils.AskPictureParams
import fr.velnerel.template.utils.AskPictureResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composable screen body. Every field state comes in as MutableState or State owned by the
 * caller, so edits here write back to that state and trigger recomposition there.
 */
@Composable
internal fun CreateReportContent(
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    isInvalidTitle: Boolean,
    viewModel: CreateReportViewModel,
    title: MutableState<String>,
    reportSubjects: MutableState<List<ReportSubject>>,
    indexSubjectSelected: MutableState<Int>,
    state: State<CreateReportViewModel.State>,
    comment: MutableState<String>,
    image: MutableState<Bitmap?>,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    context: Context,
    askUserPicture: ManagedActivityResultLauncher<AskPictureParams, AskPictureResult?>,
    location: MutableState<Location?>
) {
        // The outer column does not scroll, so the app bar stays in place while only the inner
        // form column below it scrolls.
        Column {
            MenuAppBar(
                title = stringResource(R.string.reports_create_report_button),
                layout = layout,
                openDrawer = openDrawer,
                onBackNavigationClick = onBackNavigationClick
            )
            // verticalScroll lets the form grow taller than the screen, and the 40dp horizontal
            // padding keeps every field away from the screen edges.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 40.dp)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(40.dp))
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    elevation = 4.dp
                ) {
                    titleField(isInvalidTitle, title)

                }
                // The error caption depends only on the caller's isInvalidTitle flag; this
                // composable does no title validation itself.
                if (isInvalidTitle) {
                    Text(
                        text = "Titre incorrect",
                        modifier = Modifier.padding(start = 16.dp),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.caption
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Subjects with a null name are left out of the drop-down labels, which are plain
                // strings rather than ReportSubject objects.
                val reportSubjectsString = reportSubjects.value.mapNotNull {
                    it.name
                }
                // The selection callback maps the chosen label back to a position by name with
                // indexOfFirst. For subjects [A, B, C], choosing "B" stores 1 in
                // indexSubjectSelected. With duplicate names the first match wins, and a label
                // that matches no subject stores -1.
                SubjectsDropDownMenu(
                    reportSubjectsString,
                    indexSubjectSelected.value
                ) { subjectSelected ->
                    reportSubjects.value.indexOfFirst { it.name.equals(subjectSelected) }
                        .also { indexSubjectSelected.value = it }
                }
                Spacer(modifier = Modifier.height(20.dp))
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    elevation = 4.dp
                ) {
                    commentField(
                        state,
                        comment
                    )
                }
                // The cast assumes state holds the Screen variant whenever this content composes;
                // any other variant throws ClassCastException here.
                if ((state.value as CreateReportViewModel.State.Screen).isInvalidDescription) {
                    Text(
                        text = "Description incorrect",
                        modifier = Modifier.padding(start = 16.dp),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.caption
                    )

                }
                Spacer(modifier = Modifier.height(20.dp))
                // Image returns Unit, so let always yields a non-null value when a bitmap exists.
                // The ?: branch therefore runs only when image is null, and it shows the
                // pick-picture button instead of the photo.
                image.value?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(12.dp))
                            .clickable {
                                // ModalBottomSheetState.show is a suspend function, so it is
                                // launched in the caller's coroutine scope rather than called
                                // directly from the click lambda.
                                scope.launch {
                                    modalBottomSheetState.show()

                                }
                            },
                        contentScale = ContentScale.Crop
                    )
                } ?: Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Tapping hands the result launcher and the view model to the
                    // startChangePicture extension on context; this button is visible only while
                    // no bitmap is set.
                    Button(
                        onClick = {
                            context.startChangePicture(askUserPicture, viewModel)
                        },
                        modifier = Modifier.height(50.dp),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = AppTheme.colors.primary300,
                            disabledBackgroundColor = AppTheme.colors.primary300
                        )
                    ) {
                        ReportPickPictureLabel()
                    }
                }


                Spacer(modifier = Modifier.height(60.dp))
                // Values are read at click time, so the latest edits are sent.
                // reportSubjects.value[indexSubjectSelected.value] requires a valid index: an
                // index of -1 or an empty subject list throws IndexOutOfBoundsException. location
                // may be null and is passed on unchanged.
                Button(
                    onClick = {
                        viewModel.postReport(
                            title.value,
                            reportSubjects.value[indexSubjectSelected.value].id,
                            comment.value,
                            location.value
                        )

                    },
                    modifier = Modifier.size(150.dp, 50.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.secondary300,
                        disabledBackgroundColor = AppTheme.colors.secondary300
                    )
                ) {
                    ReportSubmitLabel()
                }
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
}

/**
 * The button label is kept in its own composable so the button's content lambda stays short; it
 * draws white h6 text on the primary300 background.
 */
@Composable
internal fun ReportPickPictureLabel() {
    Text(
        text = stringResource(R.string.reports_picture_button),
        color = Color.White,
        style = AppTheme.typography.h6
    )
}

/**
 * The send label uses the same white h6 style, shown on the secondary300 background of the submit
 * button.
 */
@Composable
internal fun ReportSubmitLabel() {
    Text(
        text = stringResource(R.string.reports_send_button),
        color = Color.White,
        style = AppTheme.typography.h6
    )
}
