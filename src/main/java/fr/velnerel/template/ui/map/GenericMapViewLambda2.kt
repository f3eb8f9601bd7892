/*
 * GenericMapViewLambda2 is a composable-style Function2 that holds 27 values captured at
 * construction. When invoked with a Composer and an Int, it passes them, followed by those two
 * arguments, to genericMapViewLambda. Nothing is computed here: the object only carries the
 * arguments until the call.
 */
package fr.velnerel.template.ui.map

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.quiz.QuizQuestionViewModel

class GenericMapViewLambda2(
    private val text: String,
    private val mapComponent: MapComponent,
    private val markers: List<Any?>,
    private val modifier: Modifier,
    private val ints: IntArray,
    private val flag1: Boolean,
    private val flag2: Boolean,
    private val flag3: Boolean,
    private val flag4: Boolean,
    private val items: List<Any?>,
    private val mapOne: Map<Any?, Any?>,
    private val mapTwo: Map<Any?, Any?>,
    private val items2: List<Any?>,
    private val title: String,
    private val subtitle: String,
    private val color: Color,
    private val trails: TrailsObjects,
    private val flag5: Boolean,
    private val onEvent: (Any?, Any?) -> Any?,
    private val onDismiss: () -> Unit,
    private val zoomConfiguration: ZoomConfiguration,
    private val quizViewModel: QuizQuestionViewModel,
    private val mapViewModel: MapViewModel,
    private val int1: Int,
    private val int2: Int,
    private val int3: Int,
    private val int4: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(p1: Composer, p2: Int) {
        // The arguments follow the constructor's declaration order and are positional, so adding,
        // removing or reordering a field means changing this call and genericMapViewLambda's
        // parameter list in step.
        genericMapViewLambda(text, mapComponent, markers, modifier, ints, flag1, flag2, flag3, flag4, items, mapOne,
            mapTwo, items2, title, subtitle, color, trails, flag5, onEvent, onDismiss, zoomConfiguration, quizViewModel,
            mapViewModel, int1, int2, int3, int4, p1, p2)
    }
}
