package fr.velnerel.template.ui.roadbooks.roadBookCreation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Step run by flatMapLatest for the road book configurations; the incoming value is ignored
private suspend fun FlowCollector<Unit>.emitRoadBooksConfigurations(
    model: RoadBookCreationViewModel,
    unit: Unit
) {
    // The inner flow emits nothing itself, so collecting it only runs onRoadBookClicked once with
    // the current road book id.
    emitAll(flow {
        model.onRoadBookClicked(model.roadBookId.value)
    })
}
