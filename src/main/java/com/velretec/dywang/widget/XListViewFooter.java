/*
 * XListView's footer row: a progress bar and a hint that setState switches between two looks.
 * STATE_LOADING shows the spinner and the loading hint; any other value hides the spinner and
 * shows the normal hint.
 */
package com.velretec.dywang.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velretec.dywang.R;

// XListView's footer; pulling up past the list's end stretches its bottom padding.
public class XListViewFooter extends LinearLayout {

    /**
     * There is no state 1; setState tells only STATE_LOADING apart from the rest.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 2;

    public TextView mHintView;
    public ProgressBar mProgressBar;

    public XListViewFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        mHintView = new TextView(context);
        addView(mProgressBar);
        addView(mHintView);
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        boolean loading = state == STATE_LOADING;
        // GONE frees the spinner's space, so the hint sits centred on its own.
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mHintView.setText(loading ? R.string.xlistview_hint_loading : R.string.xlistview_footer_hint_normal);
    }
}
