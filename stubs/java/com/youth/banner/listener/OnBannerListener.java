// Stands in for com.youth.banner.listener.OnBannerListener (youth banner 1.4.x, not served): a tap on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * @param position index of the tapped page in the list given to Banner.update
     */
    void OnBannerClick(int position);
}
