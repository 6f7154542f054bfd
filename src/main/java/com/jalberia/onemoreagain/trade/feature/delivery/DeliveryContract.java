/*
 * Declares the presenter and view of the delivery screen as a pair. Each presenter request has a
 * matching success callback on the view, while loading and failure go through the BaseView
 * methods.
 */
package com.jalberia.onemoreagain.trade.feature.delivery;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.delivery.model.DeliverySchemeModel;
import com.jalberia.onemoreagain.trade.feature.delivery.model.GroupModel;

import java.util.List;

public interface DeliveryContract {

    interface Presenter extends BasePresenter<View> {
        public void getDeliveyScheme(String accessToken);

        public void findGroupList(String accessToken, long accountId, int groupType);

        public void updateScheme(String accessToken, int kind, long groupId);

    }

    interface View extends BaseView {
        public void getDeliveySchemeSuccess(DeliverySchemeModel deliverySchemeModel);

        public void findGroupListSuccess(List<GroupModel> groupList);

        /**
         * Receives no result object, only the signal that the update call succeeded.
         */
        public void updateSchemeSuccess();
    }
}
