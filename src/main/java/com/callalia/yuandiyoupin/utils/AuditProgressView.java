/*
 * Draws one step of a step line that callers assemble by adding several of these views in a row
 * and setting each one's flags. Every flag setter stores its value and calls invalidate, so the
 * next onDraw uses it. setStepCount calls requestLayout instead, because the count changes the
 * measured width. The width comes only from the screen width, whatever the parent allows. The
 * height is a 30dp band for the dot and connectors, one line of text, and 10dp below.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.callalia.yuandiyoupin.R;

/**
 * One step of a horizontal progress line (the steps of an after-sale request), a row of these
 * added side by side: a dot with a connector to the left (not on the first step) and one to the
 * right (not on the last), the label under the dot. The dot and the left connector take the done
 * colour when this step is complete, the right connector when the next one is. Each step is
 * 1/stepCount of the screen width.
 */
public class AuditProgressView extends View {

    /**
     * Never below 1, because setStepCount clamps it; this keeps the division in onMeasure away
     * from zero.
     */
    private int stepCount = 1;
    private boolean isCurrentComplete;
    private boolean isNextComplete;
    private boolean isFirstStep;
    private boolean isLastStep;
    private String text = "";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int completeColor;
    private final int undoneColor;
    private final float density;

    public AuditProgressView(Context context) {
        this(context, null);
    }

    public AuditProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        completeColor = ContextCompat.getColor(context, R.color.ThmeColor);
        undoneColor = ContextCompat.getColor(context, R.color.textColor5);
        textPaint.setColor(ContextCompat.getColor(context, R.color.textColor3));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2 * density);
    }

    public void setStepCount(int stepCount) {
        // For example, 0 or -3 both become 1.
        this.stepCount = stepCount > 0 ? stepCount : 1;
        requestLayout();
    }

    public void setIsCurrentComplete(boolean isCurrentComplete) {
        this.isCurrentComplete = isCurrentComplete;
        invalidate();
    }

    public void setIsNextComplete(boolean isNextComplete) {
        this.isNextComplete = isNextComplete;
        invalidate();
    }

    public void setIsFirstStep(boolean isFirstStep) {
        this.isFirstStep = isFirstStep;
        invalidate();
    }

    public void setIsLastStep(boolean isLastStep) {
        this.isLastStep = isLastStep;
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // widthMeasureSpec is ignored. Integer division drops the remainder: a 1080px screen with
        // 7 steps gives 154px each, 1078px in all.
        int width = getResources().getDisplayMetrics().widthPixels / stepCount;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // At density 3 this is 90px for the dot band, plus the text line height, plus 30px.
        int height = (int) (30 * density + (fm.descent - fm.ascent) + 10 * density);
        // resolveSize lets an exact or at-most height from the parent limit the wanted height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        // The dot's centre sits in the middle of the 30dp band.
        float cy = 15 * density;
        float radius = 6 * density;
        if (!isFirstStep) {
            paint.setColor(isCurrentComplete ? completeColor : undoneColor);
            // The connector stops at the circle's edge instead of running to the centre.
            canvas.drawLine(0, cy, cx - radius, cy, paint);
        }
        if (!isLastStep) {
            paint.setColor(isNextComplete ? completeColor : undoneColor);
            canvas.drawLine(cx + radius, cy, getWidth(), cy, paint);
        }
        // The dot is drawn after both connectors, so it lies on top of their ends.
        paint.setColor(isCurrentComplete ? completeColor : undoneColor);
        canvas.drawCircle(cx, cy, radius, paint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so the baseline lands one ascent below 30dp and the text's top lines
        // up with the bottom of the dot band.
        canvas.drawText(text, cx, 30 * density - fm.ascent, textPaint);
    }
}
