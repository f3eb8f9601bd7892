/*
 * Recompose callback for the detail pager. It keeps the full argument list of one
 * recomposeDetailPager call, pager state and visible-index state included, and forwards it again
 * together with the composer and change mask it is invoked with.
 */
package fr.velnerel.template.ui.detail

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
 * visibleState, selectedState and expandedState are held by reference, so what a replay sees
 * depends on their values at that moment. pagerState, the header composable and bodyContent are
 * the exact instances captured at construction.
 */
class DetailScreenLambda2(
  val pagerState: PagerState,
  val detaillable: Detaillable,
  val objects: TrailsObjects,
  val items: List<Detaillable>,
  val title: String,
  val mapComponent: MapComponent,
  val tags: List<Detaillable>,
  val detail: Detail,
  val extras: HashMap<String, Any>,
  val bodyContent: (item: Detaillable, onItemClick: (Detaillable) -> Unit, selectedItem: Detaillable?, visibleIndex: Int?) -> Unit,
  val subtitle: String,
  val header: @Composable () -> Unit,
  val selectedState: MutableState<Detaillable?>,
  val expandedState: MutableState<Boolean>,
  val visibleState: MutableState<Int?>,
  val modifier: Modifier,
  val mapViewModel: MapViewModel,
  val first: Int,
  val second: Int,
  val third: Int,
) : Function2<Composer?, Int, Any?> {
  // Replays the captured arguments when the scope is recomposed
  override operator fun invoke(composer: Composer?, changed: Int): Any {
    // The argument order must match recomposeDetailPager's parameters: title and subtitle are both
    // Strings and first through third are all Ints, so a misordering would compile and pass the
    // wrong values.
    return recomposeDetailPager(
      pagerState,
      detaillable,
      objects,
      items,
      title,
      mapComponent,
      tags,
      detail,
      extras,
      bodyContent,
      subtitle,
      header,
      selectedState,
      expandedState,
      visibleState,
      modifier,
      mapViewModel,
      first,
      second,
      third,
      composer,
      changed
    )
  }
}
