// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart, not served): the entries of one line and
// how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    private boolean highlightEnabled = true;
    private boolean drawCircles = true;
    private int color = Color.rgb(140, 234, 255);
    /**
     * The default list is immutable, so adding to getValueTextColors() throws here. MPAndroidChart
     * starts with an ArrayList holding black.
     */
    private List<Integer> valueTextColors = Collections.singletonList(Color.BLACK);

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public List<Integer> getValueTextColors() {
        return valueTextColors;
    }

    public void setValueTextColors(List<Integer> colors) {
        valueTextColors = colors;
    }
}
