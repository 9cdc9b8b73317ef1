// Stands in for com.google.android.flexbox.FlexDirection (flexbox-layout, not served): the main axis of the items.
package com.google.android.flexbox;

public interface FlexDirection {
    /** Items go left to right. */
    int ROW = 0;
}
