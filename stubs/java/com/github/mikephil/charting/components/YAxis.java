// Stand-in for MPAndroidChart's YAxis, written for this project: settings are accepted and ignored.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    public void setGranularity(float granularity) {
    }
}
