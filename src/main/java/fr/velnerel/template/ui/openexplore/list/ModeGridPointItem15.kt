/*
 * Draws one lazy-grid cell from a list that holds only points. invoke casts the item at the grid
 * index to PointWithDetails and draws it with PointGridCell, passing the shared types, click
 * handler, both complementary-info values and the optional location. Recomposition is skipped when
 * the composer reports scope and index unchanged.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.data.vo.BaseVO
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

class ModeGridPointItem15(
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
        // The scope's change state is fetched only when the caller left mask 6 unset: 4 if
        // changed, otherwise 2.
        if ((p4 and 6) == 0) {
            dirty = (if (p3.changed(p1)) 4 else 2) or p4
        }
        if ((p4 and 0x30) == 0) {
            dirty = dirty or (if (p3.changed(p2)) 32 else 16)
        }
        // Masking dirty with 0x93 and finding 146 means both inputs are unchanged and bit 128 came
        // from p4; for example 2|16|128 = 146 lets the composer skip to the group end.
        if (p3.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    699646206, dirty, -1,
                    "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:542)"
                )
            }
            // A null or non-point item at this index throws ClassCastException.
            val details = items[p2] as PointWithDetails
            // A keyed replace group wraps the cell so its slots stay grouped under one key.
            p3.startReplaceGroup(-798723468)
            PointGridCell(details, types, onItemClicked, topComplementaryInfo, bottomComplementaryInfo, location, p3, 0)
            p3.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            p3.skipToGroupEnd()
        }
    }
}
