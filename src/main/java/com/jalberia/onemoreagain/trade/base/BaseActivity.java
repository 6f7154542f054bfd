/*
 * Template for activities: onCreate sets the layout id returned by setLayout, binds ButterKnife
 * views, then calls initView and initData in that order.
 */
package com.jalberia.onemoreagain.trade.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Activity基类：设置布局、绑定控件，再初始化界面和数据
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // Binding must follow setContentView so the views exist, and must precede initView so
        // subclasses see filled fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();
}
