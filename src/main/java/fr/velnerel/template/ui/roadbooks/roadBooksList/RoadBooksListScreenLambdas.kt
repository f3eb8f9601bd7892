/*
 * Groups three composable lambdas for the road books list screen: two plus-circle icons and a
 * themed pull-to-refresh indicator. Each is created once and reused, and each reads
 * AppTheme.colors only when invoked.
 */
@file:Suppress("ClassName")

package fr.velnerel.template.ui.roadbooks.roadBooksList

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import fr.velnerel.template.ext.fontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme

// Shared composable lambdas of the road books list screen
object `ComposableSingletons$RoadBooksListScreenKt` {

    /**
     * Matches the empty screen's icon: a decorative 20 dp square tinted with onSecondary.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(20.dp),
            painter = "fa-plus-circle".fontAwesomeIconSolid,
            contentDescription = null,
            tint = AppTheme.colors.onSecondary
        )
    }

    /**
     * Differs from lambda_1 only in sizing: Modifier.height fixes the height at 20 dp and leaves
     * the width to Icon's own sizing.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.height(20.dp),
            painter = "fa-plus-circle".fontAwesomeIconSolid,
            contentDescription = null,
            tint = AppTheme.colors.onSecondary
        )
    }

    /**
     * Matches the empty screen's indicator: state and trigger distance come from the swipe-refresh
     * host, and only the two colors are set here.
     */
    internal val lambda_3: @Composable (SwipeRefreshState, Dp) -> Unit = {
        indicator: SwipeRefreshState,
        refreshTriggerDistance: Dp
        ->
        SwipeRefreshIndicator(
            state = indicator,
            refreshTriggerDistance = refreshTriggerDistance,
            backgroundColor = AppTheme.colors.nuance0_white,
            contentColor = AppTheme.colors.primary300
        )
    }
}
