// Stand-in for MPAndroidChart's XAxis, written for this project: settings are accepted and ignored.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setAxisMaximum(float max) {
    }
}
