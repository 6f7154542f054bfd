/*
 * Wires LoginActivity's five click handlers to views looked up by id, each behind a debouncing
 * listener, and removes them in unbind. No view fields of the activity are bound, so only the
 * clicked views are stored. Every id is required, so construction must happen after the activity's
 * content view exists.
 */
package com.jalberia.onemoreagain.trade.feature.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View submitView;
  private View switchWaysView;
  private View goGegistView;
  private View forgetPwdView;
  private View sendMsgView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_login_loginactivity, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switchcode_loginactivity, "method 'switchWays'");
    switchWaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchWays();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registeruser_loginactivity, "method 'goGegist'");
    goGegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGegist();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd_loginactivity, "method 'forgetPwd'");
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sendmsg_login, "method 'sendMsg'");
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of clearing
    // twice.
    this.target = null;

    // Detaching each listener releases its captured reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    switchWaysView.setOnClickListener(null);
    switchWaysView = null;
    goGegistView.setOnClickListener(null);
    goGegistView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
