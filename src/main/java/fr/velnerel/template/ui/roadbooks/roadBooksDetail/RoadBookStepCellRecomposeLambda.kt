/*
 * Keeps every argument of one RoadBookStepCell call as fields so that, when invoked with a
 * composer and a flag value, it passes all of them unchanged to restartRoadBookStepCell along with
 * those two values.
 */
package fr.velnerel.template.ui.roadbooks.roadBooksDetail

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Recomposition callback of RoadBookStepCell: replays the call with the captured arguments.
 */
class RoadBookStepCellRecomposeLambda(
    val startTime: Long,
    val endTime: Long,
    val distance: Double,
    val duration: Double,
    val index: Int,
    val startLocation: String,
    val endLocation: String,
    val isFirst: Boolean,
    val isLast: Boolean,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Any?, Any?, Any> {
    /**
     * The two untyped parameters are cast to Composer and Int; any other runtime types throw
     * ClassCastException before restartRoadBookStepCell is reached.
     */
    override fun invoke(composer: Any?, changedFlags: Any?): Any {
        return restartRoadBookStepCell(
            this.startTime,
            this.endTime,
            this.distance,
            this.duration,
            this.index,
            this.startLocation,
            this.endLocation,
            this.isFirst,
            this.isLast,
            this.onClick,
            this.modifier,
            this.changed,
            this.changed1,
            this.defaults,
            composer as Composer,
            changedFlags as Int
        )
    }
}
