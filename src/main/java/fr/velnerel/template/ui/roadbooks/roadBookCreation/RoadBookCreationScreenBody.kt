/*
 * Bundles the road book creation screen's callbacks, token and ViewModels into a class whose
 * invoke is called like a composable with only the scaffold padding. Invoke reads the selected
 * configuration and shows ErrorScreen when it is null, or otherwise hands the configuration and
 * every held dependency to RoadBookCreationContent.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import fr.velnerel.template.data.vo.RoadBookConfiguration
import fr.velnerel.template.ui.components.ErrorScreen
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.MapViewModel

class RoadBookCreationScreenBody(
	private val selectedConfiguration: State<RoadBookConfiguration?>,
	private val mapboxToken: String,
	private val goToDetailRoadBook: (roadBookId: String) -> Unit,
	private val goToStartPointSelection: () -> Unit,
	private val goToDetailScreen: (String, DetailType) -> Unit,
	private val roadBookCreationViewModel: RoadBookCreationViewModel,
	private val mapViewModel: MapViewModel
) {
	// Shows the creation content for the selected configuration, or an error screen when none is selected
	@Composable
	operator fun invoke(paddingValues: PaddingValues) {
		// Copying the value into a local lets the null check smart-cast it, and reading
		// State.value during composition makes a change of selection recompose this body.
		val configuration = selectedConfiguration.value
		if (configuration == null) {
			ErrorScreen()
		} else {
			RoadBookCreationContent(
				mapboxToken,
				configuration,
				goToDetailRoadBook,
				goToStartPointSelection,
				goToDetailScreen,
				roadBookCreationViewModel,
				mapViewModel
			)
		}
	}
}
