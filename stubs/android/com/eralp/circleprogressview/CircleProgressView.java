/*
 * Stand-in for the CircleProgressView library, served by no registry here: draws the progress
 * (0 to 100) as an arc on a gray ring, with the percentage in the middle when text is enabled.
 */
package com.eralp.circleprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private boolean textEnabled = true;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke, colors and text size are fixed here and attrs reaches only View, unlike the
        // library, which styles the view from its own layout attributes.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.rgb(46, 125, 50));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(3 * stroke);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ringPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, ringPaint);
        canvas.drawArc(oval, -90, 360 * progress / 100, false, arcPaint);
        if (textEnabled) {
            canvas.drawText((int) progress + "%", getWidth() / 2f, getHeight() / 2f + inset, textPaint);
        }
    }
}
