// Stand-in for MPAndroidChart's chart base class, written for this project: data, description
// and paint shared by LineChart and PieChart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;

public abstract class Chart<D> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected D data;
    private final ComponentBase description = new ComponentBase();

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(D data) {
        this.data = data;
        invalidate();
    }

    public ComponentBase getDescription() {
        return description;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
