package fr.velnerel.template.ui.news.states

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import fr.velnerel.template.R

/**
 * Refresh indicator drawn as a white circle with the secondary colour.
 */
internal val `lambda-1` = composableLambdaInstance(
    -1102938451,
    false
) @Composable { state: SwipeRefreshState, trigger: Dp ->
    SwipeRefreshIndicator(
        state = state,
        refreshTriggerDistance = trigger,
        backgroundColor = colorResource(android.R.color.white),
        contentColor = colorResource(R.color.secondary_400)
    )
}
