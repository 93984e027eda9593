// Stand-in for MPAndroidChart's PieEntry, written for this project: a slice value (label unused).
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;

    public PieEntry(float value, String label) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
