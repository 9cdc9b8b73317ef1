// Stands in for com.bigkoo.quicksidebar.QuickSideBarTipsView (quicksidebar, not served): the bubble beside the
// side bar that shows the touched letter at the height where it was touched.
package com.bigkoo.quicksidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class QuickSideBarTipsView extends View {
    private String text;
    private float centerY;
    private final float radius;
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius, colours and text size are fixed in this stub; the library's tips view reads
        // them from its XML attributes, which are ignored here.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        bubblePaint.setColor(0xCC333333);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
    }

    public void setText(String text, int position, float y) {
        this.text = text;
        this.centerY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text == null) {
            return;
        }
        float cx = getWidth() - radius;
        float cy = Math.max(radius, Math.min(centerY, getHeight() - radius));
        canvas.drawCircle(cx, cy, radius, bubblePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.bottom + fm.top) / 2, textPaint);
    }
}
