/*
 * Fixes the set-up order for activities: the subclass sets its layout, ButterKnife binds views to
 * it, and only then do initData and initOperate run, so both can use bound views.
 */
package com.velretec.dywang.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BzBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        ButterKnife.bind(this);
        initData();
        initOperate();
    }

    protected abstract void initContentView();

    protected abstract void initData();

    protected abstract void initOperate();

    public void alert(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
