/*
 * Shows a store's delivery settings and lets the user change the delivery kind and the delivery
 * group before saving them. initData asks the presenter for the current scheme.
 * getDeliveySchemeSuccess caches that scheme and fills the views, and both pickers then read the
 * cached scheme. The kind (1 or 2) and groupId fields hold the current choice, and submit sends
 * exactly those. The group list is fetched on the first group tap and cached in groupModels, and
 * findGroupListSuccess reopens the picker once the list arrives.
 */
package com.jalberia.onemoreagain.trade.feature.delivery.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.delivery.DeliveryContract;
import com.jalberia.onemoreagain.trade.feature.delivery.DeliveryPresenter;
import com.jalberia.onemoreagain.trade.feature.delivery.model.DeliverySchemeModel;
import com.jalberia.onemoreagain.trade.feature.delivery.model.GroupModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送设置
 */


public class DeliveryManager_Fragment extends BaseMvpFragment<DeliveryPresenter> implements DeliveryContract.View {

    /**
     * The arguments bundle is empty: the fragment needs no input and loads its own data with the
     * application token.
     */
    public static DeliveryManager_Fragment newInstance() {
        Bundle args = new Bundle();
        DeliveryManager_Fragment fragment = new DeliveryManager_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_kind_deliverymanager)
    TextView tv_kind;
    @BindView(R.id.tv_groupname_deliverymanager)
    TextView tv_groupName;
    @BindView(R.id.tv_startingcourse_deliverymanager)
    TextView tv_startingCourse;
    @BindView(R.id.tv_startingprice_deliverymanager)
    TextView tv_startingPrice;
    @BindView(R.id.tv_pricemarkup_deliverymanager)
    TextView tv_priceMarkup;
    @BindView(R.id.tv_rate_deliverymanager)
    TextView tv_rate;
    @BindView(R.id.rl_group_deliverymanager)
    RelativeLayout rl_group;

    /**
     * Null until the first findGroupListSuccess. Once it is set, later taps show the picker
     * without sending another request.
     */
    private List<GroupModel> groupModels;
    /**
     * 1 means the system option and 2 means package delivery. It stays 0 when the scheme enables
     * neither, and submit then sends 0.
     */
    private int kind = 0;/*当前配送的方式*/
    /**
     * Null until the scheme request succeeds; both pickers return early while it is null.
     */
    private DeliverySchemeModel deliverySchemeModel;
    /**
     * Starts from the scheme's group id and is replaced by a pick in the group dialog. As a long
     * field it is 0 until a scheme arrives.
     */
    private long groupId;

    @Override
    public int setContentView() {
        return R.layout.fragment_deliverymanager;
    }

    @Override
    protected void initView() {
        top_title.setText("配送设置");
    }

    @Override
    protected void initData() {
        // The result arrives in getDeliveySchemeSuccess, or in onFailure on error.
        mvpPresenter.getDeliveyScheme(MyApplication.getInstance().getToken());
    }

    @Override
    protected void setupListener() {

    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
    // The error code is ignored; only the message is shown.
    showFailedDialog(null,msg);
    }

    @Override
    protected DeliveryPresenter createPresenter() {
        return new DeliveryPresenter(this);
    }

    @Override
    public void getDeliveySchemeSuccess(DeliverySchemeModel model) {
        deliverySchemeModel =model;
        tv_groupName.setText(model.getDeliveryGroupName());
        groupId =model.getDeliveryGroupId();
        // System delivery is checked first, so it wins when both options are enabled. With system
        // and package both enabled, kind becomes 1 and the system prices are shown. Units are
        // appended as text, so a starting course of 3 displays as 3 followed by the kilometre
        // suffix.
        if (model.getSystem()!=null&&model.getSystem().isEnabled()){/*如果平台配送是支持的*/
            tv_kind.setText("平台配送");
            tv_startingCourse.setText(model.getSystem().getStartingCourse()+"公里");
            tv_startingPrice.setText(model.getSystem().getStartingPrice()+"元");
            tv_priceMarkup.setText(model.getSystem().getPriceMarkup()+"元");
            tv_rate.setText(model.getSystem().getServiceRate()+"%");
            kind=1;
        }else if (model.getPackageDelivery()!=null&&model.getPackageDelivery().isEnabled()){/*平台配送不支持*/
            kind=2;
            tv_kind.setText("众包配送");
            tv_startingCourse.setText(model.getPackageDelivery().getStartingCourse()+"公里");
            tv_startingPrice.setText(model.getPackageDelivery().getStartingPrice()+"元");
            tv_priceMarkup.setText(model.getPackageDelivery().getPriceMarkup()+"元");
            tv_rate.setText(model.getPackageDelivery().getServiceRate()+"%");
            // The group row is hidden for package delivery, as selectKind also does. The system
            // branch leaves the row as the layout has it.
            rl_group.setVisibility(View.GONE);
        }
    }

    /**
     * 选配送方式
     */
    @OnClick(R.id.rl_kind_deliverymanager)
    protected void selectKind() {
        String[] kinds = {"平台专送", "众包配送"};
        new MaterialDialog.Builder(mActivity)
                .title("配送方式")
                .items(kinds)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (deliverySchemeModel==null){/*数据还没请求好*/
                            return;
                        }
                        // && binds tighter than ||, so this reads as (first item and no system
                        // option) or (second item and no package option). Picking an option the
                        // scheme lacks leaves the display and kind unchanged.
                        if (position == 0 && deliverySchemeModel.getSystem() == null
                                || 1 == position && deliverySchemeModel.getPackageDelivery() == null) {/*方案里没有这种配送*/
                            return;
                        }
                        tv_kind.setText(text.toString());
                        // Dialog position 0 maps to kind 1 and position 1 maps to kind 2. The
                        // group row is shown only for kind 1.
                        if (position == 0) {
                            kind = 1;
                            tv_startingCourse.setText(deliverySchemeModel.getSystem().getStartingCourse()+"公里");
                            tv_startingPrice.setText(deliverySchemeModel.getSystem().getStartingPrice()+"元");
                            tv_priceMarkup.setText(deliverySchemeModel.getSystem().getPriceMarkup()+"元");
                            tv_rate.setText(deliverySchemeModel.getSystem().getServiceRate()+"%");
                            rl_group.setVisibility(View.VISIBLE);
                        } else if (1 == position) {
                            kind = 2;
                            tv_startingCourse.setText(deliverySchemeModel.getPackageDelivery().getStartingCourse()+"公里");
                            tv_startingPrice.setText(deliverySchemeModel.getPackageDelivery().getStartingPrice()+"元");
                            tv_priceMarkup.setText(deliverySchemeModel.getPackageDelivery().getPriceMarkup()+"元");
                            tv_rate.setText(deliverySchemeModel.getPackageDelivery().getServiceRate()+"%");
                            rl_group.setVisibility(View.GONE);
                        }
                    }

                })
                .show();
    }

    /**
     * 选择配送团队
     */
    @OnClick(R.id.rl_group_deliverymanager)
    protected void selectGroup() {
        if (deliverySchemeModel==null){/*数据还没请求好*/
            return;
        }
        // On the first tap groupModels is null, so only a request is sent, filtered by the
        // scheme's agent id and the current kind. findGroupListSuccess then calls back into this
        // method, and that second pass shows the dialog.
        if (groupModels==null){
            mvpPresenter.findGroupList(MyApplication.getInstance().getToken(),deliverySchemeModel.getDeliveryAgentId(),kind);
        }else {
            // Names are listed in groupModels order, so a dialog position indexes straight back
            // into groupModels to get the id.
            List<String> strings=new ArrayList<>();
            for (GroupModel model:groupModels){
                strings.add(model.getName());
            }
            new MaterialDialog.Builder(mActivity)
                    .title("配送团队")
                    .items(strings)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            tv_groupName.setText(text.toString());
                            groupId=groupModels.get(position).getId();
                        }

                    }).show();
        }
    }

    @OnClick(R.id.btn_submit_deliverymaneger)
    protected void submit(){
        // Sends kind and groupId as currently held. Before the scheme loads, both are 0.
        mvpPresenter.updateScheme(MyApplication.getInstance().getToken(),kind,groupId);
    }

    @Override
    public void findGroupListSuccess(List<GroupModel> models) {
        // The list is stored before re-entering selectGroup so that call takes the dialog branch
        // instead of requesting again.
        groupModels=models;
        selectGroup();
    }

    @Override
    public void updateSchemeSuccess() {
        // Confirms with a short toast; the screen keeps its current values.
        ToastUtil.showShort(mActivity,"设置成功");
    }
}
