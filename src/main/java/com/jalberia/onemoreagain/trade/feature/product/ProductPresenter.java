/*
 * Implements the product contract. Each request is sent through the inherited api and
 * addSubscription, with a SubscriberCallBack wrapping an ApiCallback whose callbacks forward
 * results to the attached view. A successful response goes to the matching View success method. A
 * failure goes to the view's onFailure with its code and message, except upload, which reports
 * only the message through uploadFailure. Row positions are not sent to the server; the anonymous
 * callback captures each one and hands it back to the view on success. The constructor attaches
 * the view before any request method can be called.
 */
package com.jalberia.onemoreagain.trade.feature.product;

import com.jalberia.onemoreagain.trade.base.RxPresenter;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CategoryListModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityDetailModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.rxjava.ApiCallback;
import com.jalberia.onemoreagain.trade.rxjava.SubscriberCallBack;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProductPresenter extends RxPresenter<ProductContract.View> implements ProductContract.Presenter {

    public ProductPresenter(ProductContract.View view) {
        attachView(view);
    }

    @Override
    public void getCategoryList(String accessToken) {
        // No loading indicator is shown for this request, but onCompleted still calls hideLoading.
        addSubscription(api.getCategoryList(accessToken), new SubscriberCallBack<>(new ApiCallback<CategoryListModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CategoryListModel model) throws IOException {
                mView.getCategoryListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void getCommodityList(String accessToken, Long categoryId) {
        // The loading indicator is shown from onStart rather than before subscribing, and is
        // hidden in onCompleted.
        addSubscription(api.getCommodityList(accessToken, categoryId), new SubscriberCallBack<>(new ApiCallback<CommodityListModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(CommodityListModel model) throws IOException {
                mView.getCommodityListSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void soldOut(String accessToken, long commodityId, int pos) {
        // Loading is shown synchronously, before the request is handed to addSubscription, and
        // onStart is left empty.
        mView.showLoading();
        // This is a raw ApiCallback, so the response arrives as Object and is ignored; only the
        // row position is passed on.
        addSubscription(api.soldout(accessToken, commodityId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                // pos is the method parameter, captured by the anonymous class and returned
                // unchanged so the view knows which row the sold-out call applied to.
                mView.soldOutSuccess(pos);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void putaway(String accessToken, long commodityId, int pos) {
        // Follows the same flow as soldOut: loading is shown before subscribing and the response
        // body is ignored.
        mView.showLoading();
        addSubscription(api.putaway(accessToken, commodityId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                // The captured pos goes back to the view unchanged, as it does in soldOut.
                mView.putawaySuccess(pos);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void findCommodityById(String accessToken, long commodityId) {
        // Loading is shown from onStart, and the detail model is handed to the view as received.
        addSubscription(api.findCommodityById(accessToken, commodityId), new SubscriberCallBack<>(new ApiCallback<CommodityDetailModel>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(CommodityDetailModel model) throws IOException {
                mView.findCommodityByIdSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void commoditDelete(String accessToken, long commodityId, int pos) {
        // Loading starts in onStart, as in the detail lookup; on success the view receives the
        // captured pos, not the commodity id.
        addSubscription(api.commoditDelete(accessToken, commodityId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.commoditDeleteSuccess(pos);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void upload(String accessToken, File file) {
        // The file is wrapped as a request body declared as multipart/form-data, then placed in a
        // form part named file whose filename is the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Uploads never show or hide the loading indicator; both onStart and onCompleted are
        // empty.
        addSubscription(api.upload(accessToken, body), new SubscriberCallBack<>(new ApiCallback<UploadModel>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(UploadModel model) throws IOException {
                mView.uploadSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Upload failures drop the error code and go to uploadFailure instead of the
                // generic onFailure.
                mView.uploadFailure(msg);
            }

            @Override
            public void onCompleted() {

            }
        }));
    }

    @Override
    public void commodityUpdate(Map<String, Object> map) {
        // The map is passed to the api untouched and no other argument is sent, so everything the
        // request needs, including any token, has to be in the map. No loading is shown, but it is
        // hidden on completion.
        addSubscription(api.commodityUpdate(map), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.commodityUpdateSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void commodityAdd(Map<String, Object> map) {
        // Follows the same pattern as commodityUpdate and reports commodityAddSuccess when the
        // request succeeds.
        addSubscription(api.commodityAdd(map), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.commodityAddSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void shopCategoryUpdate(String accessToken, String categoryName, int orderBy, long categoryId) {
        mView.showLoading();
        // The arguments are forwarded in the order they arrive: token, name, order value, category
        // id. Loading is shown before subscribing.
        addSubscription(api.shopCategoryUpdate(accessToken, categoryName, orderBy, categoryId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.shopCategoryUpdateSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void shopCategoryDelete(String accessToken, long categoryId) {
        mView.showLoading();
        addSubscription(api.shopCategoryDelete(accessToken, categoryId), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                // The request carries no row position, so the view is given 0 as the position on
                // success.
                mView.shopCategoryDeleteSuccess(0);
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

    @Override
    public void shopCategoryAdd(String accessToken, String categoryName) {
        mView.showLoading();
        // The name is sent to api.shopCategoryAdd together with a fixed 0 as the third argument.
        addSubscription(api.shopCategoryAdd(accessToken, categoryName, 0), new SubscriberCallBack<>(new ApiCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object model) throws IOException {
                mView.shopCategoryAddSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                mView.onFailure(code, msg);
            }

            @Override
            public void onCompleted() {
                mView.hideLoading();
            }
        }));
    }

}
