/*
 * Holds two composable lambdas in one object, so callers reuse the same instances as slot content:
 * a themed pull-to-refresh indicator and a plus-circle icon. Both read AppTheme.colors only when
 * invoked, so the theme in effect at that point sets their colors.
 */
@file:Suppress("ClassName")

package fr.velnerel.template.ui.roadbooks.roadBooksList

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

// Shared composable lambdas of the empty road book screen
object `ComposableSingletons$EmptyScreenRoadBookKt` {

    /**
     * Passes the caller's refresh state and trigger distance through unchanged and sets only the
     * background and content colors from the theme.
     */
    internal val lambda_1: @Composable (SwipeRefreshState, Dp) -> Unit = {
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

    /**
     * Fixed 20 dp square; a null contentDescription makes the icon decorative, so any label must
     * come from the surrounding button.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(20.dp),
            painter = "fa-plus-circle".fontAwesomeIconSolid,
            contentDescription = null,
            tint = AppTheme.colors.onSecondary
        )
    }
}
