/*
 * Draws one lazy-grid cell for a list that mixes points and trails. The grid calls invoke with an
 * index, and the item at that index is cast to Detaillable. A type check then chooses
 * PointGridCell or TrailGridCell, and the shared types, click handler and both complementary-info
 * values go to the chosen cell. Recomposition is skipped when the composer reports the scope and
 * index unchanged.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.BaseVO
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

class ModeGridItemContent5(
    private val items: List<Any?>,
    private val types: List<Type>,
    private val onItemClicked: (BaseVO<*>) -> Unit,
    private val topComplementaryInfo: ComplementaryInfo,
    private val bottomComplementaryInfo: ComplementaryInfo,
    private val location: LatLng?
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        sourceInformation(p3, "C542@23993L22:LazyGridDsl.kt#7791vq")
        // Mark scope and index as changed or unchanged unless the caller already did
        var dirty = p4
        // Scope bits use mask 6; the composer is asked only if the caller left them unset, giving
        // 4 for changed and 2 for unchanged.
        if ((p4 and 6) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // Example: p4 = 128 with neither input changed gives dirty 128|2|16 = 146, so the first
        // argument is false and the composer may skip; p4 = 0 gives 18, and the first argument is
        // true.
        if (p3.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    699646206, dirty, -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:542)"
                )
            }
            // Every item must be a Detaillable; a null or any other type at this index throws
            // ClassCastException.
            val detaillable = items[p2] as Detaillable
            // Each branch opens its own group with a distinct key, so an index that switches
            // between point and trail gets fresh slots.
            p3.startReplaceGroup(-801803349)
            when {
                detaillable is PointWithDetails -> {
                    p3.startReplaceGroup(-801790206)
                    PointGridCell(detaillable, types, onItemClicked, topComplementaryInfo, bottomComplementaryInfo, location, p3, 0)
                    p3.endReplaceGroup()
                }
                detaillable is TrailWithDetails -> {
                    p3.startReplaceGroup(-801299786)
                    TrailGridCell(detaillable, types, onItemClicked, topComplementaryInfo, bottomComplementaryInfo, p3, 0)
                    p3.endReplaceGroup()
                }
                else -> {
                    // Items that are neither points nor trails render nothing but still open a
                    // keyed group.
                    p3.startReplaceGroup(-800905776)
                    p3.endReplaceGroup()
                }
            }
            p3.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p3.skipToGroupEnd()
        }
    }
}
