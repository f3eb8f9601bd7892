/*
 * Shows the signed-in user's reports as a Compose screen backed by ReportsViewModel. The screen
 * collects the view model's screen state and draws one of four things under the app bar: a spinner
 * while loading, an error snackbar, a pull-to-refresh empty view when not logged in, or the loaded
 * list. The loaded list is split into four sections by each report's state string. Every cell
 * sends its report id to the detail navigation callback. Before that, the screen sets up the
 * back-navigation manager and the top-bar "add" icon, and it may open a report from a push
 * notification.
 */
package fr.velnerel.template.ui.reports.reportList

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import fr.velnerel.template.R
import fr.velnerel.template.data.enums.ReportState
import fr.velnerel.template.data.ext.state
import fr.velnerel.template.data.vo.Report
import fr.velnerel.template.data.vo.ReportSubject
import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject
import fr.velnerel.template.model.TopAppBarResIcon
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.ImageIllustration
import fr.velnerel.template.ui.components.LoadingScreen
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.menu.burger.MenuAppBar
import fr.velnerel.template.utils.date.dateToDisplay
import java.util.Locale

/**
 * Entry composable for the list. The view model defaults to the Hilt-provided instance, and
 * pushKey is used only as the key of the push effect.
 */
@Suppress("UnusedPrivateMember")
@Composable
fun ReportListScreen(
    onGoToCreateReport: () -> Unit,
    onGoToDetailReport: (idReport: String) -> Unit,
    layout: Layout,
    openDrawer: () -> Unit,
    showSnackBar: (type: SnackBarType, message: String) -> Unit,
    pushKey: String?,
    pushId: String?,
    onBackNavigationClick: () -> Unit,
    isChildren: Boolean,
    openConnectionSheet: () -> Unit,
    model: ReportsViewModel = hiltViewModel(),
) {
    // Keyed on the view model, so this runs once per instance rather than on each recomposition.
    // It only enables the manager when isChildren is true and never disables it.
    LaunchedEffect(model) {
        if (isChildren) {
            model.mainBackNavigationManager.enable()
        }
    }

    // Opens the report targeted by a push notification, only once
    LaunchedEffect(pushKey) {
        // isPushOpened lives on the shared platiniumManager, so it outlasts this composable. After
        // one push has been opened, later pushKey changes are ignored. A null pushId leaves the
        // flag false, so a later push id can still open its report.
        if (!model.platiniumManager.isPushOpened) {
            pushId?.let {
                onGoToDetailReport(it)
                model.platiniumManager.isPushOpened = true
            }
        }
    }

    // The list is remembered so it keeps the same instance across recompositions. Its click lambda
    // checks isLogged at click time, so a user who logs in later goes straight to creation.
    val icons = remember {
        mutableListOf(
            TopAppBarResIcon(drawable = R.drawable.icon_add_round_resgen, onClick = {
                if (model.isLogged()) {
                    onGoToCreateReport()
                } else {
                    openConnectionSheet()
                }
            })
        )
    }

    // Keyed on the remembered list, so the icons are handed to the top-bar manager once each time
    // the screen enters composition.
    LaunchedEffect(icons) {
        model.topAppBarIconManager.changeIcons(icons)
    }

    // Each new emission of the state flow recomposes the screen and selects the branch below.
    val state by model.reportsScreenState.collectAsState()
    // A snapshot list remembered across recompositions. The OnLoaded branch refills it in place.
    val reports = remember {
        mutableStateListOf<ReportWithDetailsAndSubject>()
    }

    Column(modifier = Modifier.fillMaxSize()) {
        MenuAppBar(
            title = stringResource(id = R.string.profile_reports),
            layout = layout,
            openDrawer = openDrawer,
            onBackNavigationClick = onBackNavigationClick
        )

        // Binding the delegated state to a local makes the smart casts in each branch possible,
        // since a delegated property cannot be smart cast.
        when (val newState = state) {
            is ReportsViewModel.State.NotLogged -> {
                val isRefreshing by model.isRefreshing.collectAsState()
                // Not logged: pulling to refresh asks for a connection instead
                SwipeRefresh(
                    onRefresh = {
                        openConnectionSheet()
                    },
                    state = rememberSwipeRefreshState(isRefreshing = isRefreshing),
                    indicator = { swipeState, trigger ->
                        SwipeRefreshIndicator(
                            state = swipeState,
                            refreshTriggerDistance = trigger,
                            contentColor = AppTheme.colors.primary300
                        )
                    }
                ) {
                    // With an empty list, LoadedScreen shows the empty view. Its button checks
                    // login again, so it opens the connection sheet until the user is logged in.
                    LoadedScreen(emptyList(), { if (model.isLogged()) onGoToCreateReport() else openConnectionSheet() }, {})
                }
            }
            is ReportsViewModel.State.Error -> {
                // The snackbar is shown from an effect keyed on the error state, so it is shown once
                // each time the state becomes Error and not on every recomposition.
                val errorMessage = stringResource(R.string.error_generic)
                LaunchedEffect(newState) {
                    showSnackBar(SnackBarType.Error, errorMessage)
                }
            }
            is ReportsViewModel.State.OnLoading -> {
                // Shown with only the app bar above it, with no pull-to-refresh.
                LoadingScreen()
            }
            is ReportsViewModel.State.OnLoaded -> {
                // The same list instance is refilled rather than newState's list being passed
                // down. The derived filters in LoadedScreen are remembered without keys and
                // capture their list once, so they only see new contents through this instance.
                reports.clear()
                reports.addAll(newState.reportWithDetailsAndSubject)
                val isRefreshing by model.isRefreshing.collectAsState()
                SwipeRefresh(
                    modifier = Modifier.fillMaxSize(),
                    state = rememberSwipeRefreshState(isRefreshing),
                    onRefresh = { model.refreshReports() },
                    indicator = { swipeState, trigger ->
                        SwipeRefreshIndicator(
                            state = swipeState,
                            refreshTriggerDistance = trigger,
                            contentColor = AppTheme.colors.primary300
                        )
                    }
                ) {
                    LoadedScreen(reports, onGoToCreateReport, onGoToDetailReport)
                }
            }
        }
    }
}

/**
 * Renders either the empty view or the sectioned list for the given reports.
 */
@Composable
private fun LoadedScreen(
    list: List<ReportWithDetailsAndSubject>,
    onAddReport: () -> Unit,
    onGoToDetailReport: (idReport: String) -> Unit
) {
    // An empty list shows only the illustration and the create button, with no section headers.
    if (list.isEmpty()) {
        ReportsEmptyView(onAddReport)
    } else {
        val newReports by remember {
            // The match is exact and case-sensitive against the enum's state string. A report
            // whose state equals none of the four strings appears in no section. Each filter is a
            // derived state, so it recomputes only when the snapshot list it reads changes.
            derivedStateOf { list.filter { it.report.state.equals(ReportState.NEW.state, ignoreCase = false) } }
        }
        val inTreatmentReports by remember {
            derivedStateOf { list.filter { it.report.state.equals(ReportState.IN_TREATMENT.state, ignoreCase = false) } }
        }
        val treatedReports by remember {
            derivedStateOf { list.filter { it.report.state.equals(ReportState.TREATED.state, ignoreCase = false) } }
        }
        val refusedReports by remember {
            derivedStateOf { list.filter { it.report.state.equals(ReportState.REFUSED.state, ignoreCase = false) } }
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
        ) {
            // Sections always appear in the order new, in treatment, treated, refused. A section
            // with no reports gets no header at all.
            if (newReports.isNotEmpty()) {
                item { SectionTitle(R.string.reports_new) }
                items(newReports) {
                    // The cell returns the report id, which is forwarded unchanged to navigation.
                    ReportCell(subject = it, onClick = { idReport: String ->
                        onGoToDetailReport(idReport)
                    })
                }
            }
            if (inTreatmentReports.isNotEmpty()) {
                item { SectionTitle(R.string.report_in_treatment) }
                items(inTreatmentReports) {
                    ReportCell(subject = it, onClick = { idReport: String ->
                        onGoToDetailReport(idReport)
                    })
                }
            }
            if (treatedReports.isNotEmpty()) {
                item { SectionTitle(R.string.report_treated) }
                items(treatedReports) {
                    ReportCell(subject = it, onClick = { idReport: String ->
                        onGoToDetailReport(idReport)
                    })
                }
            }
            if (refusedReports.isNotEmpty()) {
                item { SectionTitle(R.string.report_refused) }
                items(refusedReports) {
                    ReportCell(subject = it, onClick = { idReport: String ->
                        onGoToDetailReport(idReport)
                    })
                }
            }
        }
    }
}

@Composable
private fun SectionTitle(title: Int) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(title),
            color = Color.DarkGray,
            style = AppTheme.typography.h4
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
private fun ReportCell(subject: ReportWithDetailsAndSubject, onClick: (idReport: String) -> Unit) {
    // The cell is a fixed 70dp tall. shadow clips by default when its elevation is above zero, so
    // the white background and the click ripple that follow are cut to the 12dp rounded shape.
    Column(
        modifier = Modifier
            .height(70.dp)
            .shadow(4.dp, shape = RoundedCornerShape(12.dp))
            .background(Color.White)
            .clickable { onClick(subject.report.id) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null title shows as an empty string, so the date still sits at the far end of the
            // row.
            Text(
                text = subject.report.title ?: "",
                color = AppTheme.colors.primary300,
                style = AppTheme.typography.h6
            )
            Text(
                text = ((subject.report.createdAt ?: 0).toLong() * 1000).dateToDisplay().uppercase(Locale.ROOT),
                color = Color.Gray,
                fontWeight = FontWeight.Bold,
                style = AppTheme.typography.caption
            )
        }
        Spacer(modifier = Modifier.height(5.dp))
        Row(
            modifier = Modifier.padding(start = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A report with no subject shows an empty grey line under the title.
            Text(
                text = subject.subject?.name ?: "",
                color = Color.LightGray,
                style = AppTheme.typography.subtitle2
            )
        }
    }
}

@Composable
private fun ReportsEmptyView(onAddReport: () -> Unit) {
    // The vertical scroll keeps the text and button reachable when the screen is too short for the
    // padded column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(42.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weight gives the illustration the column's leftover height once the text, button and
        // spacers are placed.
        ImageIllustration(
            drawable = R.drawable.ic_illustration_reports,
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.reports_error),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Gray,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The disabled colour matches the enabled one, so the button looks the same in either
        // state.
        Button(
            onClick = onAddReport,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = AppTheme.colors.secondary300,
                disabledBackgroundColor = AppTheme.colors.secondary300
            )
        ) {
            Text(
                text = stringResource(R.string.report_new_report),
                color = Color.White,
                style = AppTheme.typography.h6,
                modifier = Modifier
                    .padding(10.dp)
            )
        }
    }
}

@Composable
fun PreviewReportCell() {
    // Renders one cell from fixed sample values, including a createdAt that goes through the same
    // scaling by 1000 as real data.
    ReportCell(
        subject = ReportWithDetailsAndSubject(
            report = Report(
                id = "",
                title = "Report title",
                description = "Report description",
                createdAt = 1637578975
            ),
            items = listOf(),
            subject = ReportSubject(
                id = "",
                name = "report subject"
            ),
            user = null
        ),
        onClick = {}
    )
}

@Composable
fun PreviewReportsEmptyView() {
    // Wraps the empty view in a full-size box anchored at the top start, like the space it fills
    // on the screen.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        ReportsEmptyView(onAddReport = {})
    }
}
