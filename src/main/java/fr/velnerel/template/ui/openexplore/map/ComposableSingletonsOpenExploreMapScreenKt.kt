package fr.velnerel.template.ui.openexplore.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import fr.velnerel.template.R
import fr.velnerel.template.ext.getFontAwesomeIconSolid
import fr.velnerel.template.theme.AppTheme

/**
 * Holds composable lambdas shared across recompositions, so each content block is built once
 * instead of being reallocated on every call.
 */
object `ComposableSingletons$OpenExploreMapScreenKt` {
    /**
     * Row content for the elevation header: a 20dp solid chart icon, a 15dp gap, then the title,
     * all tinted onSecondary so they stay readable on a secondary-coloured background.
     */
    internal var `lambda-1`: @Composable RowScope.() -> Unit = {
        Icon(
            "fa-chart-area".getFontAwesomeIconSolid(),
            null,
            Modifier.size(20.dp),
            AppTheme.colors.onSecondary,
        )
        Spacer(Modifier.width(15.dp))
        Text(
            stringResource(R.string.open_explore_elevation_title),
            color = AppTheme.colors.onSecondary,
            style = AppTheme.typography.h3,
        )
    }
}
