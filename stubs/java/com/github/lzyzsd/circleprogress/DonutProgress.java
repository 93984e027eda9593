// Stand-in for the circleprogress library's DonutProgress, written for this project: a grey ring,
// an orange arc for the progress (0..100) and "N%" in the middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {

    private static final int ARC_COLOR = 0xFFFF683A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        float radius = (size - stroke) / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(ARC_COLOR);
        canvas.drawArc(oval, -90, progress / 100 * 360, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = cy - (paint.ascent() + paint.descent()) / 2;
        canvas.drawText(Math.round(progress) + "%", cx, baseline, paint);
    }
}
