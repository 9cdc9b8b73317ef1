// Stands in for com.google.android.flexbox.FlexWrap (flexbox-layout, not served): whether items wrap to new lines.
package com.google.android.flexbox;

public interface FlexWrap {
    /** Items that do not fit go on to the next line. */
    int WRAP = 1;
}
