package com.zenronia.byz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 不带下拉刷新的列表控件，只有加载更多
 * The footer row ("更多") calls onMore on a tap, or by itself at the list end when
 * enableAutoFetchMore is on; the screen answers with notifyDidMore / notifyDidLoad.
 */
public class PullDownViewNoWithRefresh extends LinearLayout {

	public interface OnPullDownListener {
		/** 加载更多 */
		void onMore();
	}

	private ListView mListView;
	private LinearLayout mFooterView;
	private ProgressBar mFooterProgress;
	private TextView mFooterText;

	private OnPullDownListener mOnPullDownListener;
	private boolean isFetchMoreing = false;
	private boolean isAutoFetchMore = false;
	private int mAutoFetchIndex = 1;

	public PullDownViewNoWithRefresh(Context context) {
		super(context);
		init(context);
	}

	public PullDownViewNoWithRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		mListView = new ListView(context);
		mFooterView = new LinearLayout(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, 20, 0, 20);
		mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFooterProgress.setVisibility(View.GONE);
		mFooterText = new TextView(context);
		mFooterText.setText("更多");
		mFooterView.addView(mFooterProgress);
		mFooterView.addView(mFooterText);
		mFooterView.setVisibility(View.GONE);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				fetchMore();
			}
		});
		// Not selectable, so item click positions stay those of the adapter's rows.
		mListView.addFooterView(mFooterView, null, false);
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Checked when a scroll by the user ends, so a short list that shows its end
				// from the start does not keep fetching by itself.
				if (scrollState == SCROLL_STATE_IDLE && isAutoFetchMore
						&& mFooterView.getVisibility() == View.VISIBLE
						&& view.getLastVisiblePosition() >= view.getCount() - mAutoFetchIndex) {
					fetchMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPullDownListener(OnPullDownListener listener) {
		mOnPullDownListener = listener;
	}

	public ListView getListView() {
		return mListView;
	}

	/**
	 * @param enable 滚动到底部时是否自动加载更多
	 * @param index  how many rows before the list end the automatic fetch starts
	 */
	public void enableAutoFetchMore(boolean enable, int index) {
		isAutoFetchMore = enable;
		mAutoFetchIndex = index;
	}

	/** 加载完毕：ends a running fetch and shows the "更多" row. */
	public void notifyDidLoad() {
		endFetchMore();
		mFooterView.setVisibility(View.VISIBLE);
	}

	/** 刷新完毕：a reload from page 1 (there is no pull-down here); ends a running fetch. */
	public void notifyDidRefresh() {
		endFetchMore();
	}

	/** 更多完毕 */
	public void notifyDidMore() {
		endFetchMore();
	}

	private void endFetchMore() {
		isFetchMoreing = false;
		mFooterProgress.setVisibility(View.GONE);
		mFooterText.setText("更多");
	}

	private void fetchMore() {
		if (isFetchMoreing) {
			return;
		}
		isFetchMoreing = true;
		mFooterProgress.setVisibility(View.VISIBLE);
		mFooterText.setText("加载中...");
		if (mOnPullDownListener != null) {
			mOnPullDownListener.onMore();
		}
	}
}
