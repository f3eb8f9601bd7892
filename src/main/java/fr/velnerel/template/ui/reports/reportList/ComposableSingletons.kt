/*
 * Holds ready-made composable lambdas for the report list screen: two swipe-refresh indicators,
 * four section headers and the content of a create-report button. Because they are vals of an
 * object, each lambda is built once, on first access to the object, and every caller shares that
 * one instance.
 */
package fr.velnerel.template.ui.reports.reportList

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import fr.velnerel.template.R
import fr.velnerel.template.theme.AppTheme

internal object ComposableSingletons {
    /* Composable functions */
    val lambda1: @Composable ((SwipeRefreshState, Dp) -> Unit) =
        @Composable { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                backgroundColor = colorResource(id = android.R.color.white),
                contentColor = colorResource(id = R.color.secondary_400)
            )
        }

    /**
     * Draws exactly what lambda1 draws, but as a separate instance, so editing one leaves the
     * other unchanged.
     */
    val lambda2: @Composable ((SwipeRefreshState, Dp) -> Unit) =
        @Composable { state, trigger ->
            SwipeRefreshIndicator(
                state = state,
                refreshTriggerDistance = trigger,
                backgroundColor = colorResource(id = android.R.color.white),
                contentColor = colorResource(id = R.color.secondary_400)
            )
        }

    /**
     * Each section-title lambda takes LazyItemScope as its receiver, so it matches the content
     * type of a lazy list item; only the string resource differs between them.
     */
    val lambda3: @Composable ((LazyItemScope.() -> Unit)) =
        @Composable {
            SectionTitle(titleResId = R.string.reports_new_section_title)
        }

    val lambda4: @Composable ((LazyItemScope.() -> Unit)) =
        @Composable {
            SectionTitle(titleResId = R.string.reports_current_section_title)
        }

    val lambda5: @Composable ((LazyItemScope.() -> Unit)) =
        @Composable {
            SectionTitle(titleResId = R.string.reports_treated_section_title)
        }

    val lambda6: @Composable ((LazyItemScope.() -> Unit)) =
        @Composable {
            SectionTitle(titleResId = R.string.reports_resolved_section_title)
        }

    /**
     * The RowScope receiver places the children left to right: icon, then gap, then label.
     */
    val lambda7: @Composable ((RowScope.() -> Unit)) =
        @Composable {
            Image(
                painter = painterResource(id = R.drawable.icon_add_round_resgen),
                contentDescription = null // decorative
            )
            // Fixed 20 dp gap between the icon and the label.
            Spacer(modifier = Modifier.width(20.dp))
            // Color and style are read from AppTheme during composition, so the label takes
            // whatever theme is current.
            Text(
                text = stringResource(R.string.reports_create_report_button),
                color = AppTheme.colors.onSecondary,
                style = AppTheme.typography.h5
            )
        }
}
