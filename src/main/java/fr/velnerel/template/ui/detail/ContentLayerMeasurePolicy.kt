/*
 * Measure policy that hands a constraint layout to Measurer2. Measurement solves the constraint
 * set against the incoming constraints and fills a placeable map. The placement block then
 * positions the children from that same map. Two state reads register this pass as a reader, so
 * writes to either state rerun it.
 */
package fr.velnerel.template.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ContentLayerMeasurePolicy(
  private val contentTracker: MutableState<*>,
  private val measurer: Measurer2,
  private val constraintSet: ConstraintSetForInlineDsl,
  private val optimizationLevel: Int,
  private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
      // A new map is made on every pass; performMeasure fills it and performLayout reads it, so
      // both phases must use this same instance.
      val placeableMap = LinkedHashMap<Measurable, Placeable>()
      // Reading the states makes this measurement observe their changes
      contentTracker.value
      var outputSize = measurer.performMeasure(constraints, layoutDirection, constraintSet, measurables, placeableMap, optimizationLevel)
      // ContentLayerToggleRemeasure flips this flag and also sets knownDirty on the constraint
      // set, so a toggle reruns this pass against a set flagged as dirty.
      remeasureRequesterState.value
      // The reported size is exactly what the solver returned, and children are placed only when
      // this block runs after measurement.
      return layout(width = outputSize.width, height = outputSize.height) {
        measurer.performLayout(this@layout, measurables, placeableMap)
      }
    }
}
