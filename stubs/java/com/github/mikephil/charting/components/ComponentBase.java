// Stand-in for MPAndroidChart's chart components, written for this project: an axis,
// description or legend; none of them is drawn, so switching one off changes nothing.
package com.github.mikephil.charting.components;

public class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
