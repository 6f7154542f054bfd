/*
 * Pairs a view with a presenter: the presenter's getlist starts the request, and the view receives
 * the result through getlistSuccess, wrapped in a GroupModelclass of ClassfyModel items.
 */
package com.jalberia.onemoreagain.trade.feature.Register.view;

import com.jalberia.onemoreagain.trade.base.BasePresenter;
import com.jalberia.onemoreagain.trade.base.BaseView;
import com.jalberia.onemoreagain.trade.feature.Register.model.ClassfyModel;
import com.jalberia.onemoreagain.trade.feature.Register.model.GroupModelclass;

/**
 * 注册页面 Contract
 */

public interface RegistContract {

    interface View extends BaseView {
        //获取到行业一级列表
        void getlistSuccess(GroupModelclass<ClassfyModel> list);
    }

    interface Presenter extends BasePresenter<RegistContract.View> {

        //请求行业一级列表
        void getlist();

    }

}
