/*
 * A ListView whose touch handling drives pull-to-refresh and load-more. While the list is at its
 * top, each move changes the header's content height by the finger's travel divided by
 * OFFSET_RATIO; at its end, an upward drag grows the footer's bottom padding instead. On release,
 * a header taller than mPullDistance starts a refresh and a padding past it starts a load. Each is
 * reported to the listener once, until the owner calls stopRefresh or stopLoadMore. Once
 * setPullLoadEnable(true) is called, a tap on the footer also loads more.
 */
package com.velretec.dywang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velretec.dywang.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Refreshes when pulled down past its header; loads more when its footer is tapped or pulled up.
public class XListView extends ListView {

    // the list moves by the finger's distance divided by this
    private static final float OFFSET_RATIO = 1.8f;

    /**
     * -1 means no gesture is under way, so the next event's y becomes the start.
     */
    private float mLastY = -1;
    private IXListViewListener mListViewListener;
    // the header's content, as high as the list has been pulled down
    private LinearLayout mHeaderContent;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    public XListViewFooter mFooterView;
    // how far header or footer must be pulled to refresh or load more
    private int mPullDistance;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 60 dp in pixels: at density 2 this is 120 px, so the finger must travel about 216 px at
        // ratio 1.8.
        mPullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderHint = new TextView(context);
        mHeaderTime = new TextView(context);
        mHeaderContent.addView(mHeaderHint);
        mHeaderContent.addView(mHeaderTime);
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeaderContent, LayoutParams.MATCH_PARENT, 0);
        addHeaderView(header);
        // This must follow the addView above, because setHeaderHeight reads layout params that
        // addView sets; it leaves the header closed with the normal hint.
        stopRefresh();
        mFooterView = new XListViewFooter(context);
        addFooterView(mFooterView);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Disabling removes the tap listener, so a tap no longer loads; pulling is checked against
        // mEnablePullLoad separately.
        mFooterView.setOnClickListener(!enable ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterView.setState(XListViewFooter.STATE_NORMAL);
    }

    public void setRefreshTime() {
        String time = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        mHeaderTime.setText(getContext().getString(R.string.xlistview_header_last_time, time));
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void setHeaderHeight(int height) {
        // A negative height from an upward drag becomes 0, which closes the header; requestLayout
        // makes the list lay it out again with the new height.
        mHeaderContent.getLayoutParams().height = Math.max(height, 0);
        mHeaderContent.requestLayout();
    }

    private void startLoadMore() {
        // A tap or pull made while a load runs is ignored until stopLoadMore clears the flag.
        if (!mPullLoading) {
            mPullLoading = true;
            mFooterView.setState(XListViewFooter.STATE_LOADING);
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        // Read before this event changes anything, so on release the case below judges the height
        // the drag reached.
        int headerHeight = mHeaderContent.getLayoutParams().height;
        boolean atTop = getFirstVisiblePosition() == 0;
        // The count includes header and footer, so this holds when the footer row is visible.
        boolean atEnd = getLastVisiblePosition() == getCount() - 1;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // A header that is already open also shrinks on an upward move; a closed one opens
                // only on a downward move. A 90 px move adds 50 px, and setSelection(0) keeps the
                // list at its top.
                if (mEnablePullRefresh && atTop && (headerHeight > 0 || deltaY > 0)) {
                    setHeaderHeight(headerHeight + (int) (deltaY / OFFSET_RATIO));
                    setSelection(0);
                } else if (mEnablePullLoad && atEnd && (mFooterView.getPaddingBottom() > 0 || deltaY < 0)) {
                    // An upward move has a negative deltaY, so subtracting it grows the padding:
                    // -90 px adds 50. A downward move shrinks the padding, never below 0.
                    mFooterView.setPadding(0, 0, 0, Math.max(mFooterView.getPaddingBottom() - (int) (deltaY / OFFSET_RATIO), 0));
                }
                break;
            // Up, cancel and any other action end the gesture and reset the start.
            default:
                mLastY = -1;
                if (atTop) {
                    if (mEnablePullRefresh && !mPullRefreshing && headerHeight > mPullDistance) {
                        mPullRefreshing = true;
                        mHeaderHint.setText(R.string.xlistview_hint_loading);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    // A refresh that is running keeps the header open at mPullDistance to show the
                    // loading hint; otherwise the header closes.
                    setHeaderHeight(mPullRefreshing ? mPullDistance : 0);
                }
                if (atEnd) {
                    if (mEnablePullLoad && mFooterView.getPaddingBottom() > mPullDistance) {
                        startLoadMore();
                    }
                    // The footer springs back whether or not the pull started a load.
                    mFooterView.setPadding(0, 0, 0, 0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
