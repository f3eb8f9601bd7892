/*
 * Wraps a fixed set of grid inputs in a composable lambda object, so calling it runs
 * modeGridLambda1 with exactly the values captured at construction.
 */
package fr.velnerel.template.ui.openexplore.list

import androidx.compose.runtime.Composable
import com.mapbox.mapboxsdk.geometry.LatLng
import fr.velnerel.template.templatedata.enums.ListContent
import fr.velnerel.template.templatedata.enums.SectionMode
import fr.velnerel.template.templatedata.vo.ComplementaryInfo

class ModeGridComposableContent(
    private val items: List<Any>,
    private val sectionItems: List<Any>,
    private val content: ListContent,
    private val mode: SectionMode,
    private val onClick: (Any) -> Unit,
    private val headers: List<Any>,
    private val complementaryInfo: ComplementaryInfo,
    private val otherComplementaryInfo: ComplementaryInfo,
    private val location: LatLng,
    private val index: Int
) : @Composable () -> Unit {
    /**
     * Arguments are forwarded in constructor order, and because every field is a val, each
     * invocation renders from the same captured lists, callbacks, location and index.
     */
    @Composable
    override fun invoke() = modeGridLambda1(
        items,
        sectionItems,
        content,
        mode,
        onClick,
        headers,
        complementaryInfo,
        otherComplementaryInfo,
        location,
        index
    )
}
