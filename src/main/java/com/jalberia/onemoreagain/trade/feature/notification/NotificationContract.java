/*
 * Defines what the notification screens and their presenter exchange. The presenter reads the
 * per-type push settings, toggles one of them, or fetches a page of messages, and each request has
 * its own success callback on the view. NotificationCenter_Fragment implements the two settings
 * callbacks as no-ops.
 */
package com.jalberia.onemoreagain.trade.feature.notification;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.notification.model.MsgListModel;
import com.jalberia.onemoreagain.trade.feature.notification.model.NotificationModel;

public interface NotificationContract {
    interface View extends BaseView {

        //获取消息列表成功
        void getMsgListSuccess(MsgListModel model);

        //修改消息推送接收状态成功
        void setNoticeSettingSuccess();

        //获取消息推送状态成功
        void getNoticeSettingSuccess(NotificationModel model);
    }

    interface Presenter extends BasePresenter<View> {

        //获取当前消息推送状态
        void getNoticeSetting(String token);

        //修改消息推送接收状态
        void setNoticeSetting(String token, String noticeKey, boolean enable);

        //获取消息列表
        void getMsgList(String token, int offset, int pageSize);
    }
}
