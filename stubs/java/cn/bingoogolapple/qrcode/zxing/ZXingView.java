// Stands in for cn.bingoogolapple.qrcode.zxing.ZXingView (bga-qrcode, not served): the zxing flavour of the
// scanning view; see QRCodeView (no camera here).
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
