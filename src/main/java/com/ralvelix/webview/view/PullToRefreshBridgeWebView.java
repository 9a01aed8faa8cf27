/*
 * Wraps a BridgeWebView in the pull-to-refresh library's PullToRefreshBase, so that a vertical
 * pull reloads the page. The base class asks isReadyForPullStart and isReadyForPullEnd whether the
 * view sits at the top or bottom. Every instance shares one static listener that calls reload on
 * the inner view. Saved instance state also carries the WebView's back-forward state.
 */
package com.ralvelix.webview.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

public class PullToRefreshBridgeWebView extends PullToRefreshBase<BridgeWebView> {

	/**
	 * Holds no state and takes the view from its argument, so one instance serves every widget.
	 */
	private static final OnRefreshListener<BridgeWebView> refreshListener = new OnRefreshListener<BridgeWebView>() {
		@Override
		public void onRefresh(final PullToRefreshBase<BridgeWebView> refreshView) {
			refreshView.getRefreshableView().reload();

		}
	};

	public PullToRefreshBridgeWebView(final Context context) {
		super(context);

		setOnRefreshListener(refreshListener);
	}

	public PullToRefreshBridgeWebView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		setOnRefreshListener(refreshListener);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected BridgeWebView createRefreshableView(final Context context, final AttributeSet attrs) {
		// The attrs are not passed to the inner view, whose id comes from the library's resources.
		BridgeWebView webView = new BridgeWebView(context);
		webView.setId(R.id.webview);
		return webView;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		// getContentHeight is in CSS pixels, and multiplying by the scale gives on-screen pixels.
		// For example, height 1000 at scale 2.0 is 2000, so an 800 px tall view is at the end once
		// scrollY reaches 1200.
		float exactContentHeight = (float) Math.floor(mRefreshableView.getContentHeight() * mRefreshableView.getScale());
		return mRefreshableView.getScrollY() >= (exactContentHeight - mRefreshableView.getHeight());
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Only an exact zero scroll offset counts as the top.
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected void onPtrRestoreInstanceState(final Bundle savedInstanceState) {
		super.onPtrRestoreInstanceState(savedInstanceState);
		// restoreState brings back the back-forward list written by onPtrSaveInstanceState.
		mRefreshableView.restoreState(savedInstanceState);
	}

	@Override
	protected void onPtrSaveInstanceState(final Bundle saveInstanceState) {
		super.onPtrSaveInstanceState(saveInstanceState);
		mRefreshableView.saveState(saveInstanceState);
	}
}
