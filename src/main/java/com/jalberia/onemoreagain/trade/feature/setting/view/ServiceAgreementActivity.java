/*
 * Shows the user agreement as HTML in a WebView. initView sets the title, initData configures the
 * WebView and asks the presenter for the agreement, and the presenter's success callback loads the
 * returned HTML. The WebView's resume, pause and destroy follow the activity's lifecycle. Of the
 * settings View callbacks, only failure and the agreement result do anything here.
 */
package com.jalberia.onemoreagain.trade.feature.setting.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseMvpActivity;
import com.jalberia.onemoreagain.trade.feature.setting.SettingContract;
import com.jalberia.onemoreagain.trade.feature.setting.SettingPresenter;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

public class ServiceAgreementActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {


    /**
     * No extras are passed, so the page content comes only from the presenter fetch.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ServiceAgreementActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.webview)
    WebView webView;


    @BindView(R.id.top_title)
    TextView top_title;

    @Override
    protected int setLayout() {
        return R.layout.layout_webview;
    }

    @Override
    protected void initView() {


        top_title.setText("用户协议");


    }

    @Override
    protected void initData() {


        webView.getSettings().setJavaScriptEnabled(true);

        // With a WebViewClient set and the default false from super, tapped links load inside this
        // WebView instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // The request is made after the WebView is configured, so the HTML that arrives later is
        // rendered with these settings.
        mvpPresenter.getUserAgreement();

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The presenter's message is shown as a short toast, and nothing is loaded into the WebView.
     */
    @Override
    public void onFailure(int code, String msg) {

        ToastUtil.showShort(this, msg);
    }

    @OnClick(R.id.top_back)
    protected void backOnClick() {
        this.onBackPressed();
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void updateMobilePhoneSuccess() {

    }

    @Override
    public void updatePayPassWordSuccess() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    public void getUserAgreementSuccess(String html) {
        webView.loadData(html, "text/html", "utf-8");
        webView.loadDataWithBaseURL("http://dashboard.example", html, "text/html", "utf-8", null);

    }


}
