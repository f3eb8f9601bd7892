/*
 * Shows one report with its messages and lets the user post a message with an optional picture.
 * Picking runs through two activity launchers, AskPicture then CropPicture. The cropped file is
 * handed to the view model for sending and decoded into a bitmap for the preview. Sending calls
 * postMessage, and the screen clears its text and preview only when the SuccessPost event comes
 * back. The screen state gives a loader, a snackbar on error, or the header and item list above
 * the input bar.
 */
package fr.velnerel.template.ui.reports.detail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import fr.velnerel.template.R
import fr.velnerel.template.data.enums.ReportItemStatus
import fr.velnerel.template.data.enums.ReportState
import fr.velnerel.template.data.ext.state
import fr.velnerel.template.data.ext.value
import fr.velnerel.template.data.vo.ReportItemWithDetails
import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.utils.AskPicture
import fr.velnerel.template.utils.AskPictureParams
import fr.velnerel.template.utils.AskPictureResult
import fr.velnerel.template.utils.CropPicture
import fr.velnerel.template.utils.createImageFile
import fr.velnerel.template.utils.date.dateToDisplay
import java.io.File
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber

/**
 * A report with its messages (items), and a field to add a message with an optional picture. The
 * report id reaches the view model through the route's saved state.
 */
@Suppress("UnusedPrivateMember")
@Composable
fun ReportDetail(
    reportId: String,
    layout: Layout,
    openDrawer: () -> Unit,
    showMessage: (SnackBarType, String) -> Unit,
    popBack: () -> Unit,
    viewModel: ReportDetailViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The message text and preview live in the screen, while the file to upload lives in the view
    // model; both are cleared together, on success or when the preview is tapped.
    val message = remember { mutableStateOf("") }
    val image = remember { mutableStateOf<Bitmap?>(null) }

    // Crop
    val cropPictureLauncher = rememberLauncherForActivityResult(contract = CropPicture()) { newFile: File? ->
        if (newFile != null) {
            // The view model keeps the file so postMessage can send it; the bitmap here serves
            // only as the preview.
            viewModel.file = newFile
            image.value = BitmapFactory.decodeFile(newFile.absolutePath)
        } else {
            Timber.e("couldn't crop picture, file is null")
        }
    }

    // Take or pick picture
    val askUserPicture = rememberLauncherForActivityResult(contract = AskPicture()) {
        // Only a picture result that has a file goes on to cropping; a result without a file does
        // nothing more.
        when (it) {
            is AskPictureResult.PictureResult -> it.pickedFile?.let { file -> cropPictureLauncher.launch(file) }
            null -> Timber.w("no uri found")
        }
    }

    // Clear top bar icons
    LaunchedEffect(viewModel) {
        viewModel.topAppBarIconManager.clearIcons()
    }
    LaunchedEffect(viewModel) {
        // Collecting inside LaunchedEffect ties the event stream to the screen's time in
        // composition; by the time SuccessPost arrives the view model has already cleared its
        // file.
        viewModel.reportDetailEvent.collectLatest { event ->
            when (event) {
                ReportDetailViewModel.ReportDetailEvent.SuccessPost -> {
                    // Success clears both the field and the preview, so the next message starts
                    // empty.
                    message.value = ""
                    image.value = null
                }
                // On error the message and picture are kept so the user can retry.
                ReportDetailViewModel.ReportDetailEvent.ErrorPost -> {
                    showMessage(SnackBarType.Error, context.getString(R.string.generic_state_error))
                }
            }
        }
    }

    val state by viewModel.reportScreenState.collectAsState()
    // Resolved during composition because stringResource cannot be called from the LaunchedEffect
    // coroutine below.
    val errorMessage = stringResource(R.string.error_generic)

    Column(modifier = Modifier.fillMaxSize()) {
        // The report's own title shows once it is loaded; while loading or on error the generic
        // reports label shows.
        MenuAppBar(
            title = (state as? ReportDetailViewModel.State.OnLoaded)?.reportWithDetailsAndSubject?.report?.title
                ?: stringResource(R.string.profile_reports),
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = popBack
        )

        when (val newState = state) {
            is ReportDetailViewModel.State.OnLoading -> LoadingScreen()
            is ReportDetailViewModel.State.Error -> {
                // Keyed on the state, so the snackbar fires once each time the error state is
                // entered, not on every recomposition; nothing is drawn below the bar.
                LaunchedEffect(newState) {
                    showMessage(SnackBarType.Error, errorMessage)
                }
            }
            is ReportDetailViewModel.State.OnLoaded -> {
                // weight(1f) gives the list the height left over by the input bar, which keeps the
                // bar at the bottom.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 20.dp)
                ) {
                    item { ReportHeader(newState.reportWithDetailsAndSubject) }
                    // Items are shown oldest first by createdAt. Items with a null createdAt come
                    // before all others, because sortedBy puts nulls first.
                    items(newState.reportWithDetailsAndSubject.items.orEmpty().sortedBy { it.reportItem.createdAt }) {
                        ReportItemCell(it)
                    }
                }
                // The input bar shows only once the report is loaded.
                MessageInput(
                    message = message,
                    image = image,
                    onPickPicture = {
                        askUserPicture.launch(AskPictureParams(createImageFile(context)))
                    },
                    onRemovePicture = {
                        viewModel.file = null
                        image.value = null
                    },
                    onSend = { viewModel.postMessage(message.value) }
                )
            }
        }
    }
}

@Composable
private fun ReportHeader(reportWithDetailsAndSubject: ReportWithDetailsAndSubject) {
    val report = reportWithDetailsAndSubject.report
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(20.dp))
        // A missing subject shows an empty title, and a missing date is passed as 0 instead of
        // hiding the date text.
        TitleAndDate(reportWithDetailsAndSubject.subject?.name ?: "", Color.Gray, (report.createdAt ?: 0).toLong())
        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = stringResource(reportStateLabel(report.state)),
            color = AppTheme.colors.primary300,
            style = AppTheme.typography.h6
        )
        TextAndPicture(report.description, report.picture, gap = 10.dp, pictureHeight = 200.dp)
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * A state change (item of type "status") is shown as a line; a message as a cell with its author,
 * date, text and picture.
 */
@Composable
private fun ReportItemCell(item: ReportItemWithDetails) {
    val reportItem = item.reportItem
    // A status item shows only its response text and returns before the card, so it has no author
    // or picture.
    if (reportItem.type == ReportItemStatus.STATUS.value) {
        Text(
            text = reportItem.response ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            color = Color.Gray,
            style = AppTheme.typography.caption
        )
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp, shape = RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(10.dp)
    ) {
        // The author is the first and last name joined with a space, skipping nulls. "Ann" with no
        // last name gives "Ann"; with both null it falls back to the username, or to an empty
        // string when there is no user.
        TitleAndDate(
            listOfNotNull(item.user?.firstname, item.user?.lastname).joinToString(" ").ifEmpty { item.user?.username ?: "" },
            AppTheme.colors.primary300,
            reportItem.createdAt ?: 0
        )
        TextAndPicture(reportItem.response, reportItem.picture, gap = 5.dp, pictureHeight = 150.dp)
    }
    Spacer(modifier = Modifier.height(20.dp))
}

/** A report's or a message's first line: its subject or author on the left, its date (seconds) on the right. */
@Composable
private fun TitleAndDate(title: String, titleColor: Color, createdAt: Long) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, color = titleColor, style = AppTheme.typography.subtitle2)
        Text(
            text = (createdAt * 1000).dateToDisplay().uppercase(Locale.ROOT),
            color = Color.Gray,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.caption
        )
    }
}

/** A report's description or a message's text, then its picture, each when there is one. */
@Composable
private fun TextAndPicture(text: String?, picture: String?, gap: Dp, pictureHeight: Dp) {
    // A null part adds nothing, not even its spacer; an empty string still adds both.
    text?.let {
        Spacer(modifier = Modifier.height(gap))
        Text(text = it, color = Color.DarkGray, style = AppTheme.typography.body1)
    }
    picture?.let {
        Spacer(modifier = Modifier.height(gap))
        Image(
            painter = rememberAsyncImagePainter(it),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(pictureHeight)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Takes the screen's MutableState holders directly, so typing writes into the same message that
 * SuccessPost clears, and the preview reads the same image.
 */
@Composable
private fun MessageInput(
    message: MutableState<String>,
    image: MutableState<Bitmap?>,
    onPickPicture: () -> Unit,
    onRemovePicture: () -> Unit,
    onSend: () -> Unit
) {
    Column(modifier = Modifier.padding(20.dp)) {
        // The preview appears only after a crop has produced a bitmap; tapping it calls
        // onRemovePicture, which also clears the view model's file.
        image.value?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(onClick = onRemovePicture),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextField(
                modifier = Modifier.weight(1f),
                value = message.value,
                onValueChange = { message.value = it },
                label = {
                    Text(
                        text = stringResource(R.string.reports_comment_placeholder),
                        modifier = Modifier.alpha(0.5f)
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = AppTheme.colors.primary300,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
            Icon(
                imageVector = "fa-camera".fontAwesomeIconSolid,
                contentDescription = stringResource(R.string.reports_picture_button),
                modifier = Modifier
                    .padding(10.dp)
                    .size(24.dp)
                    .clickable(onClick = onPickPicture),
                tint = AppTheme.colors.primary300
            )
            // Sending passes the current text to the view model; the field is left as it is until
            // the outcome event arrives.
            Button(
                onClick = onSend,
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = AppTheme.colors.secondary300,
                    disabledBackgroundColor = AppTheme.colors.secondary300
                )
            ) {
                Text(
                    text = stringResource(R.string.reports_send_button),
                    color = Color.White,
                    style = AppTheme.typography.h6
                )
            }
        }
    }
}

/**
 * Maps the report's state string to a label; null or any unknown state shows the created label.
 */
private fun reportStateLabel(state: String?): Int = when (state) {
    ReportState.IN_TREATMENT.state -> R.string.reports_status_in_treatment
    ReportState.TREATED.state -> R.string.reports_status_treated
    ReportState.REFUSED.state -> R.string.reports_status_refused
    else -> R.string.reports_status_created
}
