/*
 * Adds a pull-down refresh header and a tap-to-load footer to ListView. onTouchEvent grows the
 * header while the top is pulled. Releasing past refreshHeight sets refreshing and calls
 * onRefresh, and the header stays open until stopRefresh. The footer calls onLoadMore and shows a
 * loading hint until stopLoadMore.
 */
package com.example.paotui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.paotui.R;

/**
 * 下拉刷新、点击底部加载更多的列表；第一行是下拉的头部
 */
public class XListView extends ListView {
	private final View headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View footer;
	private final TextView footerHint;
	/**
	 * The pull distance past which a release refreshes: 60 dp in pixels, so 120 px at density 2.
	 */
	private final int refreshHeight;
	private IXListViewListener listener;
	/**
	 * Raw Y of the finger's DOWN, or -1 when no gesture is being tracked.
	 */
	private float lastY = -1;
	/**
	 * While true, pulls are ignored and the hint keeps its loading text; only stopRefresh clears
	 * it.
	 */
	private boolean refreshing;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		View header = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header);
		setHeaderHeight(0);
		footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					footerHint.setText(R.string.xlistview_header_hint_loading);
					listener.onLoadMore();
				}
			}
		});
		addFooterView(footer, null, false);
		footer.setVisibility(GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void stopRefresh() {
		// Cleared before the header shrinks, so setHeaderHeight also resets the hint to normal.
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		lp.height = Math.max(height, 0);
		headerContent.setLayoutParams(lp);
		if (!refreshing) {
			headerHint.setText(height > refreshHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY >= 0 && getFirstVisiblePosition() == 0 && !refreshing) {
				// The pull is measured from the DOWN point and divided by 1.8, so 180 px of finger
				// travel opens 100 px of header. Returning true keeps the list from scrolling.
				float pulled = (ev.getRawY() - lastY) / 1.8f;
				if (pulled > 0) {
					setHeaderHeight((int) pulled);
					return true;
				}
			}
			break;
		// Every other action, such as UP or CANCEL, ends the gesture: a header opened past the
		// threshold starts a refresh, otherwise it collapses.
		default:
			lastY = -1;
			if (!refreshing && headerContent.getLayoutParams().height > refreshHeight && listener != null) {
				refreshing = true;
				headerHint.setText(R.string.xlistview_header_hint_loading);
				listener.onRefresh();
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
