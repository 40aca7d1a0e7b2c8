/*
 * Base fragment that stores the inflater and the host activity as its context before asking the
 * subclass for its root view. Once that view exists, initData and then initOperation run.
 * Subclasses must also supply a fragment instance, a title and the onLoad hook, and alert shows a
 * toast through the stored context.
 */
package com.velretec.dywang.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public abstract class BzBaseFragment extends Fragment {

    public LayoutInflater inflater;
    public Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        mContext = getActivity();
        return initContentView();
    }

    // the subclass has bound its views in onCreateView by now
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initOperation();
    }

    public abstract View initContentView();

    public abstract void initData();

    public abstract void initOperation();

    public abstract Fragment getInstance();

    public abstract CharSequence getTitle();

    // a request has ended
    public abstract void onLoad();

    public void alert(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
