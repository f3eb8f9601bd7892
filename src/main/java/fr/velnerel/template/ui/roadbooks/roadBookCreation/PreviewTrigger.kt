/*
 * Emits one Unit value into the receiving flow collector as a bare signal.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Unit>.emitPreviewTrigger() {
    emit(Unit)
}
