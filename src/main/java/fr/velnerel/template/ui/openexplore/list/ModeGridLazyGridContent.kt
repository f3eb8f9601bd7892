/*
 * Packages the grid inputs into a lambda applied to a LazyGridScope, so the grid's content block
 * just forwards everything to modeGridLambda18.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

class ModeGridLazyGridContent(
    private val items: List<Any>,
    private val mode: SectionMode,
    private val content: ListContent,
    private val sectionItems: List<Any>,
    private val headers: List<Any>,
    private val onClick: (Any) -> Unit,
    private val complementaryInfo: ComplementaryInfo,
    private val otherComplementaryInfo: ComplementaryInfo,
    private val location: LatLng
) : (LazyGridScope) -> Unit {
    /**
     * The scope is passed last, after the captured values in constructor order; unlike
     * ModeGridComposableContent, no index is captured here.
     */
    override fun invoke(scope: LazyGridScope) = modeGridLambda18(
        items,
        mode,
        content,
        sectionItems,
        headers,
        onClick,
        complementaryInfo,
        otherComplementaryInfo,
        location,
        scope
    )
}
