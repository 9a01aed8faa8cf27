/*
 * Reuses the parent's layout and its loading and failed views, changing only the end-state view id
 * to 0.
 */
package cn.com.zenredex.views;

/**
 * Like CustomLoadMordView but without the "no more" line: when the list is complete the footer
 * row goes away.
 */
public class CustomNoTitleLoadMoreView extends CustomLoadMordView {

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
