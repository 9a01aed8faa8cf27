/*
 * Holds the four state layout ids, read from AppConstants when an instance is created;
 * CRELoadingView keeps one shared instance and falls back to these getters when XML gives no
 * layout attribute.
 */
package com.britevel.cre.frame.weight.loadingview;

import com.britevel.cre.frame.config.AppConstants;

public class LoadingViewDefaults {
    //空布局
    private int emptyViewId = AppConstants.emptyViewLayout;
    //错误布局
    private int errorViewId = AppConstants.errorViewLayout;
    // 加载中
    private int loadingViewId = AppConstants.loadingViewLayout;
    //无网络
    private int noNetworkViewId = AppConstants.noNetworkViewLayout;

    public int getEmptyViewId() {
        return emptyViewId;
    }

    public int getErrorViewId() {
        return errorViewId;
    }

    public int getLoadingViewId() {
        return loadingViewId;
    }

    public int getNoNetworkViewId() {
        return noNetworkViewId;
    }
}
