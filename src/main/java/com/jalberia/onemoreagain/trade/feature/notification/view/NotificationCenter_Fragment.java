/*
 * Shows the platform message list in a refreshable RecyclerView. initData builds the adapter and
 * requests the first page, pull-to-refresh repeats that request, and getMsgListSuccess replaces
 * the list with each result. The swipe layout's spinner serves as the loading indicator, and
 * failures appear as a short toast. This screen never sends settings requests, so the two settings
 * callbacks do nothing.
 */
package com.jalberia.onemoreagain.trade.feature.notification.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.notification.NotificationContract;
import com.jalberia.onemoreagain.trade.feature.notification.NotificationPresenter;
import com.jalberia.onemoreagain.trade.feature.notification.model.MsgListModel;
import com.jalberia.onemoreagain.trade.feature.notification.model.NotificationModel;
import com.jalberia.onemoreagain.trade.feature.shopmanager.adapter.NotificationCenter_Adapter;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

/**
 * 消息中心：平台消息列表
 */
public class NotificationCenter_Fragment extends BaseMvpFragment<NotificationPresenter> implements NotificationContract.View {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private NotificationCenter_Adapter notificationCenter_adapter;
    /**
     * Stays 0, so every load and refresh fetches only the first page of Constant.ROWS messages.
     */
    private int offset = 0;

    public static NotificationCenter_Fragment newInstance() {
        Bundle args = new Bundle();
        NotificationCenter_Fragment fragment = new NotificationCenter_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected NotificationPresenter createPresenter() {
        return new NotificationPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_notificationcenter;
    }

    @Override
    protected void initView() {
        top_title.setText("消息中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // The adapter starts empty and shows the empty layout until data arrives; binding comes
        // before setEmptyView so the layout can be inflated into the RecyclerView.
        notificationCenter_adapter = new NotificationCenter_Adapter(null);
        notificationCenter_adapter.bindToRecyclerView(recyclerView);
        notificationCenter_adapter.setEmptyView(R.layout.layout_empty);
        mvpPresenter.getMsgList(MyApplication.getInstance().getToken(), offset, Constant.ROWS);
    }

    @Override
    protected void setupListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the first page and replaces the list; it does not append.
                mvpPresenter.getMsgList(MyApplication.getInstance().getToken(), offset, Constant.ROWS);
            }
        });
    }

    @Override
    public void getMsgListSuccess(MsgListModel model) {
        // setNewData replaces the whole list with the new page.
        notificationCenter_adapter.setNewData(model.getData());
    }

    /**
     * No-ops, because this screen only requests the message list.
     */
    @Override
    public void setNoticeSettingSuccess() {

    }

    @Override
    public void getNoticeSettingSuccess(NotificationModel model) {

    }

    @Override
    public void showLoading() {
        // Drives the spinner for both the first load and pull-to-refresh.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only the message is shown; the code is ignored.
        ToastUtil.showShort(mActivity, msg);
    }
}
