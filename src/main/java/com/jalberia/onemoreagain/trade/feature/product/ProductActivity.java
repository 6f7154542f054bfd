/*
 * Runs a two-pane product screen: categories on the left, and on the right a single list of
 * category header rows, each followed by that category's commodities. initData sets up the
 * adapters and listeners, then asks the presenter for both lists. The two success callbacks each
 * store their model, and solve() merges them only once both are present. The shared
 * left_booleanarray links the panes: clicking a category scrolls the right list to its header, and
 * scrolling the right list highlights the matching category. Edits, status changes, deletions and
 * additions go through the presenter, and their success callbacks either patch one row or reload
 * the lists.
 */
package com.jalberia.onemoreagain.trade.feature.product;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpActivity;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.product.adapter.Product_Left_Adapter;
import com.jalberia.onemoreagain.trade.feature.product.adapter.Product_Right_Adapter;
import com.jalberia.onemoreagain.trade.feature.product.model.CategoryListModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityDetailModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.feature.product.model.ProductMultiModel;
import com.jalberia.onemoreagain.trade.feature.product.view.ClassifyAddFragment;
import com.jalberia.onemoreagain.trade.feature.product.view.ProductAdd_Fragment;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends BaseMvpActivity<ProductPresenter> implements ProductContract.View, ProductAdd_Fragment.productEditCallback {

    @BindView(R.id.tv_return_top_title)
    TextView top_title;
    @BindView(R.id.rv_left_productlist)
    RecyclerView rv_left;
    @BindView(R.id.rv_right_productlist)
    RecyclerView rv_right;
    @BindView(R.id.btn_sort_productlist)
    Button btn_sort;

    private Product_Left_Adapter product_left_adapter;
    private Product_Right_Adapter product_right_adapter;
    private BaseQuickAdapter.OnItemClickListener leftItemClickListener;

    protected ProgressDialog progressDialog;
    /**
     * Highlight state of the left list, keyed by adapter position. Every writer clears it and then
     * puts a single true entry, so at most one category is highlighted. The same instance is
     * handed to each left adapter that gets built.
     */
    private SparseBooleanArray left_booleanarray = new SparseBooleanArray();

    //category
    private List<CategoryListModel.DataBean> categoryBackupList = new ArrayList<>();
    /**
     * Passed into every Product_Left_Adapter built here and flipped only by sortOnClick.
     */
    private boolean isSorting = false;
    /**
     * Held so the previous helper can be detached before a new one is attached each time sort mode
     * toggles.
     */
    private ItemTouchHelper itemTouchHelper;

    //Commodity
    private int offset = 0;

    /**
     * Each of these two models is set by its own success callback. Once the categories have loaded
     * they stay cached, so a later commodity-only reload re-merges against them.
     */
    private CategoryListModel categoryListModel;
    private CommodityListModel commodityListModel;
    /**
     * Rows for the right pane. solve() clears this list when offset is 0 and then refills it.
     */
    private List<ProductMultiModel> multiModels = new ArrayList<>();


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Launches this screen from any Context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ProductActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_productlist;
    }

    @Override
    protected void initView() {
        top_title.setText("商品");
        // Both panes use vertical linear layouts. The scroll listener below casts rv_left's layout
        // manager to LinearLayoutManager, so it must remain one.
        rv_left.setLayoutManager(new LinearLayoutManager(this));
        rv_right.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Starts with no data; getCategoryListSuccess fills it.
        product_left_adapter = new Product_Left_Adapter(null, left_booleanarray, isSorting);
        rv_left.setAdapter(product_left_adapter);

        product_right_adapter = new Product_Right_Adapter(null);
        // The adapter is bound rather than just set, so that getViewByPosition in soldOutSuccess
        // and putawaySuccess can reach row views.
        product_right_adapter.bindToRecyclerView(rv_right);

        // The listener is also kept in a field because sortOnClick builds new left adapters and
        // reattaches this same listener to them.
        product_left_adapter.setOnItemClickListener(leftItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is rewritten only if the clicked row isn't already highlighted.
                // The notify call runs either way.
                if (!left_booleanarray.get(position, false)) {
                    left_booleanarray.clear();
                    left_booleanarray.put(position, true);
                }
                product_left_adapter.notifyDataSetChanged();

                // solve() places each header before its items, so the first right row with a
                // matching categoryId is the header. Example: rows [A-header, a1, a2, B-header,
                // b1]; clicking B matches index 3 and scrolls there.
                long classifyId = product_left_adapter.getData().get(position).getCategoryId();
                int size = product_right_adapter.getData().size();
                for (int i = 0; i < size; i++) {
                    if (product_right_adapter.getData().get(i).getCategoryId() == classifyId) {
                        rv_right.scrollToPosition(i);
                        break;
                    }
                }
            }
        });

        product_right_adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry no commodity, so this can be null.
                final CommodityListModel.DataBean dataBean = product_right_adapter.getData().get(position).getCommodity();
                //判断该商品是否是已下架
                if (dataBean != null && dataBean.getStatus() == 1) {
                    final String name = dataBean.getName();
                    final long id = dataBean.getCommodityId();
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    new MaterialDialog.Builder(ProductActivity.this)
                            .title("您是否要删除该商品:")
                            .content(name)
                            .negativeText("取消")
                            .positiveText("删除")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The position is captured now so that commoditDeleteSuccess
                                    // can remove the same row.
                                    mvpPresenter.commoditDelete(MyApplication.getInstance().getToken(), id, position);
                                }
                            }).show();
                }
                return false;
            }
        });

        product_right_adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // For a header row dataBean is null; the header-edit case does not use it.
                CommodityListModel.DataBean dataBean = product_right_adapter.getData().get(position).getCommodity();
                ProductAdd_Fragment productAdd_fragment = null;
                switch (view.getId()) {
                    case R.id.tv_edit_header_productlist_item:
                        classifyEdit(product_right_adapter.getData().get(position).getClassify());
                        break;
                    case R.id.tv_right_productlist_item:
                        // Status 1 triggers putaway and any other status triggers soldOut.
                        // putawaySuccess sets status 2 and soldOutSuccess sets 1, so successive
                        // taps alternate.
                        if (dataBean.getStatus() == 1) {
                            mvpPresenter.putaway(MyApplication.getInstance().getToken(), dataBean.getCommodityId(), position);
                        } else {
                            mvpPresenter.soldOut(MyApplication.getInstance().getToken(), dataBean.getCommodityId(), position);
                        }
                        break;
                    case R.id.tv_edit_productlist_item:
                        // Opens the editor for this commodity, passing the cached categories, its
                        // id and its cover URL.
                        productAdd_fragment = ProductAdd_Fragment.newInstance(categoryListModel, dataBean.getCommodityId(), dataBean.getCoverUrl());
                        productAdd_fragment.setProductEditCallback(ProductActivity.this);
                        // The editor is added on top of this screen and pushed onto the back
                        // stack, so Back returns here; productAddSuccess pops it.
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.content_fragment, productAdd_fragment, productAdd_fragment.getClass().getSimpleName())
                                .addToBackStack(productAdd_fragment.getClass().getSimpleName())
                                .commitAllowingStateLoss();
                        break;
                    default:
                        break;
                }
            }
        });

        rv_right.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The sync runs when the scroll state changes, not on every onScrolled, which
                // keeps the left list from being redrawn constantly.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager leftLayoutManager = (LinearLayoutManager) rv_left.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // The last left row currently visible, used below to decide whether the
                    // highlight needs scrolling into view.
                    int lastPosition = leftLayoutManager.findLastVisibleItemPosition();
                    // Makes sure the first visible position is inside the right list's data before
                    // indexing into it.
                    if (product_right_adapter.getData().size() >= firstItemPosition + 1) {
                        // Header rows and item rows both carry their category's id, so either one
                        // can be at the top.
                        long classifyId = product_right_adapter.getData().get(firstItemPosition).getCategoryId();
                        int size = product_left_adapter.getData().size();
                        for (int i = 0; i < size; i++) {
                            if (product_left_adapter.getData().get(i).getCategoryId() == classifyId) {
                                if (!left_booleanarray.get(i, false)) {
                                    left_booleanarray.clear();
                                    left_booleanarray.put(i, true);
                                }
                                product_left_adapter.notifyDataSetChanged();
                                // Scrolls the left list when the match sits near or past its
                                // visible end. Example: with lastPosition 7, a match at i=6
                                // satisfies 6 > 5 and scrolls to position 9, pulling a few rows
                                // beyond it into view.
                                if (i > lastPosition - 2) {
                                    rv_left.scrollToPosition(i + 3);
                                }
                                // Stops at the first matching category.
                                return;
                            }
                        }
                    }
                }
            }
        });

        // Both requests go out together. Either response may arrive first, because each success
        // callback checks that both models are present.
        mvpPresenter.getCategoryList(MyApplication.getInstance().getToken());
        mvpPresenter.getCommodityList(MyApplication.getInstance().getToken(), null);
    }

    @OnClick({R.id.btn_add_productlist})
    protected void addOnClick() {
        // Shows a bottom sheet with add-product and add-category buttons. Each button dismisses
        // the sheet before pushing its fragment.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.layout_productadd_bottomview);
        dialog.show();
        //添加分类按钮
        Button btn_classifyadd = (Button) dialog.findViewById(R.id.btn_classifyadd_bottomsheetview);
        Button btn_productadd = (Button) dialog.findViewById(R.id.btn_productadd_bottomsheetview);
        btn_productadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A 0L id with a null cover opens the editor for a new product, unlike the edit
                // path, which passes an existing commodity's values.
                ProductAdd_Fragment productAdd_fragment = ProductAdd_Fragment.newInstance(categoryListModel, 0L, null);
                productAdd_fragment.setProductEditCallback(ProductActivity.this);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_fragment, productAdd_fragment, productAdd_fragment.getClass().getSimpleName())
                        .addToBackStack(productAdd_fragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();
            }
        });
        btn_classifyadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The category fragment is pushed without a callback being set here.
                ClassifyAddFragment classifyAddFragment = ClassifyAddFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_fragment, classifyAddFragment, classifyAddFragment.getClass().getSimpleName())
                        .addToBackStack(classifyAddFragment.getClass().getSimpleName())
                        .commitAllowingStateLoss();

            }
        });
    }

    @Override
    public void getCategoryListSuccess(CategoryListModel responseModel) {
        //默认被选中
        left_booleanarray.clear();
        // Every category reload moves the highlight back to the first category.
        left_booleanarray.put(0, true);
        product_left_adapter.setNewData(responseModel.getData());
        // Stored after the adapter update. If commodities are already cached, the right pane is
        // rebuilt right away with the new headers.
        categoryListModel = responseModel;
        if (categoryListModel != null && commodityListModel != null) {
            solve();
        }
    }

    @Override
    public void getCommodityListSuccess(CommodityListModel responseModel) {
        Log.d("this", "getCommodityListSuccess: ");
        // Also re-merges when categories are cached and only the commodities were reloaded.
        commodityListModel = responseModel;
        if (categoryListModel != null && commodityListModel != null) {
            solve();
        }
    }

    @Override
    public void uploadSuccess(UploadModel responseModel) {

    }

    @Override
    public void uploadFailure(String msg) {

    }

    @Override
    public void soldOutSuccess(int position) {
        // This view is null when the row is off screen; the row's model status is updated in
        // either case.
        TextView textView = (TextView) product_right_adapter.getViewByPosition(position, R.id.tv_right_productlist_item);
        if (textView != null) {
            textView.setText("上架");
        }
        // Status 1 is the value that the toggle button and the long-press delete both check.
        product_right_adapter.getItem(position).getCommodity().setStatus(1);
    }

    @Override
    public void putawaySuccess(int position) {
        TextView textView = (TextView) product_right_adapter.getViewByPosition(position, R.id.tv_right_productlist_item);
        if (textView != null) {
            textView.setText("下架");
        }
        // Marks the commodity with status 2, so the next toggle calls soldOut.
        product_right_adapter.getItem(position).getCommodity().setStatus(2);
    }

    @Override
    public void commodityUpdateSuccess() {

    }

    @Override
    public void commodityAddSuccess() {
        // Only commodities are refetched; the categories are unchanged.
        mvpPresenter.getCommodityList(MyApplication.getInstance().getToken(), null);
    }

    @Override
    public void findCommodityByIdSuccess(CommodityDetailModel responseModel) {

    }

    @Override
    public void shopCategoryUpdateSuccess() {
        // A rename or reorder changes the headers, so both lists are refetched.
        mvpPresenter.getCategoryList(MyApplication.getInstance().getToken());
        mvpPresenter.getCommodityList(MyApplication.getInstance().getToken(), null);
    }

    @Override
    public void shopCategoryDeleteSuccess(int position) {
        // Shows the blocking progress dialog, then refetches both lists without the deleted
        // category.
        showLoading();
        mvpPresenter.getCategoryList(MyApplication.getInstance().getToken());
        mvpPresenter.getCommodityList(MyApplication.getInstance().getToken(), null);
    }

    @Override
    public void shopCategoryAddSuccess() {
        // Only the categories are refetched. Because commodityListModel is still set,
        // getCategoryListSuccess re-merges with the cached commodities.
        mvpPresenter.getCategoryList(MyApplication.getInstance().getToken());
    }

    @Override
    public void commoditDeleteSuccess(int position) {
        ToastUtil.showShort(this, "删除成功");
        // Removes the row at the position captured when the delete dialog was opened.
        product_right_adapter.remove(position);
    }


    /**
     * Builds the right-pane rows by visiting categories in order and, after each header, appending
     * its commodities in the order the commodity list holds them. Commodities whose categoryId
     * matches no category are left out. Example: categories [A, B] and commodities [x(A), y(B),
     * z(A)] give [A, x, z, B, y]. With offset 0 the adapter's data is replaced; otherwise the rows
     * are appended and the load-more is marked complete.
     */
    private void solve() {
        if (offset == 0) {
            multiModels.clear();
        }
        for (CategoryListModel.DataBean liebiaodatabean : categoryListModel.getData()) {
            multiModels.add(new ProductMultiModel(ProductMultiModel.TYPE_HEADER, liebiaodatabean, liebiaodatabean.getCategoryId()));
            for (CommodityListModel.DataBean commodity : commodityListModel.getData()) {
                if (commodity.getCategoryId() == liebiaodatabean.getCategoryId()) {
                    multiModels.add(new ProductMultiModel(ProductMultiModel.TYPE_ITEM, commodity, liebiaodatabean.getCategoryId()));
                }
            }
        }

        if (offset == 0) {
            product_right_adapter.setNewData(multiModels);
        } else {
            product_right_adapter.addData(multiModels);
            product_right_adapter.loadMoreComplete();
        }
        // An empty merge ends load-more.
        if (multiModels.size() == 0) {
            product_right_adapter.loadMoreEnd();
        }
    }

    /**
     * 编辑分类：修改名称或删除
     */
    private void classifyEdit(final CategoryListModel.DataBean dataBean) {
        new MaterialDialog.Builder(this)
                .title("编辑类别")
                .input("请输入类别名称", dataBean.getName(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Passes the existing orderId so that a rename does not change the
                        // category's position.
                        mvpPresenter.shopCategoryUpdate(MyApplication.getInstance().getToken(), input.toString(), dataBean.getOrderId(), dataBean.getCategoryId());
                    }
                })
                .positiveText("保存")
                .negativeText("取消")
                .neutralText("删除")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mvpPresenter.shopCategoryDelete(MyApplication.getInstance().getToken(), dataBean.getCategoryId());
                    }
                }).show();
    }

    @OnClick({R.id.btn_return_top})
    protected void backOnClick() {
        // Closes the screen.
        finish();
    }

    @OnClick(R.id.btn_sort_productlist)
    protected void sortOnClick() {
        // Sorting needs the category list, so without it the user only gets a toast.
        if (categoryListModel == null) {//分类列表尚未加载
            ToastUtil.showShort(this, "获取数据失败，请稍候再试");
            return;
        }
        // Confirming the sort: the current order is compared with categoryBackupList, the snapshot
        // taken when sort mode began.
        if (isSorting) {
            btn_sort.setText("排序");
            isSorting = false;
            List<CategoryListModel.DataBean> list = product_left_adapter.getData();
            int size = categoryListModel.getData().size();
            List<CategoryListModel.DataBean> diff = new ArrayList<>();
            // Changed categories get a new orderId equal to their 1-based position. Example:
            // backup [A,B,C] and current [B,A,C] give B orderId 1 and A orderId 2, while C is
            // untouched, so two updates are sent.
            for (int i = 0; i < size; i++) {
                if (list.get(i).getCategoryId() != categoryBackupList.get(i).getCategoryId()) {
                    list.get(i).setOrderId(i + 1);
                    diff.add(list.get(i));
                }
            }
            if (!diff.isEmpty()) {
                for (CategoryListModel.DataBean dataBean : diff) {
                    // Sends one update request per moved category, keeping each one's name.
                    mvpPresenter.shopCategoryUpdate(MyApplication.getInstance().getToken(), dataBean.getName(), dataBean.getOrderId(), dataBean.getCategoryId());
                }
            }

        } else {
            btn_sort.setText("确认排序");
            isSorting = true;
        }
        // The left adapter is rebuilt in both directions so it receives the new isSorting flag,
        // and the saved click listener is reattached.
        product_left_adapter = new Product_Left_Adapter(categoryListModel.getData(), left_booleanarray, isSorting);
        product_left_adapter.setOnItemClickListener(leftItemClickListener);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(product_left_adapter);
        // Detaches the old helper so two helpers never handle gestures on rv_left.
        if (itemTouchHelper != null) {
            itemTouchHelper.attachToRecyclerView(null);
        }
        itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rv_left);
        if (isSorting) {
            // Dragging is switched on only in sort mode, using tv_title_main_classify as the
            // handle; outside sort mode the helper is attached but has no draggable items.
            product_left_adapter.enableDragItem(itemTouchHelper, R.id.tv_title_main_classify, true);
            product_left_adapter.setOnItemDragListener(onItemDragListener);
        }
        rv_left.setAdapter(product_left_adapter);
        // Snapshots the order shown now, which the next confirm compares against.
        categoryBackupList.clear();
        categoryBackupList.addAll(categoryListModel.getData());
    }


    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        }
    };


    @Override
    public void showLoading() {
        // The dialog is created lazily once and then reused. It cannot be cancelled by touch or
        // Back, so the user waits for the operation to finish.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("请稍候...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onFailure(int errorType, String msg) {
        // Every presenter failure is shown as a short toast of its message.
        ToastUtil.showShort(this, msg);
    }

    @Override
    public ProductPresenter createPresenter() {
        // Gives the presenter this activity as its view.
        return new ProductPresenter(this);
    }

    @Override
    public void productAddSuccess() {
        // Closes the product editor by popping the back stack, then refetches commodities behind
        // the progress dialog.
        showLoading();
        getSupportFragmentManager().popBackStack();
        mvpPresenter.getCommodityList(MyApplication.getInstance().getToken(), null);
    }

}
