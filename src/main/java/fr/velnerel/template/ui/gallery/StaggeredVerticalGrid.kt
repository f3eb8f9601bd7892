/*
 * Lays out children in equal-width columns, putting each ordinary item at the top of the currently
 * shortest column, with optional full-width items at the start and end. A remembered MeasurePolicy
 * measures the children in order and keeps each column's running height in an IntArray. It records
 * each placeable's offset in a map, then places them in measurement order. Heights come from
 * itemHeight when it is nonzero, and otherwise are derived from the column width. Unbounded width
 * fails the check.
 */
package fr.velnerel.template.ui.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.random.Random

/**
 * A Vertical Staggered Grid layout.
 */
@Composable
fun StaggeredVerticalGrid(
    modifier: Modifier = Modifier,
    columns: Int = 3,
    itemHeight: Int = 0,
    firstItemFullWidth: Boolean = false,
    lastItemFullWidth: Boolean = true,
    content: @Composable () -> Unit,
) {
    // Keyed on the layout parameters, so the policy is rebuilt only when one of them changes, not
    // when the content changes.
    val measurePolicy = remember(columns, itemHeight, firstItemFullWidth, lastItemFullWidth) {
        MeasurePolicy { measurables, constraints ->
            check(constraints.hasBoundedWidth) {
                "Unbounded width not supported"
            }
            // Integer division, so 1000px over 3 columns gives 333 and leaves 1px unused on the
            // right; zero columns throws ArithmeticException.
            val columnWidth = constraints.maxWidth / columns

            val childConstraints: Constraints = constraints.copy(maxWidth = columnWidth)
            // Full-width items span the whole width; without itemHeight, a 333px column gives
            // heights between 200 and 499.
            val lastRowConstraints: Constraints = constraints.copy(
                maxWidth = constraints.maxWidth,
                minHeight = if (itemHeight != 0) itemHeight else minOf(200, (columnWidth * 1.5).toInt()),
                maxHeight = if (itemHeight != 0) itemHeight else (columnWidth * 1.5).toInt(),
            )
            val columnHeights = IntArray(columns) { 0 }
            val placeables: MutableMap<Placeable, Pair<Int, Int>> = mutableMapOf()
            val listOfPlaceables: MutableList<Placeable> = mutableListOf()

            measurables.forEachIndexed { index, measurable ->
                val placeable: Placeable

                when {
                    // Because && binds tighter than ||, this branch takes the first or last item
                    // when its flag is set. The item starts at the tallest column's height and
                    // raises every column, so later items stack below it.
                    index == 0 && firstItemFullWidth || index == measurables.size - 1 && lastItemFullWidth -> {
                        val columnIndex = columnHeights.longestColumn()
                        placeable = measurable.measure(lastRowConstraints)
                        placeables[placeable] = Pair(0, columnHeights[columnIndex])
                        repeat(columnHeights.size) {
                            columnHeights[it] += placeable.height
                        }
                    }

                    // Catches the items just before the full-width last one; with 10 items and 3
                    // columns, indices 6 to 8 land here, while 9 is taken by the branch above.
                    index >= measurables.size - 1 - columns && lastItemFullWidth -> {
                        val columnIndex = columnHeights.shortestColumn()
                        val shortestHeight: Int = columnHeights[columnIndex]
                        val longestHeight: Int = columnHeights[columnHeights.longestColumn()]
                        // Fill the gap so the columns end level before the full-width last item
                        val spaceNeeded: Int = if (itemHeight != 0) {
                            itemHeight
                        } else {
                            -(shortestHeight - longestHeight)
                        }
                        // Without itemHeight, this is the tallest minus the shortest column;
                        // heights 300, 450, 380 give the first column a 150px item, and level
                        // columns give 0.
                        placeable = measurable.measure(
                            childConstraints.copy(
                                minHeight = spaceNeeded,
                                maxHeight = spaceNeeded,
                            ),
                        )
                        placeables[placeable] = Pair(columnWidth * columnIndex, columnHeights[columnIndex])
                        columnHeights[columnIndex] += placeable.height
                    }

                    else -> {
                        val columnIndex = columnHeights.shortestColumn()
                        // Without itemHeight, the height cap is drawn at random from columnWidth
                        // up to, but not including, twice that width. It is drawn again on every
                        // measure pass, so item heights can change on each remeasure.
                        placeable = measurable.measure(
                            childConstraints.copy(
                                maxHeight = if (itemHeight != 0) itemHeight else Random.nextInt(columnWidth, columnWidth * 2),
                            ),
                        )
                        placeables[placeable] = Pair(columnWidth * columnIndex, columnHeights[columnIndex])
                        columnHeights[columnIndex] += placeable.height
                    }
                }

                listOfPlaceables.add(placeable)
            }

            // The tallest column sets the height, clamped into the incoming constraints; children
            // below a clamped maxHeight are still placed.
            val layoutHeight = (columnHeights.maxOrNull() ?: constraints.minHeight).coerceIn(
                minimumValue = constraints.minHeight,
                maximumValue = constraints.maxHeight,
            )
            layout(constraints.maxWidth, layoutHeight) {
                listOfPlaceables.forEach { placeable ->
                    placeables[placeable]?.let { (x, y) ->
                        placeable.place(x, y)
                    }
                }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * Gives the first index holding the maximum; max() throws on an empty array.
 */
private fun IntArray.longestColumn(): Int {
    val maxHeight: Int = this.max()
    return this.indexOf(maxHeight)
}

/**
 * A strict comparison keeps the first minimum, so ties go to the leftmost column; an empty array
 * gives 0.
 */
private fun IntArray.shortestColumn(): Int {
    var minHeight = Int.MAX_VALUE
    var columnIndex = 0
    forEachIndexed { index, height ->
        if (height < minHeight) {
            minHeight = height
            columnIndex = index
        }
    }
    return columnIndex
}
