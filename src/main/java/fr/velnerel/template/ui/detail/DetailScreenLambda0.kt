/*
 * Recompose callback for the scrollable detail screen. It stores every argument of one
 * recomposeScrollableDetail call. When it is invoked with a composer and a change mask, it calls
 * that function again with the stored values.
 */
package fr.velnerel.template.ui.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.google.accompanist.pager.PagerState

import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.Detail
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.openexplore.map.MapViewModel

/**
 * Fields are fixed at construction. selectedState and expandedState are shared MutableState
 * objects, so a replay sees their current values instead of a copy. Plain values such as title,
 * isLoading, showMap and the onBack and onPageChange callbacks keep what they held when this
 * object was built.
 */
class DetailScreenLambda0(
  val scrollState: ScrollState,
  val detaillable: Detaillable,
  val objects: TrailsObjects,
  val title: String,
  val pagerState: PagerState,
  val items: List<Detaillable>,
  val subtitle: String,
  val mapComponent: MapComponent,
  val tags: List<Detaillable>,
  val detail: Detail,
  val extras: HashMap<String, Any>,
  val bodyContent: (item: Detaillable, onItemClick: (Detaillable) -> Unit, selectedItem: Detaillable?, visibleIndex: Int?) -> Unit,
  val caption: String,
  val header: @Composable () -> Unit,
  val selectedState: MutableState<Detaillable?>,
  val expandedState: MutableState<Boolean>,
  val isLoading: Boolean,
  val onPageChange: (Detaillable) -> Unit,
  val showMap: Boolean,
  val showList: Boolean,
  val onBack: () -> Unit,
  val modifier: Modifier,
  val mapViewModel: MapViewModel,
  val first: Int,
  val second: Int,
  val third: Int,
  val fourth: Int,
) : Function2<Composer?, Int, Any?> {
  // Replays the captured arguments when the scope is recomposed
  override operator fun invoke(composer: Composer?, changed: Int): Any {
    // Only composer and changed come from the caller. The order must match the target's parameter
    // list: title, subtitle and caption are all Strings and first through fourth are all Ints, so
    // a swap would still compile.
    return recomposeScrollableDetail(
      scrollState,
      detaillable,
      objects,
      title,
      pagerState,
      items,
      subtitle,
      mapComponent,
      tags,
      detail,
      extras,
      bodyContent,
      caption,
      header,
      selectedState,
      expandedState,
      isLoading,
      onPageChange,
      showMap,
      showList,
      onBack,
      modifier,
      mapViewModel,
      first,
      second,
      third,
      fourth,
      composer,
      changed
    )
  }
}
