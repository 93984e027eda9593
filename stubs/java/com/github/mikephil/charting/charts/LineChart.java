// Stand-in for MPAndroidChart's LineChart, written for this project: draws the entries as a
// polyline with a dot at each point; no axes, labels, touch or zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.List;

/**
 * Each entry is scaled into the view within 8 dp of padding, with larger y drawn higher, and
 * joined to the previous entry. animateX only redraws at once, whereas MPAndroidChart animates the
 * line over the given duration.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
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

    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet().getEntries().isEmpty()) {
            return;
        }
        List<Entry> entries = data.getDataSet().getEntries();
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (Entry e : entries) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        float pad = dp(8);
        paint.setColor(data.getDataSet().getColor());
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp(2));
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = scale(entries.get(i).getX(), minX, maxX, pad, getWidth() - pad);
            float y = scale(entries.get(i).getY(), minY, maxY, getHeight() - pad, pad);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, dp(3), paint);
            lastX = x;
            lastY = y;
        }
    }

    // Maps value from min..max onto from..to; a zero-width range maps to the middle.
    private static float scale(float value, float min, float max, float from, float to) {
        if (max == min) {
            return (from + to) / 2;
        }
        return from + (value - min) / (max - min) * (to - from);
    }
}
