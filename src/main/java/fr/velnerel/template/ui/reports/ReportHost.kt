/*
 * Shows the report section as one Scaffold wrapping a NavHost with three routes: the report list,
 * report creation and report detail. Every screen gets the same layout, drawer callback and
 * message callback, while the push entity and id, the back handler, the child flag and the
 * connection sheet go only to the list. The list navigates forward to creation or to a detail
 * route carrying the report id. The create and detail screens pop back off the stack.
 */
package fr.velnerel.template.ui.reports

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import fr.velnerel.template.templatedata.vo.Layout
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.components.SnackBarHost
import fr.velnerel.template.ui.components.SnackBarType
import fr.velnerel.template.ui.components.showSnackBar
import fr.velnerel.template.ui.reports.createReportScreen.CreateReportScreen
import fr.velnerel.template.ui.reports.detail.ReportDetail
import fr.velnerel.template.ui.reports.reportList.ReportListScreen
import kotlinx.coroutines.launch

/**
 * Prefix of the detail route; the list navigates to e.g. "detail_report_route/42" for id "42",
 * which matches the pattern "detail_report_route/{reportId}" declared below.
 */
const val detailReportRoute = "detail_report_route"
const val detailReportId = "reportId"

@Composable
fun ReportHost(
    openDrawer: () -> Unit,
    layout: Layout,
    pushEntity: String?,
    pushId: String?,
    onBackNavigationClick: () -> Unit,
    isChildren: Boolean,
    openConnectionSheet: () -> Unit
) {
    // Remembered so the back stack, snack bar state and scope survive recomposition and are shared
    // by every screen in this host.
    val navController = rememberNavController()
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    /**
     * Used to show snack bar message (used to display error, ...)
     */
    val showMessage: (SnackBarType, String) -> Unit = { snackBarType, message ->
        scope.launch {
            // Each message is launched in the remembered scope, so callers can invoke it from
            // plain callbacks and it is tied to this composable's lifetime.
            scaffoldState.snackbarHostState.showSnackBar(snackBarType, message)
        }
    }

    // The dismiss action only dismisses the snack bar currently showing; when none is showing, the
    // safe call makes it a no-op.
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { SnackBarHost(hostState = scaffoldState.snackbarHostState, onDismiss = { scaffoldState.snackbarHostState.currentSnackbarData?.dismiss() }) },
        backgroundColor = AppTheme.colors.background
    ) {
        // "reports" is the first screen; route strings passed to navigate must exactly match the
        // ones declared here.
        NavHost(navController, startDestination = "reports", modifier = Modifier.fillMaxSize()) {
            composable("reports") {
                ReportListScreen(
                    onGoToCreateReport = { navController.navigate("createReports") },
                    layout = layout,
                    openDrawer = openDrawer,
                    showSnackBar = showMessage,
                    pushKey = pushEntity,
                    pushId = pushId,
                    onBackNavigationClick = onBackNavigationClick,
                    isChildren = isChildren,
                    openConnectionSheet = openConnectionSheet,
                    onGoToDetailReport = { reportId -> navController.navigate("$detailReportRoute/$reportId") }
                )
            }
            composable("createReports") {
                CreateReportScreen(
                    showSnackBar = showMessage,
                    layout = layout,
                    openDrawer = openDrawer,
                    onBackNavigationClick = { navController.popBackStack() }
                )
            }
            // The report id is read from the path as a string and asserted non-null, so reaching
            // this route without an id throws.
            composable(
                "$detailReportRoute/{$detailReportId}",
                arguments = listOf(navArgument(detailReportId) { type = NavType.StringType })
            ) {backStackEntry ->
                val reportId = backStackEntry.arguments?.getString(detailReportId)!!
                ReportDetail(
                    reportId = reportId,
                    layout = layout,
                    openDrawer = openDrawer,
                    showMessage = showMessage,
                    popBack = { navController.popBackStack() }
                )
            }
        }
    }
}
