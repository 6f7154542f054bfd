/*
 * Backs a form screen that either adds a new product or edits an existing one: a commodityId of 0
 * means add, and any other value means edit. Arguments from newInstance are read in initData,
 * which in edit mode asks the presenter for the product's details and then fills the form in
 * findCommodityByIdSuccess. A picked cover image is compressed and uploaded, and the server's
 * resource id is stored when the upload succeeds. Spec and recipe lists arrive as EventBus events
 * and are rendered as rows and chips. submit checks those shared fields in a fixed order and sends
 * one map to either commodityAdd or commodityUpdate.
 */
package com.jalberia.onemoreagain.trade.feature.product.view;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpFragment;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.product.ProductContract;
import com.jalberia.onemoreagain.trade.feature.product.ProductPresenter;
import com.jalberia.onemoreagain.trade.feature.product.SpecificationFragment;
import com.jalberia.onemoreagain.trade.feature.product.eventbus.SelectAttributeEvent;
import com.jalberia.onemoreagain.trade.feature.product.eventbus.SelectSpecEvent;
import com.jalberia.onemoreagain.trade.feature.product.model.CategoryListModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityDetailModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.feature.product.model.SpecificationModel;
import com.jalberia.onemoreagain.trade.feature.shopmanager.model.FoodMaterial;
import com.jalberia.onemoreagain.trade.util.GlideEngine;
import com.jalberia.onemoreagain.trade.util.ImgCompressor;
import com.jalberia.onemoreagain.trade.util.ToastUtil;
import com.jalberia.onemoreagain.trade.widget.LinearLineWrapLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Acts as the presenter's view for the add/edit screen; the presenter answers through the success
 * and failure callbacks below, and PermissionsDispatcher gates openGallery behind runtime
 * permissions.
 */
@RuntimePermissions
public class ProductAdd_Fragment extends BaseMvpFragment<ProductPresenter> implements ProductContract.View {


    @BindView(R.id.tv_classify_productadd)
    TextView tv_classify;
    @BindView(R.id.et_name_productadd)
    EditText et_name;
    @BindView(R.id.et_price_produtctadd)
    EditText et_price;
    @BindView(R.id.et_cutleryCost_produtctadd)
    EditText et_cutleryCost;
    @BindView(R.id.et_minimum_produtctadd)
    EditText et_minumun;
    @BindView(R.id.img_productadd)
    ImageView img;
    @BindView(R.id.img_mask_productadd)
    ImageView img_mask;
    @BindView(R.id.tv_specCount_productadd)
    TextView tv_specCount;
    @BindView(R.id.ll_specification_productadd)
    LinearLayout ll_specification;
    @BindView(R.id.tv_timedSales_productadd)
    TextView tv_timedSales;
    private Bundle mybundle;
    /**
     * Created in onActivityResult once the mask has been laid out; uploadSuccess ends it and
     * uploadFailure pauses it.
     */
    private ValueAnimator animator;
    private CategoryListModel categoryListModel;
    private List<SpecificationModel> specificationModels;
    /**
     * A value of 0 means no category has been chosen yet, and submit refuses to send in that
     * state.
     */
    private long categoryId;
    /**
     * Holds the add/edit switch: 0 means add, nonzero means edit. It decides whether details are
     * loaded, which checks the cover image gets, and whether submit calls update or add.
     */
    private long commodityId = 0;
    /**
     * Holds the server id of the uploaded cover. It is reset to 0 while a new pick is uploading,
     * set by uploadSuccess, and preloaded from coverResId in edit mode.
     */
    private long resourceId;
    /**
     * Holds the last picked image; together with resourceId it lets submit tell "no image chosen"
     * apart from "upload not finished".
     */
    private Uri uri;
    /**
     * Notified after either an add or an update succeeds; it may be null, and the callers check
     * for that.
     */
    public productEditCallback productEditCallback;
    @BindView(R.id.ll_attribute_productadd)
    LinearLineWrapLayout ll_attribute;
    /**
     * Holds recipe step texts in order; findCommodityByIdSuccess loads up to seven of them, and
     * submit sends them as step1..stepN.
     */
    private ArrayList<String> attrubuteList_bottom;
    /**
     * Holds material entries, which submit serializes to JSON under menuListJson.
     */
    private ArrayList<FoodMaterial> attrubuteList_top;
    /**
     * Set when a new image is picked; in edit mode submit checks the upload state only when this
     * is true.
     */
    private boolean isImageChange = false;

    /**
     * Timed-sales start and end times as text from the time picker, or null after the timed sale
     * is cancelled.
     */
    private String tsmStartDate, tsmEndDate;

    /**
     * Kept as fields so the time picker callback can relabel them; they are looked up again each
     * time the dialog is built.
     */
    private Button btn_begindate, btn_endDate;


    /**
     * @param categoryListModel 分类列表数据
     * @param commodityId       商品ID  为0，添加商品  不为0是编辑商品
     * @param coverUrl          封面的网络路径
     */
    public static ProductAdd_Fragment newInstance(CategoryListModel categoryListModel, long commodityId, String coverUrl) {
        Bundle args = new Bundle();
        args.putParcelable("categoryListModel", categoryListModel);
        args.putLong("commodityId", commodityId);
        args.putString("coverUrl", coverUrl);
        ProductAdd_Fragment fragment = new ProductAdd_Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_productadd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mybundle = getArguments();
        categoryListModel = mybundle.getParcelable("categoryListModel");
        commodityId = mybundle.getLong("commodityId");
        // Edit mode only; the reply lands in findCommodityByIdSuccess, which overwrites the form
        // fields.
        if (commodityId != 0) {//如果是编辑商品
            mvpPresenter.findCommodityById(MyApplication.getInstance().getToken(), commodityId);//通过商品ID查商品
        }

        // Shows the cover passed by the caller right away, before the detail request returns and
        // loads its own cover.
        String coverUrl = mybundle.getString("coverUrl");

        if (!TextUtils.isEmpty(coverUrl)) {
            RequestOptions options = new RequestOptions().transforms(new CenterCrop());
            Glide.with(this).load(coverUrl).apply(options).into(img);
        }

    }

    @Override
    protected void setupListener() {
    }

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter(this);
    }


    /**
     * 点击选择图片
     */
    @OnClick(R.id.img_productadd)
    protected void selectImage() {
        ProductAdd_FragmentPermissionsDispatcher.openGalleryWithPermissionCheck(this);
    }

    @OnClick(R.id.tv_specAdd_productadd)
    protected void selectSpec() {
        // Passes the current spec list, which is null until specs have been set, so the spec
        // screen can start from it.
        addFragment(SpecificationFragment.newInstance(specificationModels), getFragmentManager());
    }

    @OnClick(R.id.tv_classify_productadd)
    protected void selectClassify() {
        // The list comes from the arguments; without it there is nothing to choose from.
        if (categoryListModel == null) {
            ToastUtil.showShort(mActivity, "获取数据失败，请稍候再试");
            return;
        }
        // Names are added in the same order as getData, so the dialog's position maps straight
        // back to the matching bean.
        List<String> items = new ArrayList<>();
        for (CategoryListModel.DataBean bean : categoryListModel.getData()) {
            items.add(bean.getName());
        }
        new MaterialDialog.Builder(mActivity)
                .title("选择分类")
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        ProductAdd_Fragment.this.categoryId = categoryListModel.getData().get(position).getCategoryId();
                        tv_classify.setText(text);
                    }
                })
                .show();
    }

    @OnClick(R.id.ll_attributeAdd_productadd)
    protected void attributeAdd() {
        // Recipe attributes are open only to merchants whose top category equals that fixed name;
        // everyone else gets a toast. Add mode opens an empty editor, while edit mode passes the
        // lists loaded from the product details.
        if (MyApplication.getInstance().getUserModel().getTopCategoryName().equals("净菜")) {
            if (commodityId == 0) {//如果是添加商品
                addFragment(AttributeFragment.newInstance(), getFragmentManager());
            } else {//编辑商品
                addFragment(AttributeFragment.newInstance(attrubuteList_bottom, attrubuteList_top), getFragmentManager());
            }
        } else {
            ToastUtil.showShort(mActivity, "净菜类商家可以上传菜谱");
        }
    }


    /**
     * 打开相册
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void openGallery() {
        // Lets the user pick one JPEG or PNG or take a photo through the file provider; the result
        // comes back to onActivityResult with request code 0.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.jalberia.onemoreagain.trade.fileprovider"))
                .forResult(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any RESULT_OK delivered here is read as a Matisse
        // selection.
        if (resultCode == Activity.RESULT_OK) {

            List<Uri> list = Matisse.obtainResult(data);
            List<String> mPaths = Matisse.obtainPathResult(data);
            // maxSelectable is 1, so the first entry is the only one.
            uri = list.get(0);
            resourceId = 0;//新图上传完成前不可提交
            String onepath = mPaths.get(0);
            // The original file is kept final so the compress callback can upload it when
            // compression gives no output path.
            final File file = new File(onepath);

            RequestOptions options = new RequestOptions().transforms(new CenterCrop());
            Glide.with(this).load(uri).apply(options).into(img);
            // Compresses first and uploads inside onCompressEnd, using the compressed file when
            // its output path is non-empty and the original otherwise; the presenter then reports
            // back through uploadSuccess or uploadFailure.
            ImgCompressor.getInstance(mActivity)
                    .withListener(new ImgCompressor.CompressListener() {
                        @Override
                        public void onCompressStart() {

                        }

                        @Override
                        public void onCompressEnd(ImgCompressor.CompressResult compressResult) {
                            if (!TextUtils.isEmpty(compressResult.getOutPath())) {//压缩成功
                                Log.d(TAG, "onCompressEnd: 压缩成功");
                                mvpPresenter.upload(MyApplication.getInstance().getToken(), new File(compressResult.getOutPath()));
                            } else {//压缩失败
                                mvpPresenter.upload(MyApplication.getInstance().getToken(), file);
                            }
                            Log.d(TAG, "onCompressEnd: " + compressResult.getOutPath());
                        }
                    })
                    .starCompress(onepath, 720, 1080, 1024);

            // A grey mask over the cover shrinks as a progress cue; it runs on a fixed 5000 ms
            // timer and does not follow real upload progress.
            img_mask.setVisibility(View.VISIBLE);
            img_mask.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.grey_500));
            // Posted so it runs after layout; before that, getWidth would return 0 and the
            // animation would have no range.
            img_mask.post(new Runnable() {
                @Override
                public void run() {
                    int width = img_mask.getWidth();
                    // The mask starts square and shrinks to a tenth of its width; for example, a
                    // width of 720 animates the height from 720 to 72.
                    int finishHeigt = width / 10;
                    animator = ValueAnimator.ofInt(width, finishHeigt);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            int val = (int) valueAnimator.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = img_mask.getLayoutParams();
                            layoutParams.height = val;
                            img_mask.setLayoutParams(layoutParams);
                        }
                    });
                    animator.setDuration(5000);
                    animator.start();
                }
            });
            isImageChange = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which runs openGallery once both permissions are
        // granted.
        ProductAdd_FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void uploadSuccess(UploadModel model) {
        // end() jumps the mask to its final height before hiding it; storing the id is what lets
        // submit go ahead.
        animator.end();
        img_mask.setVisibility(View.INVISIBLE);
        resourceId = model.getResourceId();
    }

    @Override
    public void uploadFailure(String msg) {
        // The mask stays frozen part-way, and resourceId stays 0, so submit keeps blocking until a
        // new pick uploads.
        animator.pause();
        showFailedDialog("图片上传失败", msg);
    }

    @Override
    public void commodityUpdateSuccess() {
        ToastUtil.showShort(mActivity, "商品更新成功");
        if (productEditCallback != null)
            productEditCallback.productAddSuccess();
    }

    @Override
    public void commodityAddSuccess() {
        ToastUtil.showShort(mActivity, "商品添加成功");
        if (productEditCallback != null)
            productEditCallback.productAddSuccess();
    }

    @Override
    public void findCommodityByIdSuccess(CommodityDetailModel model) {
        // Fills every form field from the fetched product so that submit can send it back
        // unchanged.
        if (!TextUtils.isEmpty(model.getCoverUrl())) {
            RequestOptions options = new RequestOptions().transforms(new CenterCrop());
            Glide.with(this).load(model.getCoverUrl()).apply(options).into(img);
        }
        et_name.setText(model.getName());
        // The id is kept even if no entry matches, in which case the label is not set. This loop
        // dereferences categoryListModel, so it must have come in through the arguments.
        categoryId = model.getCategoryId();
        for (CategoryListModel.DataBean bean : categoryListModel.getData()) {
            if (bean.getCategoryId() == model.getCategoryId()) {
                tv_classify.setText(bean.getName());
                break;
            }
        }
        et_price.setText(model.getPrice() + "");
        et_cutleryCost.setText(model.getCutleryCost() + "");
        et_minumun.setText(model.getMinimumPayuantity() + "");
        // A timedSalesModel of 2 means timed sales are on, which matches the "2"/"1" value that
        // submit sends.
        if (model.getTimedSalesModel() == 2) {
            tv_timedSales.setSelected(true);
        } else {
            tv_timedSales.setSelected(false);
        }
        tsmEndDate = model.getTsmEndDate();
        tsmStartDate = model.getTsmStartDate();
        // The range label is shown only when both ends are present; otherwise the text stays as it
        // was.
        if (!TextUtils.isEmpty(model.getTsmEndDate()) && !TextUtils.isEmpty(model.getTsmStartDate())) {
            tv_timedSales.setText(tsmStartDate + "~" + tsmEndDate);
        }


        // Calls the event handler directly so the loaded specs render exactly like specs chosen in
        // the spec screen.
        if (model.getSpecList() != null)
            selectSpecificationSuccess(new SelectSpecEvent(model.getSpecList()));

        // A null menu list becomes empty, so later size checks do not need a null guard.
        if (model.getMenuList() != null)
            attrubuteList_top = model.getMenuList();
        else
            attrubuteList_top = new ArrayList<>();
        // Steps are appended in order and empty ones are skipped, so numbering shifts. For
        // example, if only step1 and step3 are set, the list becomes [s1, s3], and submit resends
        // them as step1 and step2.
        attrubuteList_bottom = new ArrayList<>();
        if (!TextUtils.isEmpty(model.getStep1()))
            attrubuteList_bottom.add(model.getStep1());
        if (!TextUtils.isEmpty(model.getStep2()))
            attrubuteList_bottom.add(model.getStep2());
        if (!TextUtils.isEmpty(model.getStep3()))
            attrubuteList_bottom.add(model.getStep3());
        if (!TextUtils.isEmpty(model.getStep4()))
            attrubuteList_bottom.add(model.getStep4());
        if (!TextUtils.isEmpty(model.getStep5()))
            attrubuteList_bottom.add(model.getStep5());
        if (!TextUtils.isEmpty(model.getStep6()))
            attrubuteList_bottom.add(model.getStep6());
        if (!TextUtils.isEmpty(model.getStep7()))
            attrubuteList_bottom.add(model.getStep7());
        // Renders the chips; the handler stores the lists only for the matching top category, but
        // they were already assigned above.
        selectAttributeSuccess(new SelectAttributeEvent(attrubuteList_bottom, attrubuteList_top));

        // Keeps the current cover id, so an edit without a new image still sends coverResId and
        // passes the image checks.
        resourceId = model.getCoverResId();
    }

    /**
     * The presenter interface requires this and the following no-op callbacks, but this screen
     * does nothing with them.
     */
    @Override
    public void shopCategoryUpdateSuccess() {

    }

    @Override
    public void shopCategoryDeleteSuccess(int pos) {

    }

    @Override
    public void shopCategoryAddSuccess() {

    }

    @Override
    public void commoditDeleteSuccess(int pos) {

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
        // General failures show the message with no title, unlike the titled dialog for upload
        // failures.
        showFailedDialog(null, msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectSpecificationSuccess(SelectSpecEvent event) {
        specificationModels = event.getSpecificationModels();
        tv_specCount.setText(String.format(getString(R.string.specification_count), specificationModels.size()));
        ll_specification.removeAllViews();
        for (SpecificationModel bean : specificationModels) {
            final RelativeLayout relativeLayout = new RelativeLayout(mActivity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , getResources().getDimensionPixelSize(R.dimen.list_item_height));
            relativeLayout.setLayoutParams(params);
            // Padding is in raw pixels, not dp.
            relativeLayout.setPadding(0, 20, 0, 0);

            final TextView tv_cutleryCost = new TextView(mActivity);
            RelativeLayout.LayoutParams params_money = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params_money.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            tv_cutleryCost.setText("餐盒" + MyApplication.getDecimalFormat().format(bean.getCutleryCost()) + "元");
            tv_cutleryCost.setTextColor(ContextCompat.getColor(mActivity, R.color.text_secondary_color));
            tv_cutleryCost.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.body2_txtsize));
            // Fixed ids let the name's LEFT_OF rule point at the price. Every row reuses the same
            // ids, but each row is its own RelativeLayout, so the rules resolve within that row.
            tv_cutleryCost.setId(R.id.tv_money_orderlist);
            tv_cutleryCost.setLayoutParams(params_money);
            relativeLayout.addView(tv_cutleryCost);

            final TextView tv_count = new TextView(mActivity);
            RelativeLayout.LayoutParams params_count = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params_count.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            tv_count.setText(MyApplication.getDecimalFormat().format(bean.getPrice()) + "元");
            tv_count.setTextColor(ContextCompat.getColor(mActivity, R.color.text_secondary_color));
            tv_count.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.body2_txtsize));
            tv_count.setId(R.id.tv_count_orderlist);
            tv_count.setLayoutParams(params_count);
            relativeLayout.addView(tv_count);


            final TextView tv_name = new TextView(mActivity);
            RelativeLayout.LayoutParams params_name = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params_name.addRule(RelativeLayout.LEFT_OF, tv_count.getId());
            tv_name.setText(bean.getSpecName());
            tv_name.setLayoutParams(params_name);//让其占有最大空间，将其余空间挤为0
            tv_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.body2_txtsize));
            tv_name.setTextColor(ContextCompat.getColor(mActivity, R.color.text_secondary_color));
            relativeLayout.addView(tv_name);
            ll_specification.addView(relativeLayout);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectAttributeSuccess(final SelectAttributeEvent event) {
        // Events for other top categories are ignored: the lists are neither stored nor rendered.
        if (MyApplication.getInstance().getUserModel().getTopCategoryName().equals("净菜")) {
            attrubuteList_bottom = event.attributeList_bute;
            attrubuteList_top = event.attributeList_Material;
            ll_attribute.removeAllViews();

            // Materials are drawn first as "material : quantity" chips, followed by one chip per
            // step; margins and padding are in pixels.
            int countattrMaterial = attrubuteList_top.size();
            for (int i = 0; i < countattrMaterial; i++) {
                TextView textView = new TextView(mActivity);
                LinearLineWrapLayout.LayoutParams params = new LinearLineWrapLayout.LayoutParams(LinearLineWrapLayout.LayoutParams.MATCH_PARENT, LinearLineWrapLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 10, 20, 10);
                textView.setLayoutParams(params);
                textView.setPadding(20, 5, 20, 5);
                textView.setBackgroundResource(R.drawable.bg_corner_blue);
                textView.setText(attrubuteList_top.get(i).getMaterial() + " : " + attrubuteList_top.get(i).getQuantity());
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColorStateList(R.color.white));
                ll_attribute.addView(textView);
            }

            int countattrubute = attrubuteList_bottom.size();
            for (int i = 0; i < countattrubute; i++) {
                TextView textView = new TextView(mActivity);
                LinearLineWrapLayout.LayoutParams params = new LinearLineWrapLayout.LayoutParams(LinearLineWrapLayout.LayoutParams.MATCH_PARENT, LinearLineWrapLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(20, 10, 20, 10);
                textView.setLayoutParams(params);
                textView.setPadding(20, 5, 20, 5);
                textView.setBackgroundResource(R.drawable.bg_corner_blue);
                textView.setText(attrubuteList_bottom.get(i));
                textView.setTextSize(14);
                textView.setTextColor(getResources().getColorStateList(R.color.white));
                ll_attribute.addView(textView);
            }
        }

    }

    @OnClick(R.id.tv_timedSales_productadd)
    protected void selectTimedSales() {
        showTimedSalesDialog();
    }


    private void showTimedSalesDialog() {
        // autoDismiss(false) keeps the dialog open when positive-button checks fail, so each
        // button dismisses it itself on success.
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                .title("限时销售时间")
                .customView(R.layout.layout_custom_datepicker, false)
                .positiveText("确定")
                .neutralText("撤销限时销售")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        tv_timedSales.setSelected(false);
                        // Clears both times and the selected state, so submit then sends
                        // timedSalesModel "1" and no dates.
                        tsmStartDate = tsmEndDate = null;
                        tv_timedSales.setText("设置时间");
                        dialog.dismiss();
                    }
                })
                .autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Both times are required before the range can be accepted.
                        if (TextUtils.isEmpty(tsmStartDate)) {
                            ToastUtil.showShort(mActivity, R.string.begindateTimedSales);
                        } else if (TextUtils.isEmpty(tsmEndDate)) {
                            ToastUtil.showShort(mActivity, R.string.enddateTimedSales);
                        } else {
                            // Compares times of day only. For example, a start of 22:00 and an end
                            // of 06:00 gives start after end and is rejected, so overnight ranges
                            // are refused. Equal times pass because after() is strict.
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                            try {
                                Date start = formatter.parse(tsmStartDate);
                                Date end = formatter.parse(tsmEndDate);
                                if (start.after(end)) {
                                    ToastUtil.showShort(mActivity, "结束时间不得早已开始时间");
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();

                            }
                            // The selected state is the flag submit reads to decide whether the
                            // sale is timed.
                            tv_timedSales.setSelected(true);
                            tv_timedSales.setText(tsmStartDate + "~" + tsmEndDate);
                            dialog.dismiss();
                        }
                    }
                }).build();
        // The buttons live in the custom view; each shows its current time or a prompt when it is
        // unset.
        btn_begindate = (Button) dialog.findViewById(R.id.tv_begindate_timepicker_layout);
        btn_endDate = (Button) dialog.findViewById(R.id.tv_endDate_timepicker_layout);
        if (!TextUtils.isEmpty(tsmStartDate)) {
            btn_begindate.setText(tsmStartDate);
        } else {
            btn_begindate.setText(R.string.begindateTimedSales);
        }
        if (!TextUtils.isEmpty(tsmEndDate)) {
            btn_endDate.setText(tsmEndDate);
        } else {
            btn_endDate.setText(R.string.enddateTimedSales);
        }

        btn_begindate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog(true);
            }
        });
        btn_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog(false);
            }
        });
        dialog.show();
    }

    private void showTimePickerDialog(final boolean isBeginDate) {
        new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The positive-button check parses these strings with "HH:mm", so this resource's
                // output has to parse under that pattern.
                String time = String.format(getString(R.string.time), hourOfDay, minute);
                if (isBeginDate) {
                    tsmStartDate = time;
                    btn_begindate.setText(time);
                } else {
                    tsmEndDate = time;
                    btn_endDate.setText(time);
                }
            }
        }, 10, 10, true).show();
    }


    @OnClick(R.id.btn_submit_productadd)
    protected void submit() {

        // Checks run in a fixed order, and the first failure shows a toast and returns without
        // sending anything; the map is filled only after every check has passed.
        Map<String, Object> map = new ArrayMap<>();
        String name = et_name.getText().toString();

        // Add mode always needs an uploaded cover. Edit mode needs one only if a new image was
        // picked; otherwise the coverResId loaded from the details is used.
        if (commodityId == 0) {
            // No id and no uri means no image was picked. A uri with an id of 0 means the upload
            // is still running or has failed.
            if (resourceId == 0 && uri == null) {
                ToastUtil.showShort(mActivity, "请选择图片");
                return;
            }

            if (resourceId == 0) {
                ToastUtil.showShort(mActivity, "正在上传图片，请稍后");
                return;
            }
        } else {
            if (isImageChange) {
                if (resourceId == 0 && uri == null) {
                    ToastUtil.showShort(mActivity, "请选择图片");
                    return;
                }

                if (resourceId == 0) {
                    ToastUtil.showShort(mActivity, "正在上传图片，请稍后");
                    return;
                }
            }

        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mActivity, "请输入商品名称");
            return;
        }
        if (categoryId == 0) {
            ToastUtil.showShort(mActivity, "请选择分类");
            return;
        }
        if (TextUtils.isEmpty(et_price.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入价格");
            return;
        }

        double cutleryCost;

        // An empty cutlery cost counts as 0, whereas an empty minimum quantity is rejected.
        if (TextUtils.isEmpty(et_cutleryCost.getText().toString())) {
            cutleryCost = 0;
        } else {
            try {
                cutleryCost = Double.parseDouble(et_cutleryCost.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtil.showShort(mActivity, "请输入正确的餐盒费");
                return;
            }
        }

        if (TextUtils.isEmpty(et_minumun.getText().toString())) {
            ToastUtil.showShort(mActivity, "请输入最小购买数量");
            return;
        }
        int min;
        try {
            // Must be a whole number; for example, "1.5" throws and shows the invalid-quantity
            // toast.
            min = Integer.parseInt(et_minumun.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showShort(mActivity, "请输入正确的最小购买数量");
            return;
        }
        if (min < 1) {
            ToastUtil.showShort(mActivity, "最小购买量不能小于1");
            return;
        }

        double price;
        try {
            // Emptiness was checked earlier, so only a malformed number can fail at this point.
            price = Double.parseDouble(et_price.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.showShort(mActivity, "请输入正确的价格");
            return;
        }


        // The spec JSON is sent only when specs exist; otherwise the key is left out altogether.
        if (specificationModels != null && specificationModels.size() > 0) {
            Gson gson = new Gson();
            String specListJson = gson.toJson(specificationModels);
            map.put("specListJson", specListJson);
        }
        if (attrubuteList_bottom != null && attrubuteList_bottom.size() != 0) {
            // Keys are numbered from 1; for example, a three-item list produces step1, step2 and
            // step3.
            for (int i = 0; i < attrubuteList_bottom.size(); i++) {
                map.put("step" + (i + 1), attrubuteList_bottom.get(i));
            }
        }

        if (attrubuteList_top != null && attrubuteList_top.size() != 0) {
            Gson gson = new Gson();
            String menuListJson = gson.toJson(attrubuteList_top);
            map.put("menuListJson", menuListJson);
        }

        // Timed sales need both times; this guards the case where the label was selected from
        // loaded data that lacked a time.
        if (tv_timedSales.isSelected()) {
            if (TextUtils.isEmpty(tsmEndDate) || TextUtils.isEmpty(tsmStartDate)) {
                ToastUtil.showShort(mActivity, "请选择限时销售时间");
                return;
            }
            map.put("tsmStartDate", tsmStartDate);
            map.put("tsmEndDate", tsmEndDate);
        }

        // A zero id is left out, as in edit mode before any cover id is known.
        if (resourceId != 0) {
            map.put("coverResId", resourceId);
        }
        map.put("token", MyApplication.getInstance().getToken());
        map.put("name", name);
        map.put("categoryId", categoryId);
        map.put("price", price);
        map.put("cutleryCost", cutleryCost);
        map.put("minimumPayuantity", min);
        // "2" marks a timed sale and "1" a normal one, matching how findCommodityByIdSuccess reads
        // the value.
        map.put("timedSalesModel", tv_timedSales.isSelected() ? "2" : "1");


        // In edit mode the id is sent as a string, and the presenter's update call is used instead
        // of add.
        if (commodityId != 0) {//修改商品
            map.put("commodityId", String.valueOf(commodityId));
            mvpPresenter.commodityUpdate(map);
        } else {//添加商品
            mvpPresenter.commodityAdd(map);
        }
    }


    @Override
    public void getCategoryListSuccess(CategoryListModel model) {

    }

    @Override
    public void getCommodityListSuccess(CommodityListModel model) {

    }

    @Override
    public void soldOutSuccess(int pos) {

    }

    @Override
    public void putawaySuccess(int pos) {

    }

    public void setProductEditCallback(ProductAdd_Fragment.productEditCallback productEditCallback) {
        this.productEditCallback = productEditCallback;
    }

    /**
     * A single callback serves both outcomes, since commodityAddSuccess and commodityUpdateSuccess
     * both call productAddSuccess.
     */
    public interface productEditCallback {
        void productAddSuccess();
    }
}
