// Stands in for com.bigkoo.quicksidebar.listener.OnQuickSideBarTouchListener (quicksidebar, not served).
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    /**
     * @param letter   the letter under the finger
     * @param position its index in the letters given to QuickSideBarView.setLetters
     * @param y        the middle of that letter, in the side bar's coordinates
     */
    void onLetterChanged(String letter, int position, float y);

    void onLetterTouching(boolean touching);
}
