/*
 * Pairs a view and a presenter for managing products. The presenter's methods start requests for
 * file upload, adding, editing, listing and looking up commodities, putaway, sold-out and
 * deletion, and shop category changes; the view's methods receive each successful result. Methods
 * that act on one list row take an int position, and the matching view callbacks take a position
 * back.
 */
package com.jalberia.onemoreagain.trade.feature.product;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CategoryListModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityDetailModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;

import java.io.File;
import java.util.Map;

public interface ProductContract {

    /**
     * Upload failures have their own callback, which carries only a message; every other callback
     * here reports a success.
     */
    interface View extends BaseView {

        void uploadSuccess(UploadModel model);

        void uploadFailure(String message);

        void commodityUpdateSuccess();

        void commodityAddSuccess();

        void getCategoryListSuccess(CategoryListModel model);

        void getCommodityListSuccess(CommodityListModel model);

        void putawaySuccess(int pos);

        void soldOutSuccess(int pos);

        void commoditDeleteSuccess(int pos);

        void findCommodityByIdSuccess(CommodityDetailModel model);

        void shopCategoryUpdateSuccess();

        void shopCategoryDeleteSuccess(int pos);

        void shopCategoryAddSuccess();
    }

    /**
     * Most requests take the access token as a separate argument, while commodityAdd and
     * commodityUpdate take a single map and nothing else.
     */
    interface Presenter extends BasePresenter<View> {

        void upload(String accessToken, File file);

        void commodityUpdate(Map<String, Object> map);

        void commodityAdd(Map<String, Object> map);

        void getCategoryList(String accessToken);

        void getCommodityList(String accessToken, Long categoryId);

        void soldOut(String accessToken, long commodityId, int pos);

        void putaway(String accessToken, long commodityId, int pos);

        void commoditDelete(String accessToken, long commodityId, int pos);

        void findCommodityById(String accessToken, long commodityId);

        void shopCategoryUpdate(String accessToken, String name, int orderId, long categoryId);

        void shopCategoryDelete(String accessToken, long categoryId);

        void shopCategoryAdd(String accessToken, String name);


    }

}
