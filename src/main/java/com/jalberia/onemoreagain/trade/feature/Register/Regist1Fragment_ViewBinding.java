/*
 * Binds a Regist1Fragment's views to its fields and click handlers through ButterKnife's Unbinder
 * contract. The constructor finds each view in the source hierarchy by id and stores it on the
 * target. It gives the image view, the get-phone button and the next button debouncing click
 * listeners that call the matching target methods. Those three views are also kept here so that
 * unbind can later detach their listeners. unbind clears the target's fields and listeners and may
 * succeed only once.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class Regist1Fragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks bindings already cleared.
   */
  private Regist1Fragment target;

  private View reg_imageviewView;

  private View reg_getphoneView;

  private View reg_nextView;

  @UiThread
  public Regist1Fragment_ViewBinding(final Regist1Fragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted text names the field
    // in that error.
    target.reg_name = Utils.findRequiredViewAsType(source, R.id.reg_name, "field 'reg_name'", EditText.class);
    target.reg_password = Utils.findRequiredViewAsType(source, R.id.reg_password, "field 'reg_password'", EditText.class);
    target.reg_surepassword = Utils.findRequiredViewAsType(source, R.id.reg_surepassword, "field 'reg_surepassword'", EditText.class);
    // Looked up untyped first because this view is both a field and a click source; castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.reg_imageview, "field 'reg_imageview' and method 'reg_imageview'");
    target.reg_imageview = Utils.castView(view, R.id.reg_imageview, "field 'reg_imageview'", ImageView.class);
    reg_imageviewView = view;
    // Debouncing drops repeated clicks that arrive in quick succession, so the handler runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_imageview();
      }
    });
    target.reg_phpassword = Utils.findRequiredViewAsType(source, R.id.reg_phpassword, "field 'reg_phpassword'", EditText.class);
    target.reg_phone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'reg_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_getphone, "field 'reg_getphone' and method 'reg_getphone'");
    target.reg_getphone = Utils.castView(view, R.id.reg_getphone, "field 'reg_getphone'", Button.class);
    reg_getphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_getphone();
      }
    });
    target.reg_getphonepassword = Utils.findRequiredViewAsType(source, R.id.reg_getphonepassword, "field 'reg_getphonepassword'", EditText.class);
    // Only a listener is bound here; the target gets no field for this view.
    view = Utils.findRequiredView(source, R.id.reg_next, "method 'next'");
    reg_nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Regist1Fragment target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reg_name = null;
    target.reg_password = null;
    target.reg_surepassword = null;
    target.reg_imageview = null;
    target.reg_phpassword = null;
    target.reg_phone = null;
    target.reg_getphone = null;
    target.reg_getphonepassword = null;

    // Detaching the listeners stops these views from keeping references to the fragment after
    // unbinding.
    reg_imageviewView.setOnClickListener(null);
    reg_imageviewView = null;
    reg_getphoneView.setOnClickListener(null);
    reg_getphoneView = null;
    reg_nextView.setOnClickListener(null);
    reg_nextView = null;
  }
}
