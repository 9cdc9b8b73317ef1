/*
 * One-method callback from an activity to its goods fragment, carrying the chosen spec text.
 */
package com.callalia.yuandiyoupin.core.ui.shop;

/**
 * A goods page fragment registers itself through setListener on its activity; the activity calls
 * it with the chosen spec names whenever the spec dialog reports a choice, and the fragment shows
 * them in tv_gg.
 */
public interface Listener {
    void listener(String title);
}
