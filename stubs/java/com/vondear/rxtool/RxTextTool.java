// Stands in for com.vondear.rxtool.RxTextTool (RxTool library, not served): the span text builder, only
// getBuilder(text).into(TextView) as the app calls it.
package com.vondear.rxtool;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

        private Builder(CharSequence text) {
            if (text != null) {
                mBuilder.append(text);
            }
        }

        public void into(TextView textView) {
            if (textView != null) {
                textView.setText(mBuilder);
            }
        }
    }
}
