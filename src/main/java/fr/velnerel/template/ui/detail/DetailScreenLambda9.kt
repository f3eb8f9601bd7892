/*
 * Recompose callback for the top-level detail screen. It stores the arguments of one
 * recomposeDetailScreen call, including the navigation style and the back and retry callbacks, and
 * calls that function again with them plus the composer and change mask it receives.
 */
package fr.velnerel.template.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.enums.NavigationStyle
import fr.velnerel.template.templatedata.vo.Detail
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.openexplore.map.MapViewModel

/**
 * onBack, onRetry and onPageChange are the callback instances captured at construction, so a
 * replay calls those exact functions. selectedState and expandedState are shared state holders,
 * and the screen reads their current values rather than captured copies.
 */
class DetailScreenLambda9(
  val detaillable: Detaillable,
  val items: List<Detaillable>,
  val objects: TrailsObjects,
  val tags: List<Detaillable>,
  val title: String,
  val mapComponent: MapComponent,
  val detail: Detail,
  val style: NavigationStyle,
  val extras: HashMap<String, Any>,
  val bodyContent: (item: Detaillable, onItemClick: (Detaillable) -> Unit, selectedItem: Detaillable?, visibleIndex: Int?) -> Unit,
  val subtitle: String,
  val header: @Composable () -> Unit,
  val selectedState: MutableState<Detaillable?>,
  val expandedState: MutableState<Boolean>,
  val isLoading: Boolean,
  val onPageChange: (Detaillable) -> Unit,
  val showMap: Boolean,
  val showList: Boolean,
  val onBack: () -> Unit,
  val onRetry: () -> Unit,
  val mapViewModel: MapViewModel,
  val first: Int,
  val second: Int,
  val third: Int,
) : Function2<Composer?, Int, Any?> {
  // Replays the captured arguments when the scope is recomposed
  override operator fun invoke(composer: Composer?, changed: Int): Any {
    // The argument order must follow recomposeDetailScreen's parameters: isLoading, showMap and
    // showList are all Booleans, and first through third are all Ints, so swapping two of them
    // would compile and change behaviour.
    return recomposeDetailScreen(
      detaillable,
      items,
      objects,
      tags,
      title,
      mapComponent,
      detail,
      style,
      extras,
      bodyContent,
      subtitle,
      header,
      selectedState,
      expandedState,
      isLoading,
      onPageChange,
      showMap,
      showList,
      onBack,
      onRetry,
      mapViewModel,
      first,
      second,
      third,
      composer,
      changed
    )
  }
}
