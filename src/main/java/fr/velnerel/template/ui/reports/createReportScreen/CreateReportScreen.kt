/*
 * Builds the screen for creating a report: a form whose title, comment, subject index, picture and
 * GPS location live in remembered Compose state, and a CreateReportViewModel that supplies
 * subjects, screen state and post events. A picture goes through two launchers in order:
 * AskPicture returns a file, that file is handed to CropPicture, and the cropped file is stored on
 * the ViewModel and decoded into a preview bitmap. Location updates start only once fine location
 * permission is granted and stop when that effect is cancelled. A hidden bottom sheet offers
 * editing the picture through startChangePicture or removing it, while SubjectsDropDownMenu draws
 * the subject selector at the width of its own surface.
 */
package fr.velnerel.template.ui.reports.createReportScreen

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.ReportSubject
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.utils.AskPicture
import fr.velnerel.template.utils.AskPictureParams
import fr.velnerel.template.utils.AskPictureResult
import fr.velnerel.template.utils.CropPicture
import fr.velnerel.template.utils.createImageFile
import java.io.File
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Owns every piece of form state and every side effect, then passes the state holders down to
 * CreateReportContent as MutableState objects so that child composables can write them back. The
 * ViewModel defaults to the Hilt-provided instance.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun CreateReportScreen(
    showSnackBar: (SnackBarType, String) -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    onBackNavigationClick: () -> Unit,
    viewModel: CreateReportViewModel = hiltViewModel()
) {
    // Data
    val context = LocalContext.current
    // Needed because bottomSheetState.hide() suspends and is called from plain click callbacks.
    val scope = rememberCoroutineScope()
    val title = remember { mutableStateOf("") }
    val comment = remember { mutableStateOf("") }
    // Index into reportSubjects. It starts at 0 and is set back to 0 when a non-empty subject list
    // arrives and after a successful post.
    val indexSubjectSelected = remember { mutableStateOf(0) }
    val reportSubjects = remember { mutableStateOf(listOf<ReportSubject>()) }
    // Stays null until the first GPS fix arrives from the listener below.
    val location = remember { mutableStateOf<Location?>(null) }
    // Preview of the cropped picture; null means no picture is attached.
    val image = remember { mutableStateOf<Bitmap?>(null) }

    // Crop
    val cropPictureLauncher = rememberLauncherForActivityResult(contract = CropPicture()) { newFile: File? ->
        if (newFile != null) {
            // The ViewModel keeps the cropped file while image only holds its decoded preview. The
            // remove action clears both together, so they stay in step.
            viewModel.file = newFile
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, which leaves
            // the preview empty even though viewModel.file is set.
            image.value = BitmapFactory.decodeFile(newFile.absolutePath)
        } else {
            Timber.e("couldn't crop picture, file is null")
        }
    }

    // Take or pick picture
    val askUserPicture: ManagedActivityResultLauncher<AskPictureParams, AskPictureResult?> =
        rememberLauncherForActivityResult(contract = AskPicture()) {
            // Only a PictureResult with a non-null pickedFile moves on to cropping. A
            // PictureResult whose pickedFile is null is dropped without a log.
            when (it) {
                is AskPictureResult.PictureResult -> {
                    it.pickedFile?.let { file -> cropPictureLauncher.launch(file) }
                }

                // A null result from the AskPicture contract, such as a cancelled pick, is only
                // logged.
                null -> {
                    Timber.w("no uri found")
                }
            }
        }

    // Location
    val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // Clear top bar icons
    LaunchedEffect(viewModel) {
        // Keyed on the ViewModel, so this runs once for each ViewModel instance and not on every
        // recomposition.
        viewModel.topAppBarIconManager.clearIcons()
    }
    // Subjects of reports to fill the spinner
    LaunchedEffect(viewModel) {
        // Collects for as long as the screen is composed, and each emission replaces the whole
        // list.
        viewModel.reportSubjects.collect { subjects ->
            reportSubjects.value = subjects
            if (subjects.isNotEmpty()) {
                // Resetting to 0 keeps the index inside the new list. For an empty list the old
                // index is kept, and SubjectsDropDownMenu then shows an empty text instead of
                // indexing.
                indexSubjectSelected.value = 0
            }
        }
    }
    // Handle ReportScreenEvent emitted
    LaunchedEffect(viewModel) {
        // collectLatest cancels the handling of an event that is still running when a newer event
        // arrives.
        viewModel.reportScreenEvent.collectLatest { event ->
            when (event) {
                // Only title, comment and subject index are reset. The picture, location and
                // viewModel.file are left as they are before the screen navigates back.
                CreateReportViewModel.CreateReportEvent.SuccessPost -> {
                    title.value = ""
                    comment.value = ""
                    indexSubjectSelected.value = 0
                    showSnackBar(
                        SnackBarType.Success,
                        context.getString(R.string.reports_add_success_title),
                    )
                    onBackNavigationClick()
                }
                CreateReportViewModel.CreateReportEvent.ErrorPost -> {
                    showSnackBar(SnackBarType.Error, context.getString(R.string.generic_state_error))
                }
            }
        }
    }

    // Location permission handle
    val locationPermissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION
    )
    // Read here during composition because stringResource is a composable call and cannot run
    // inside the LaunchedEffect block.
    val errorMessage = stringResource(R.string.emergency_give_permission)
    // Keyed on whether the permission is granted, so a grant from the request below reruns this
    // effect and starts the location updates.
    LaunchedEffect(locationPermissionState.status.isGranted) {
        if (locationPermissionState.status.isGranted) {
            // An explicit checkSelfPermission for fine or coarse location is made right before
            // requestLocationUpdates.
            if (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Updates are requested with zero minimum time and zero minimum distance, so every
                // GPS fix overwrites location. The listener is removed when this effect is
                // cancelled, such as when the screen leaves composition.
                val listener = object : LocationListener {
                    override fun onLocationChanged(loc: Location) {
                        location.value = loc
                    }
                }
                // Uses only the GPS provider, so location stays null until a GPS fix arrives.
                // Callbacks come on the looper of the calling thread, which here is the
                // composition's main thread.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0L,
                    0f,
                    listener
                )
                try {
                    // Suspends for as long as the effect lives, which keeps the listener
                    // registered. When the permission key changes or the screen leaves
                    // composition, the finally block unregisters the listener.
                    awaitCancellation()
                } finally {
                    locationManager.removeUpdates(listener)
                }
            }
        } else {
            // The permission is requested first, then the error message is shown.
            locationPermissionState.launchPermissionRequest()
            // The snackbar is shown right after the request is launched, not after the user
            // answers the permission dialog.
            showSnackBar(SnackBarType.Error, errorMessage)
        }
    }

    // State of screen
    val currentState = viewModel.reportScreenState.collectAsState()
    // Reads isInvalidTitle by casting the current state to State.Screen, and recomposes whenever
    // reportScreenState emits.
    val isInvalidTitle = (currentState.value as CreateReportViewModel.State.Screen).isInvalidTitle

    // Bottom sheet for edit or remove picture
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // The sheet starts hidden, and its state is passed to CreateReportContent. Edit launches a new
    // picture request and then hides the sheet, while remove clears both the stored file and the
    // preview.
    ModalBottomSheetLayout(
        sheetContent = {
            ChangeImageBottomSheet(
                onClickEdit = {
                    context.startChangePicture(askUserPicture, viewModel)
                    scope.launch { bottomSheetState.hide() }

                },
                onClickRemove = {
                    viewModel.file = null
                    image.value = null
                    scope.launch { bottomSheetState.hide() }
                }
            )
        },
        sheetState = bottomSheetState,
        sheetBackgroundColor = AppTheme.colors.nuance0_white,
        content = {
            CreateReportContent(
                layout = layout,
                openDrawer = openDrawer,
                onBackNavigationClick = onBackNavigationClick,
                isInvalidTitle = isInvalidTitle,
                viewModel = viewModel,
                title = title,
                reportSubjects = reportSubjects,
                indexSubjectSelected = indexSubjectSelected,
                state = currentState,
                comment = comment,
                image = image,
                scope = scope,
                modalBottomSheetState = bottomSheetState,
                context = context,
                askUserPicture = askUserPicture,
                location = location
            )
        }
    )
}

/**
 * A spinner-style selector. indexSubjectSelected must be below subjects.size whenever the list is
 * non-empty: with subjects ["A", "B"], index 1 shows "B". Tapping the surface toggles the menu,
 * and a dismiss request closes it.
 */
@Composable
fun SubjectsDropDownMenu(
    subjects: List<String>,
    indexSubjectSelected: Int, // index
    setSubjectSelected: (String) -> Unit
) {
    // Local to this composable. It is also passed to SubjectsDropDownItems, which can read or
    // change it.
    val spinnerExpanded = remember { mutableStateOf(false) }
    // Stays Size.Zero until the first layout pass measures the surface, so the first frame gives
    // the menu zero width.
    val dropDownMenuSize = remember { mutableStateOf(Size.Zero) }
    // An empty list shows a blank label, so no index is read.
    val textToDisplay = if (subjects.isNotEmpty()) subjects[indexSubjectSelected] else ""

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable { spinnerExpanded.value = !spinnerExpanded.value }
            .onGloballyPositioned { coordinates -> dropDownMenuSize.value = coordinates.size.toSize() },
        shape = RoundedCornerShape(12.dp),
        elevation = 4.dp,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, end = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = textToDisplay,
                    color = Color.Gray
                )
                Image(
                    painter = painterResource(R.drawable.icon_arrow_down_resgen),

                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
            }
            DropdownMenu(
                expanded = spinnerExpanded.value,
                onDismissRequest = { spinnerExpanded.value = false },
                modifier = Modifier.width(with(LocalDensity.current) { dropDownMenuSize.value.width.toDp() })
            ) {
                // Receives the full string list, the selection callback and the expanded state.
                SubjectsDropDownItems(
                    subjects = subjects,
                    setSubjectSelected = setSubjectSelected,
                    spinnerExpanded = spinnerExpanded
                )

            }
        }
    )
}

/**
 * Shows two full-width action rows, edit and remove, with an icon and a label each; the action
 * itself is left to the caller's callbacks.
 */
@Composable
fun ChangeImageBottomSheet(
    onClickEdit: () -> Unit,
    onClickRemove: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // clickable comes before padding, so the tap area and ripple cover the padded row and not
        // just the icon and text.
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(onClick = onClickEdit)
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = "fa-pen".fontAwesomeIconSolid,
                contentDescription = null,
                modifier = Modifier.height(20.dp),
                tint = AppTheme.colors.nuance600_black
            )
            Spacer(Modifier.width(20.dp))
            Text(text = stringResource(R.string.reports_edit_picture_button), color = AppTheme.colors.nuance600_black)
        }
        Row(
            modifier = Modifier.fillMaxWidth()
                .clickable(onClick = onClickRemove)
                .padding(20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = "fa-trash".fontAwesomeIconSolid,
                contentDescription = null,
                modifier = Modifier.height(20.dp),
                tint = AppTheme.colors.nuance600_black
            )
            Spacer(Modifier.width(20.dp))
            Text(text = stringResource(R.string.reports_remove_picture_button), color = AppTheme.colors.nuance600_black)
        }
    }
}

/**
 * Prepares a fresh image file and launches the AskPicture contract with it. The caller passes the
 * launcher created in CreateReportScreen so that the result goes through the crop flow.
 */
internal fun Context.startChangePicture(
    askUserPicture: ManagedActivityResultLauncher<AskPictureParams, AskPictureResult?>,
    viewModel: CreateReportViewModel
) {
    val imageFile = createImageFile(this)
    // The path is stored on the ViewModel before the launch, so it is already recorded when the
    // picture result comes back.
    viewModel.currentPhotoPath = imageFile.absolutePath
    askUserPicture.launch(AskPictureParams(imageFile))
}
