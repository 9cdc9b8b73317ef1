/*
 * A vertical LinearLayout that inflates a title bar with a back button and a title. It takes its
 * text from the layout's android:text, gives itself the theme colour when the layout sets no
 * background, and makes the back button finish the hosting Activity.
 */
package com.callalia.customeview.titleview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalia.yuandiyoupin.R;

/**
 * 标题栏：左边返回（关闭所在的 Activity），中间标题。
 * 标题取布局里的 android:text；布局没给背景时用主题色，白字可读。
 */
public class ZQTitleView extends LinearLayout {

    public ZQTitleView(Context context) {
        this(context, null);
    }

    public ZQTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // By this point super has applied any android:background from the layout, so the theme
        // colour only fills in when none was given.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.ThmeColor));
        }
        LayoutInflater.from(context).inflate(R.layout.zq_title_view, this, true);
        // Reads android:text from the XML attributes. When it is absent, getText returns null and
        // the title is left empty. The TypedArray is recycled straight after use.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.zq_title_text)).setText(a.getText(0));
        a.recycle();
        findViewById(R.id.zq_title_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the context is not an Activity, for example a wrapped context, the back
                // button does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }
}
