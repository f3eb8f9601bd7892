/*
 * Draws a row of 8dp circular dots, 6dp apart, with 8dp of padding added to the caller's modifier.
 * The dots are numbered from 0 to pageCount - 1, and the one equal to currentPage uses primary300
 * while the rest use nuance200.
 */
package fr.velnerel.template.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import fr.velnerel.template.theme.AppTheme

/**
 * One dot per page; the dot of [currentPage] is filled with the primary colour.
 */
@Composable
fun PagerIndicator(modifier: Modifier = Modifier, pageCount: Int, currentPage: Int) {
    Row(
        modifier = modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // A pageCount of 0 draws no dots. A currentPage outside 0 until pageCount highlights none:
        // pageCount 3 with currentPage 3 gives three nuance200 dots.
        repeat(pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(if (page == currentPage) AppTheme.colors.primary300 else AppTheme.colors.nuance200)
            )
        }
    }
}
