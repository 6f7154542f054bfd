/*
 * Handles the WeChat SDK's callback when the WeChat client returns here after a payment. A pay
 * response becomes a PayResultEvent on the default EventBus, and the screen closes. Both entry
 * points hand their intent to a freshly created API object with this activity as the handler.
 */
package com.jalberia.onemoreagain.trade.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalberia.onemoreagain.trade.Constant;
import com.jalberia.onemoreagain.trade.feature.wallet.model.PayResultEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：微信客户端支付后回到此页面，结果以PayResultEvent交给提现账号设置
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on the newest intent, so later reads don't see the one this
        // activity was created with.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, Constant.WECHAT_APPID).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post an event; other response types close the screen without telling
        // anyone.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as paid, so a user cancel and a client error both post false.
            EventBus.getDefault().post(new PayResultEvent(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        // Finishes after every response so this screen never stays on top of the app.
        finish();
    }
}
