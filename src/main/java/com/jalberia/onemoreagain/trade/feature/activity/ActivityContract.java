/*
 * Declares the view and presenter sides of the activity screens. Each of the nine presenter calls
 * has a matching success callback on the view. Join and delete take a pos argument, and so do
 * their view callbacks. The three add operations take a free-form Map body instead of typed
 * parameters.
 */
package com.jalberia.onemoreagain.trade.feature.activity;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.activity.model.ActivityModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;

import java.util.Map;

/**
 * 活动列表Contract
 */

public interface ActivityContract {
    /**
     * Of the add callbacks, shopActivityAddSuccess takes no argument, while addShouDanSuccess and
     * addCommodityActivitySuccess take a position, as the join and delete callbacks do.
     */
    interface View extends BaseView {
        //获取参与的平台活动列表
        void getJoinedActivityListSuccess(ActivityModel activityModel);
        //获取未参与的平台活动列表
        void getUnjoinActivityListSuccess(ActivityModel activityModel);
        //获取参与的商品活动列表
        void getActivityComListSuccess(CommodityListModel commodityListModel);
        //查询活动商品列表
        void getCommodityListSuccess(CommodityListModel commodityListModel);
        //报名平台活动
        void joinActivitySuccess(int pos);
        //活动撤销
        void deleteActivitySuccess(int pos);
        //添加随单立减
        void shopActivityAddSuccess();
        //添加随单立减
        void addShouDanSuccess(int pos);
        //添加活动商品
        void addCommodityActivitySuccess(int pos);
    }

    /**
     * The paged reads take offset and rows. The map-based adds pass their request fields as
     * Map<String, Object>, so this interface checks no key names or value types.
     */
    interface Presenter extends BasePresenter<ActivityContract.View> {
        //获取参与的平台活动列表
        void getJoinedActivityList(String token, int offset, int rows);
        //获取未参与的平台活动列表
        void getUnjoinActivityList(String token);
         //获取参与的商品活动列表
        void getActivityComList(String token, boolean isMerchantJoined);
         //查询活动商品列表
        void getCommodityList(String token, Long activityId, int offset, int rows);
        //报名平台活动
        void joinActivity(String token, long activityId, int pos);
        //活动撤销
        void deleteActivity(String token, long activityId, int pos);
        //添加随单立减
        void shopActivityAdd(Map<String, Object> map);
        //添加随单立减
        void addShouDan(Map<String, Object> map);
        //添加活动商品
        void addCommodityActivity(Map<String, Object> map);
    }
}
