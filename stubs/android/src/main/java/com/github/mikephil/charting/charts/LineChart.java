// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, not served): a view that draws its data's
// lines plainly, scaled to its size, with the minimum and maximum of the enabled axes and, when there are fewer entries
// than the maximum visible value count, each entry's value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxVisibleValueCount = 100;
    private LineData data;

    /**
     * This stub has only a Context constructor, so the chart cannot be inflated from a layout
     * here. MPAndroidChart's LineChart also takes an AttributeSet.
     */
    public LineChart(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        textPaint.setTextSize(10 * density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * onDraw here never draws the description or the legend, while MPAndroidChart draws both by
     * default.
     */
    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null data leaves the view blank here, where MPAndroidChart writes its no-data text.
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        float margin = textPaint.getTextSize() * 3;
        float left = axisLeft.isEnabled() ? margin : 0;
        float right = getWidth() - (axisRight.isEnabled() ? margin : 0);
        float top = textPaint.getTextSize() * (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.TOP ? 2 : 1);
        float bottom = getHeight() - textPaint.getTextSize() * (xAxis.isEnabled() && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? 2 : 1);
        float scaleX = maxX > minX ? (right - left) / (maxX - minX) : 0;
        float scaleY = maxY > minY ? (bottom - top) / (maxY - minY) : 0;
        boolean drawValues = data.getEntryCount() < maxVisibleValueCount;

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            linePaint.setColor(set.getColor());
            for (int i = 0; i < entries.size(); i++) {
                float x = left + (entries.get(i).getX() - minX) * scaleX;
                float y = bottom - (entries.get(i).getY() - minY) * scaleY;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 3, linePaint);
                }
                if (drawValues) {
                    List<Integer> colors = set.getValueTextColors();
                    textPaint.setColor(colors.get(i % colors.size()));
                    canvas.drawText(String.valueOf(entries.get(i).getY()), x, y - linePaint.getStrokeWidth() * 4, textPaint);
                }
            }
            canvas.drawPath(path, linePaint);
        }

        // Each enabled axis shows only the data's minimum and maximum, with no grid lines.
        // MPAndroidChart spaces several labels and grid lines over the range.
        if (axisLeft.isEnabled()) {
            drawLabels(canvas, axisLeft.getTextColor(), 0, bottom, 0, top, minY, maxY);
        }
        if (axisRight.isEnabled()) {
            drawLabels(canvas, axisRight.getTextColor(), right, bottom, right, top, minY, maxY);
        }
        if (xAxis.isEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? getHeight() : textPaint.getTextSize();
            drawLabels(canvas, xAxis.getTextColor(), left, y, right - margin, y, minX, maxX);
        }
    }

    private void drawLabels(Canvas canvas, int color, float x1, float y1, float x2, float y2, float min, float max) {
        textPaint.setColor(color);
        canvas.drawText(String.valueOf(min), x1, y1, textPaint);
        canvas.drawText(String.valueOf(max), x2, y2, textPaint);
    }
}
