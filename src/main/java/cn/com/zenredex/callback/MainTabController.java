/*
 * Lets a screen select a main tab by position. switchTab only forwards to onTabSelected, so
 * implementers need to supply only onTabSelected.
 */
package cn.com.zenredex.callback;

public interface MainTabController {
    void onTabSelected(int position);

    /**
     * The name the home screen uses; it selects the tab like onTabSelected.
     */
    default void switchTab(int position) {
        onTabSelected(position);
    }
}
