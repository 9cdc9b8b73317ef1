/*
 * Holds only an empty constructor, so creating an instance changes no state and sets no defaults.
 */
package com.callalia.yuandiyoupin.utils;

/**
 * Made once in MyApp for its constructor's effect: the app-wide defaults of SmartRefreshLayout.
 * The SmartRefreshLayout in use brings its own default header and footer, so there is nothing to
 * set here.
 */
public class SmartRefreshLayoutTools {

    public SmartRefreshLayoutTools() {
    }
}
