/*
 * Custom view that draws a progress ring and a centred label. Each setter stores its value and
 * calls invalidate, so the next onDraw uses it.
 */
package com.calralia.courier.my_library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled to progress / max, with a text and its suffix in the middle.
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxValue = 100;
    private int progress;
    private int progressColor = Color.GRAY;
    private String text = "";
    private String suffix = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** What the ring shows in its middle. */
    public String getDisplayedText() {
        return text + suffix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is one tenth of the shorter side thick; for example, a 200×100 view gets a 10
        // px stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ringPaint.setStrokeWidth(stroke);
        // The stroke is drawn centred on the oval's edge, so insetting by a full stroke keeps the
        // ring half a stroke inside the view.
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(progressColor);
        // The arc starts at 12 o'clock and sweeps 360·progress/max degrees, so 25 of 100 gives
        // 90°. A max of zero or less draws no arc instead of dividing by zero.
        canvas.drawArc(oval, -90, maxValue <= 0 ? 0 : 360f * progress / maxValue, false, ringPaint);
        textPaint.setTextSize(getHeight() / 4f);
        // The text is a quarter of the view height. Shifting the baseline by half of ascent plus
        // descent centres the glyphs vertically on the midline, instead of resting them on it.
        canvas.drawText(getDisplayedText(), getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
