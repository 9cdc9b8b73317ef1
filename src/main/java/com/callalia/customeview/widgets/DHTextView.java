/*
 * An AppCompatTextView with no added behaviour. Its three constructors only forward to the parent,
 * so it can be used in layouts or code like a plain TextView.
 */
package com.callalia.customeview.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 底部导航栏（客服、店铺）上的文字按钮
 */
public class DHTextView extends AppCompatTextView {

    public DHTextView(Context context) {
        super(context);
    }

    public DHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DHTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
