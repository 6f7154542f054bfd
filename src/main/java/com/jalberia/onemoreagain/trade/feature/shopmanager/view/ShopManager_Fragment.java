/*
 * Drives the shop-owner home screen: a header with avatar, shop name, open/closed switch, balance,
 * turnover and order count, plus a three-column grid of eight shortcuts that open other screens.
 * The header is filled first from the user model cached in MyApplication, then refreshed by
 * ShopPresenter.getMemberDetail, whose result arrives in getMemberDetailSuccess and replaces that
 * cached model. Refreshes are triggered by initData, pull-to-refresh and a local "update_user"
 * broadcast. The open/closed switch asks the presenter for the opposite state and flips its icon
 * only when updateBusStatusSuccess reports back.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.activity.view.PlatformActivityContent_Fragment;
import com.jalberia.onemoreagain.trade.feature.activity.view.ShopActivity_Fragment;
import com.jalberia.onemoreagain.trade.feature.comment.view.CommentFragment;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.delivery.view.DeliveryManager_Fragment;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.notification.view.NotificationCenter_Fragment;
import com.jalberia.onemoreagain.trade.feature.print.BlueToothPrintActivity;
import com.jalberia.onemoreagain.trade.feature.product.ProductActivity;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopContract;
import com.jalberia.onemoreagain.trade.feature.shopmanager.ShopPresenter;
import com.jalberia.onemoreagain.trade.feature.shopmanager.adapter.ShopManager_Adapter;
import com.jalberia.onemoreagain.trade.feature.shopmanager.model.ShopManager_Model;
import com.jalberia.onemoreagain.trade.feature.statistics.view.BusinessStatistics_Fragment;
import com.jalberia.onemoreagain.trade.feature.wallet.view.BalanceFragment;
import com.jalberia.onemoreagain.trade.feature.wallet.view.Bill_Fragment;
import com.jalberia.onemoreagain.trade.util.GlideCircleTransform;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopManager_Fragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View{
    @BindView(R.id.img_avater_shopmanager)
    ImageView img_avater;
    @BindView(R.id.tv_name_shopmanager)
    TextView tv_name;
    @BindView(R.id.img_shopopen_shopmanager)
    ImageView img_shopOpen;
    @BindView(R.id.tv_balance_shopmanager)
    TextView tv_balance;
    @BindView(R.id.tv_turnover_shopmanager)
    TextView tv_turnover;
    @BindView(R.id.tv_ordernum_shopmanager)
    TextView tv_ordernum;
    @BindView(R.id.title)
    TextView top_title;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;


    /**
     * Created in initData and given its click listener in setupListener, so setupListener must run
     * after initData or it dereferences null.
     */
    private ShopManager_Adapter shopManager_adapter;


    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter(this);
    }

    /**
     * Arguments are an empty Bundle; the fragment reads all its data from MyApplication and the
     * presenter instead.
     */
    public static ShopManager_Fragment newInstance() {

        Bundle args = new Bundle();

        ShopManager_Fragment fragment = new ShopManager_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_shopmanager;
    }

    @Override
    protected void initView() {
        top_title.setText(R.string.shopmanager_title);
        // The column count of 3 must match the modulo-3 checks in the item decoration below, which
        // pick border sides by column.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity,3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Uses the adapter layout position, so column 0 is any position divisible by 3.
                int childLayoutPosition = parent.getChildLayoutPosition(view);
                // First-column cells also get a 1px left inset so the grid has an outer left edge;
                // e.g. with eight items, positions 0, 3 and 6 get left, right and bottom insets
                // and the rest get only right and bottom.
                if(childLayoutPosition%3==0){
                    outRect.left = 1;// 1px
                    outRect.right = 1;
                    outRect.bottom = 1;
                }else{
                    outRect.bottom = 1;
                    outRect.right = 1;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Draws 2px grey dividers along the edges of each attached child, reading
                // positions from the child views as they are currently laid out.
                Paint paint = new Paint();
                paint.setColor(Color.parseColor("#D8D8D8"));
                paint.setStrokeWidth(2);
                // Counts only the children currently attached, and i is the index among them, not
                // the adapter position.
                int childCount = parent.getChildCount();
                for(int i=0;i<childCount;i++){
                    View childView = parent.getChildAt(i);
                    float left = childView.getX();
                    float top =childView.getY();
                    int width = childView.getWidth();
                    int height = childView.getHeight();
                    // Index 2, 5, 8… is treated as the last column, so it gets a bottom line only
                    // and no right line at the grid's outer edge.
                    if(i%3==2){
                        c.drawLine(left,top+height,left+width,top+height,paint);
                    }else{
                        //右边线
                        c.drawLine(left+width,top,left+width,top+height,paint);
                        //底部线
                        c.drawLine(left,top+height,left+width,top+height,paint);
                    }
                }
                super.onDraw(c, parent, state);
            }

        });
    }

    @Override
    protected void initData() {
        swipeRefreshLayout.setColorSchemeResources(R.color.swiperefreshcolor1, R.color.swiperefreshcolor2,
                R.color.swiperefreshcolor3, R.color.swiperefreshcolor4);
        swipeRefreshLayout.setProgressViewOffset(true,50,200);
        // Fetches fresh member details right away; the views filled below from the cached model
        // are shown until getMemberDetailSuccess overwrites them.
        mvpPresenter.getMemberDetail(MyApplication.getInstance().getToken(),true);
        // The order of this list fixes the position numbers in setupListener's switch, so adding
        // or reordering entries means updating the switch too.
        List<ShopManager_Model> model = new ArrayList<>();
        model.add(new ShopManager_Model(R.drawable.shopmanager_ic1,"商品"));
        model.add(new ShopManager_Model(R.drawable.shopmanager_ic2,"评价"));
        model.add(new ShopManager_Model(R.drawable.shopmanager_ic3,"店铺活动"));
        model.add(new ShopManager_Model(R.drawable.shopmanager_ic4,"平台活动"));
        model.add(new ShopManager_Model(R.drawable.shopmanager_ic5,"门店信息"));
        model.add(new ShopManager_Model(R.drawable.shopmanager_ic6,"营业信息"));
        model.add(new ShopManager_Model(R.drawable.shopmanager_ic7,"配送管理"));
        model.add(new ShopManager_Model(R.drawable.shopmanager_ic8,"对账"));
        shopManager_adapter = new ShopManager_Adapter(model);
        recyclerView.setAdapter(shopManager_adapter);


        // Avatar and name come from the cached user model so the header is not blank while the
        // request above is in flight.
        Glide.with(this)
                .load(MyApplication.getInstance().getUserModel().getHeadImageUrl())
                .apply(new RequestOptions().transform(new GlideCircleTransform(mActivity)))
                .into(img_avater);
        tv_name.setText(MyApplication.getInstance().getUserModel().getShopName());
        // Selected state of the switch icon stands for "shop open"; setShopOpen and
        // updateBusStatusSuccess both rely on this meaning.
        if(Constant.OPEN==MyApplication.getInstance().getUserModel().getBusStatus()){
            img_shopOpen.setSelected(true);
        }else{
            img_shopOpen.setSelected(false);
        }
        // Registered with the local broadcast manager here and unregistered in onDestroy; the two
        // must stay paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(broadcastReceiver,new IntentFilter("update_user"));
    }

    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts arriving while the fragment is detached or not visible to the user are
            // dropped, not queued, so no refresh happens for them later.
            if(isAdded()&&getUserVisibleHint()){
                String action = intent.getAction();
                //更新首页信息
                if(action.equals("update_user")){
                    mvpPresenter.getMemberDetail(MyApplication.getInstance().getToken(),true);
                }
            }
        }
    };


    @Override
    protected void setupListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same request as in initData; showLoading and hideLoading drive the spinner on
                // and off.
                mvpPresenter.getMemberDetail(MyApplication.getInstance().getToken(),true);
            }
        });
        shopManager_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the model list in initData: 0 opens the product activity, 1–7
                // push fragments; any other position does nothing.
                switch (position){
                    case 0:
                        ProductActivity.startActivity(mActivity);
                        break;
                    case 1:
                        addFragment(CommentFragment.newInstance(),getFragmentManager());
                        break;
                    case 2:
                        addFragment(ShopActivity_Fragment.newInstance(),getFragmentManager());
                        break;
                    case 3:
                        addFragment(PlatformActivityContent_Fragment.newInstance(),getFragmentManager());
                        break;
                    case 4:
                        addFragment(ShopDetail_Fragment.newInstance(),getFragmentManager());
                        break;
                    case 5:
                        addFragment(BusinessStatistics_Fragment.newInstance(),getFragmentManager());
                        break;
                    case 6:
                        addFragment(DeliveryManager_Fragment.newInstance(),getFragmentManager());
                        break;
                    case 7:
                        addFragment(Bill_Fragment.newInstance(),getFragmentManager());
                        break;
                }
            }
        });
    }

    @OnClick(R.id.img_avater_shopmanager)
    protected void avaterOnClick(){
        addFragment(ShopDetail_Fragment.newInstance(),getFragmentManager());
    }


    @OnClick(R.id.ll_turnover_shopmanager)
    protected void turnOverOnClick(){
        addFragment(BusinessStatistics_Fragment.newInstance(),getFragmentManager());
    }

    @OnClick(R.id.img_print_shopmanager)
    protected void printOnClick(){
        BlueToothPrintActivity.startActivity(mActivity);
    }

    @OnClick(R.id.img_shopopen_shopmanager)
    protected void setShopOpen(){
        //营业状态(2:关店，1:开店)
        if(img_shopOpen.isSelected()){
            mvpPresenter.updateBusStatus(MyApplication.getInstance().getToken(),Constant.CLOSE);
        }else{
            mvpPresenter.updateBusStatus(MyApplication.getInstance().getToken(),Constant.OPEN);
        }
    }

    @Override
    public void updateBusStatusSuccess() {
        ToastUtil.showShort(mActivity,"设置成功");
        // Flips the icon relative to its current state, trusting that it still matches what
        // setShopOpen saw when it sent the request.
        if(img_shopOpen.isSelected()){
            img_shopOpen.setSelected(false);
        }else{
            img_shopOpen.setSelected(true);
        }
    }

    @Override
    public void showLoading() {
        // The pull-to-refresh spinner doubles as the loading indicator for every presenter
        // request, including the status toggle.
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showShort(mActivity,msg);
    }



    @Override
    public void getMemberDetailSuccess(UserModel user) {
        // Stores the fresh user first, so the name and status read back from the application below
        // come from this response.
        MyApplication.getInstance().setUserModel(user);
        // The string concatenation turns each value into text, so setText gets a CharSequence; an
        // int passed directly would be taken as a resource id.
        tv_ordernum.setText(""+ user.getDayOrderNumber());
        tv_balance.setText("" + user.getCanWithdrawBalance());
        tv_turnover.setText(""+user.getDayTurnover());
        Glide.with(this)
                .load(user.getHeadImageUrl())
                .apply(new RequestOptions().transform(new GlideCircleTransform(mActivity)))
                .into(img_avater);
        tv_name.setText(MyApplication.getInstance().getUserModel().getShopName());
        if(Constant.OPEN == MyApplication.getInstance().getUserModel().getBusStatus()){
            img_shopOpen.setSelected(true);
        }else{
            img_shopOpen.setSelected(false);
        }
    }

    /**
     * This and the other empty callbacks exist only to satisfy ShopContract.View, which this
     * fragment shares with other shop screens.
     */
    @Override
    public void uploadSuccess(UploadModel model) {

    }

    @Override
    public void updatePredetermineResult(boolean isSuccess) {

    }

    @OnClick(R.id.img_notificationcenter)
    protected void notificationCenter(){
        addFragment(NotificationCenter_Fragment.newInstance(),getFragmentManager());
    }
    @OnClick(R.id.ll_balance_shopmanager)
    protected void balanceOnClick(){
        addFragment(BalanceFragment.newInstance(),getFragmentManager());
    }

    @Override
    public void updateShopNoticeSuccess() {

    }

    @Override
    public void updateBusinessLicenseSuccess() {

    }

    @Override
    public void updateBusinessHourSuccess() {

    }

    @Override
    public void updateOrderPhoneSuccess(String orderPhone) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData, so it no longer triggers presenter
        // calls after this fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadcastReceiver);
    }
}
