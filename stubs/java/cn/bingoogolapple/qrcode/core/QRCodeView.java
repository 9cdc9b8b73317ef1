// Stands in for cn.bingoogolapple.qrcode.core.QRCodeView (bga-qrcode, not served): the camera scanning view. The
// camera is a device this build has none of, so this view opens no camera and reports no scan: it only draws the
// scan frame once showScanRect() is called. The Delegate keeps the library's two callbacks.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate delegate;
    private boolean showScanRect;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(BGAQRCodeUtil.dp2px(context, 2));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** No camera here: nothing is opened. */
    public void startCamera() {
    }

    /** No camera here: nothing to release. */
    public void stopCamera() {
    }

    public void showScanRect() {
        showScanRect = true;
        invalidate();
    }

    /** No camera here: no frame is ever decoded, so the delegate is not called. */
    public void startSpotDelay(int delay) {
    }

    public void onDestroy() {
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showScanRect) {
            int side = Math.min(getWidth(), getHeight()) * 3 / 5;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
