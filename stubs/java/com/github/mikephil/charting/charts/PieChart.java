// Stand-in for MPAndroidChart's PieChart, written for this project: draws one slice per entry
// and a centre circle in the hole colour; no labels, centre text or legend are drawn.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Slices start at the top and run clockwise, sized by value over the sum, and a sum of zero or
 * less draws nothing. Null data leaves this view blank, whereas MPAndroidChart shows its no-data
 * text.
 */
public class PieChart extends Chart<PieData> {

    private final ComponentBase legend = new ComponentBase();
    private final RectF oval = new RectF();
    private int holeColor = Color.WHITE;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setCenterTextColor(int color) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public ComponentBase getLegend() {
        return legend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        List<PieEntry> entries = data.getDataSet().getEntries();
        float sum = 0;
        for (PieEntry e : entries) {
            sum += e.getValue();
        }
        if (sum <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dp(8);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int[] colors = data.getDataSet().getColors();
        paint.setStyle(Paint.Style.FILL);
        float start = -90;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / sum * 360;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius / 2, paint);
    }
}
