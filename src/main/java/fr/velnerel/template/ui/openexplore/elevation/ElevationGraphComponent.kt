/*
 * Renders an elevation card: a rounded dark panel with a title built from two point names, a line
 * of elevation figures and a line chart. ElevationGraph lays out the card and passes the entries
 * of its ElevationData to the private Graph. Graph wraps an MPAndroidChart LineChart in Compose
 * through AndroidView. The chart view is created and styled once, but its data is rebuilt from the
 * current entries on every update pass.
 */
package fr.velnerel.template.ui.openexplore.elevation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import fr.velnerel.template.R
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.utils.ElevationData

/**
 * Uses both endpoints only for their names; every figure and chart entry comes from elevationData.
 */
@Composable
fun ElevationGraph(modifier: Modifier = Modifier, firstPoint: Point, secondPoint: Point, elevationData: ElevationData) {
    // Modifier order matters: the outer 30dp padding stays outside the painted background as a
    // margin, clip keeps the content inside the rounded corners, and the 20dp padding after it
    // insets the content within the panel.
    Column(
        modifier = modifier
            .padding(30.dp)
            .background(Color.DarkGray, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .padding(20.dp)
    ) {
        // A missing point name is replaced by an empty string, so the title still formats with
        // nothing in that slot.
        Text(
            text = stringResource(R.string.open_explore_elevation_graph_title, firstPoint.name ?: "", secondPoint.name ?: ""),
            color = Color.White
        )

        // The third format argument is distance divided by 1000, so a distance of 4000 is shown as
        // 4.
        Text(
            text = stringResource(
                R.string.open_explore_elevation_graph_data_v2, elevationData.denivelePos, elevationData.deniveleNeg, (elevationData.distance/1000)
            ),
            color = AppTheme.colors.nuance0_white
        )

        Graph(elevationData.entries)
    }
}

@Composable
private fun Graph(list: List<Entry>){
    // factory runs once to build the chart and set axis, legend and text styling that stays on the
    // view. update runs after it and on each recomposition, replacing only the data set, so a new
    // entries list redraws without recreating the chart.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        factory = { context: Context ->
            val chart = LineChart(context)

            chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            chart.axisRight.isEnabled = false
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.setMaxVisibleValueCount(10)

            val lineDataSet = LineDataSet(list, "")
            lineDataSet.isHighlightEnabled = false
            lineDataSet.setDrawCircles(false)
            lineDataSet.color = ContextCompat.getColor(context, android.R.color.white)
            lineDataSet.valueTextColors = listOf(ContextCompat.getColor(context, android.R.color.white))

            val lineData = LineData(lineDataSet)

            chart.xAxis.textColor = ContextCompat.getColor(context, android.R.color.white)
            chart.axisLeft.textColor = ContextCompat.getColor(context, android.R.color.white)

            chart.data = lineData
            chart.invalidate()

            chart
        },
        update = {
            val lineDataSet = LineDataSet(list, "")
            lineDataSet.isHighlightEnabled = false
            lineDataSet.setDrawCircles(false)
            lineDataSet.color = ContextCompat.getColor(it.context, android.R.color.white)
            lineDataSet.valueTextColors = listOf(ContextCompat.getColor(it.context, android.R.color.white))

            val lineData = LineData(lineDataSet)

            it.data = lineData
            it.invalidate()
        }
    )
}
