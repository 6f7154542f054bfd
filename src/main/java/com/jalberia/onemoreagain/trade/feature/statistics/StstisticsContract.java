/*
 * Defines the agreement between the statistics screens and their presenter. Presenter declares
 * three queries, and each takes a token plus a period given either as a recent-day count or as
 * start and end report dates. View declares one success callback per query, and
 * StatisticsPresenter routes each response to the callback whose model type matches.
 */
package com.jalberia.onemoreagain.trade.feature.statistics;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.statistics.model.BusinessStatisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.FoodStstisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.UserStatisticsModel;

public interface StstisticsContract {
    /**
     * Each query reports back only through the View callbacks below plus the loading and failure
     * methods inherited from BaseView.
     */
    interface Presenter extends BasePresenter<View>{
        /**
         * 营业统计数据
         */
        void getMoneyStatList(String token,int recentDay, String startReportDate, String endReportDate);

        /**
         * 顾客统计数据
         */
        void getUserStatList(String token,int recentDay, String startReportDate, String endReportDate);

        /**
         * 菜品统计数据
         */
        void getComStatList(String token,int recentDay, String startReportDate, String endReportDate, int orderBy);
    }

    interface View extends BaseView{
        void getMoneyStatListSuccess(BusinessStatisticsModel businessStatisticsModel);
        void getComStatListSuccess(FoodStstisticsModel foodStstisticsModel);
        void getUserStatListSuccess(UserStatisticsModel userStatisticsModel);
    }
}
