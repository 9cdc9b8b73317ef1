/*
 * A VideoView that ignores its measure specs and the video's aspect ratio, always taking the
 * default display's full width and height, so playback stretches to fill the screen.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 始终铺满整个屏幕
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Display size is read on each measure pass, so a new orientation is picked up on the next
        // layout.
        int realWidth = wm.getDefaultDisplay().getWidth();
        int realHeight = wm.getDefaultDisplay().getHeight();

        setMeasuredDimension(realWidth,realHeight);
    }
}
