/*
 * Shows customer reviews in a refreshable list and lets the merchant reply to one through an input
 * dialog. initData builds the adapter and loads the first page, setupListener wires
 * pull-to-refresh and the reply button, and the presenter's callbacks fill the list or reload it
 * after a reply. The swipe layout's spinner serves as the loading indicator. setupListener uses
 * comment_adapter, so it must run after initData.
 */
package com.jalberia.onemoreagain.trade.feature.comment.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.comment.CommentContract;
import com.jalberia.onemoreagain.trade.feature.comment.CommentPresenter;
import com.jalberia.onemoreagain.trade.feature.comment.model.CommentModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

/**
 * 评价：顾客评价列表，商家可回复
 */
public class CommentFragment extends BaseMvpFragment<CommentPresenter> implements CommentContract.View {

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private Comment_Adapter comment_adapter;
    /**
     * Never changed, so every load, refresh and reload after a reply asks for the first page of
     * Constant.ROWS reviews.
     */
    private int offset = 0;

    public static CommentFragment newInstance() {
        Bundle args = new Bundle();
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView() {
        top_title.setText("评价");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        // The adapter starts with no data and shows the empty layout until a page arrives.
        // bindToRecyclerView comes first because setEmptyView with a layout id inflates that
        // layout into the bound RecyclerView.
        comment_adapter = new Comment_Adapter(null);
        comment_adapter.bindToRecyclerView(recyclerView);
        comment_adapter.setEmptyView(R.layout.layout_empty);
        mvpPresenter.getCommentList(MyApplication.getInstance().getToken(), offset, Constant.ROWS);
    }

    @Override
    protected void setupListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the same first page and replaces the list; it does not append.
                mvpPresenter.getCommentList(MyApplication.getInstance().getToken(), offset, Constant.ROWS);
            }
        });
        comment_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the reply button in a row opens the dialog; clicks on other child views are
                // ignored.
                if (view.getId() == R.id.btn_reply_comment_item) {
                    // position indexes the adapter's data list, so the bean is the review in the
                    // tapped row.
                    reply(comment_adapter.getData().get(position));
                }
            }
        });
    }

    /**
     * 回复评价
     */
    private void reply(final CommentModel.DataBean bean) {
        // The third input argument is false, so empty input is not allowed and onInput only fires
        // with text. The captured bean supplies the review id.
        new MaterialDialog.Builder(mActivity).title("回复评价")
                .input("请输入回复内容", null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        mvpPresenter.commentReply(MyApplication.getInstance().getToken(), bean.getOrderCommentId(), input.toString());
                    }
                }).show();
    }

    @Override
    public void getCommentListSuccess(CommentModel model) {
        // Replaces the whole list with the new page.
        comment_adapter.setNewData(model.getData());
    }

    @Override
    public void commentReplySuccess() {
        ToastUtil.showShort(mActivity, "回复成功");
        // Reloads the first page so the reply just posted shows in its row.
        mvpPresenter.getCommentList(MyApplication.getInstance().getToken(), offset, Constant.ROWS);
    }

    @Override
    public void showLoading() {
        // The refresh spinner also serves as the loading indicator, so loads started in code show
        // it too, not only pull-to-refresh.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity, msg);
    }
}
