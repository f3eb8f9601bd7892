// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart, not served): the x axis and its side.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * Only two of MPAndroidChart's five positions: BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE are
     * absent.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
