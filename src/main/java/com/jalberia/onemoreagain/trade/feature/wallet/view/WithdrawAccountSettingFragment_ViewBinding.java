/*
 * Connects the view fields of WithdrawAccountSettingFragment to views found by id in a given
 * layout and routes clicks on five of them to its handler methods. Each lookup is "required", so a
 * view missing from the layout fails at bind time rather than later as a null field. The
 * constructor fills the fields and attaches the listeners. unbind clears them all again and can
 * run only once per binding.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class WithdrawAccountSettingFragment_ViewBinding implements Unbinder {
  private WithdrawAccountSettingFragment target;

  /**
   * Only the five clickable views are kept, so unbind can remove their listeners; the other views
   * need no field here.
   */
  private View view2131296645;

  private View view2131296847;

  private View view2131296846;

  private View view2131296685;

  private View view2131296359;

  /**
   * Runs on the UI thread right after the layout is inflated, before the fragment uses any bound
   * field.
   */
  @UiThread
  public WithdrawAccountSettingFragment_ViewBinding(final WithdrawAccountSettingFragment target,
      View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay_withdrawaccountsetting, "field 'tv_alipay'", TextView.class);
    // One lookup serves both the field and its click handler, so the field and the listener always
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_delete_alipay_withdrawaccountsetting, "field 'tv_delete_alipay' and method 'deleteAlipay'");
    target.tv_delete_alipay = Utils.castView(view, R.id.tv_delete_alipay_withdrawaccountsetting, "field 'tv_delete_alipay'", TextView.class);
    view2131296846 = view;
    // A DebouncingOnClickListener drops a second click that comes before the first has been
    // handled, so a double tap opens one password dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAlipay();
      }
    });
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat_withdrawaccountsetting, "field 'tv_wechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_wechat_withdrawaccountsetting, "field 'tv_delete_wechat' and method 'deleteWechat'");
    target.tv_delete_wechat = Utils.castView(view, R.id.tv_delete_wechat_withdrawaccountsetting, "field 'tv_delete_wechat'", TextView.class);
    view2131296847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteWechat();
      }
    });
    // Each row click only moves the radio check; the bind itself waits for the submit button.
    view = Utils.findRequiredView(source, R.id.rl_alipay_withdrawaccountsetting, "field 'rl_alipay' and method 'alipayOnClick'");
    target.rl_alipay = Utils.castView(view, R.id.rl_alipay_withdrawaccountsetting, "field 'rl_alipay'", RelativeLayout.class);
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipayOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_withdrawaccountsetting, "field 'rl_wechat' and method 'wechatOnClick'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat_withdrawaccountsetting, "field 'rl_wechat'", RelativeLayout.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatOnClick();
      }
    });
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay_withdrawaccountsetting, "field 'rb_alipay'", RadioButton.class);
    target.rb_wechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat_withdrawaccountsetting, "field 'rb_wechat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_submit_withdrawaccountsetting, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit_withdrawaccountsetting, "field 'btn_submit'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAccountSettingFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which makes this binding unusable from here on.
    this.target = null;

    // Fields are nulled so the fragment holds no views once its layout is released.
    target.top_title = null;
    target.tv_alipay = null;
    target.tv_delete_alipay = null;
    target.tv_wechat = null;
    target.tv_delete_wechat = null;
    target.rl_alipay = null;
    target.rl_wechat = null;
    target.rb_alipay = null;
    target.rb_wechat = null;
    target.btn_submit = null;

    // Removing each listener drops the views' references to the fragment through the anonymous
    // listeners.
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296847.setOnClickListener(null);
    view2131296847 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
