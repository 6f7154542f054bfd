/*
 * Screen for adding a shop category. submit reads the name from the text field, rejects an empty
 * one with a toast, and otherwise asks ProductPresenter to add it using the app's token. The
 * presenter calls back into this fragment through ProductContract.View. Only the loading, failure
 * and category-added callbacks do anything; the rest are left empty. On success the fragment
 * passes the news on to its host activity, which onAttach stored, and then removes itself from the
 * back stack.
 */
package com.jalberia.onemoreagain.trade.feature.product.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.product.ProductContract;
import com.jalberia.onemoreagain.trade.feature.product.ProductPresenter;
import com.jalberia.onemoreagain.trade.feature.product.model.CategoryListModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityDetailModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

public class ClassifyAddFragment extends BaseMvpFragment<ProductPresenter> implements ProductContract.View {


    @BindView(R.id.top_title)
    TextView top_title;

    @BindView(R.id.et_name_classifyadd)
    EditText et_name;

    public static ClassifyAddFragment newInstance() {

        Bundle args = new Bundle();
        ClassifyAddFragment fragment = new ClassifyAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Host activity viewed as ProductContract.View, set in onAttach; shopCategoryAddSuccess relays
     * the success here, so it must be non-null by then.
     */
    ProductContract.View thisview;

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException at attach time if the host activity does not
        // implement ProductContract.View.
        thisview = (ProductContract.View) context;
        super.onAttach(context);
    }

    @Override
    protected ProductPresenter createPresenter() {
        // The presenter receives this fragment as its view, so its results arrive in the callbacks
        // below rather than in the host.
        return new ProductPresenter(this);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_classifyadd;
    }

    @Override
    protected void initView() {
        top_title.setText("添加类别");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupListener() {

    }

    @OnClick(R.id.backOnClick)
    protected void backOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_submit_classifyadd)
    protected void submit(){
        String content=et_name.getText().toString();
        // Only a zero-length name is rejected; a name of spaces such as " " passes and is sent as
        // typed.
        if(TextUtils.isEmpty(content)){
            ToastUtil.showShort(mActivity,"请输入类别名称");
        }
        else {
            // The result comes back asynchronously through showLoading/hideLoading and either
            // onFailure or shopCategoryAddSuccess.
            mvpPresenter.shopCategoryAdd(MyApplication.getInstance().getToken(),content);
        }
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
    public void onFailure(int requestCode, String message) {
        // requestCode is ignored; any failure just shows the presenter's message as a short toast.
        ToastUtil.showShort(mActivity,message);
    }

    @Override
    public void getCategoryListSuccess(CategoryListModel catagoryListModel) {

    }

    @Override
    public void getCommodityListSuccess(CommodityListModel commodityListModel) {

    }

    @Override
    public void soldOutSuccess(int position) {

    }

    @Override
    public void putawaySuccess(int position) {

    }

    @Override
    public void uploadSuccess(UploadModel uploadModel) {

    }

    @Override
    public void uploadFailure(String message) {

    }

    @Override
    public void commodityUpdateSuccess() {

    }

    @Override
    public void commodityAddSuccess() {

    }


    @Override
    public void findCommodityByIdSuccess(CommodityDetailModel commodityDetailModel) {

    }

    @Override
    public void commoditDeleteSuccess(int position) {

    }

    @Override
    public void shopCategoryUpdateSuccess() {

    }

    @Override
    public void shopCategoryDeleteSuccess(int position) {

    }

    @Override
    public void shopCategoryAddSuccess() {
        ToastUtil.showShort(mActivity,"添加成功");
        // The host is told first, then this fragment pops itself, returning the user to whatever
        // screen was beneath it on the back stack.
        thisview.shopCategoryAddSuccess();
        getFragmentManager().popBackStack();


    }
}
