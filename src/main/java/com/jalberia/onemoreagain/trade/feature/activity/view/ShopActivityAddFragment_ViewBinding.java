/*
 * Connects ShopActivityAddFragment's annotated fields and click handlers to the views of an
 * inflated layout, and undoes that on unbind. The constructor finds each required view by id in
 * source, casts it and assigns it to the fragment's field. The four clickable views are also kept
 * in fields here and given DebouncingOnClickListeners that call the fragment's handler methods.
 * unbind works once per instance: it clears the fragment's fields, then detaches and drops the
 * listeners.
 */
package com.jalberia.onemoreagain.trade.feature.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class ShopActivityAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which marks the binding as already
   * cleared.
   */
  private ShopActivityAddFragment target;

  /**
   * Click targets are kept so that unbind can detach their listeners; the submit button has no
   * field in the fragment, so its field here is the only reference to it.
   */
  private View view2131296844;

  private View view2131296814;

  private View view2131296867;

  private View view2131296357;

  @UiThread
  public ShopActivityAddFragment_ViewBinding(final ShopActivityAddFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or has the
    // wrong type, which names the field that broke.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    // tv_date is both a bound field and a click target, so it is looked up once, cast for the
    // field and stored for listener cleanup.
    view = Utils.findRequiredView(source, R.id.tv_date_shopactivityadd, "field 'tv_date' and method 'showFilterDialog'");
    target.tv_date = Utils.castView(view, R.id.tv_date_shopactivityadd, "field 'tv_date'", TextView.class);
    view2131296844 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap opens the range dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilterDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buyname_shopactivityadd, "field 'tv_buyname' and method 'buyNameOnClick'");
    target.tv_buyname = Utils.castView(view, R.id.tv_buyname_shopactivityadd, "field 'tv_buyname'", TextView.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyNameOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_giftname_shopactivityadd, "field 'tv_giftnane' and method 'giftNameOnClick'");
    target.tv_giftnane = Utils.castView(view, R.id.tv_giftname_shopactivityadd, "field 'tv_giftnane'", TextView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftNameOnClick();
      }
    });
    target.addtextview1 = Utils.findRequiredViewAsType(source, R.id.add_textview1, "field 'addtextview1'", TextView.class);
    target.addrelat1 = Utils.findRequiredViewAsType(source, R.id.add_relat1, "field 'addrelat1'", RelativeLayout.class);
    target.addtextview2 = Utils.findRequiredViewAsType(source, R.id.add_textview2, "field 'addtextview2'", TextView.class);
    target.addrelat2 = Utils.findRequiredViewAsType(source, R.id.add_relat2, "field 'addrelat2'", RelativeLayout.class);
    target.addtextview3 = Utils.findRequiredViewAsType(source, R.id.add_textview3, "field 'addtextview3'", TextView.class);
    target.addrelat3 = Utils.findRequiredViewAsType(source, R.id.add_relat3, "field 'addrelat3'", RelativeLayout.class);
    target.addtextview4 = Utils.findRequiredViewAsType(source, R.id.add_textview4, "field 'addtextview4'", TextView.class);
    target.addrelat4 = Utils.findRequiredViewAsType(source, R.id.add_relat4, "field 'addrelat4'", RelativeLayout.class);
    target.add_textview5 = Utils.findRequiredViewAsType(source, R.id.add_textview5, "field 'add_textview5'", TextView.class);
    target.add_relat5 = Utils.findRequiredViewAsType(source, R.id.add_relat5, "field 'add_relat5'", RelativeLayout.class);
    target.tv_edit_ku_cun = Utils.findRequiredViewAsType(source, R.id.tv_edit_ku_cun, "field 'tv_edit_ku_cun'", EditText.class);
    target.tv_edit_shoumian = Utils.findRequiredViewAsType(source, R.id.tv_edit_shou_mian, "field 'tv_edit_shoumian'", EditText.class);
    target.tv_edit_zhekou = Utils.findRequiredViewAsType(source, R.id.tv_edit_zhe_kou, "field 'tv_edit_zhekou'", EditText.class);
    // The submit button is only a click target, so it is looked up without a cast and never
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.btn_submit_shopactivityadd, "method 'submit'");
    view2131296357 = view;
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
    ShopActivityAddFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_date = null;
    target.tv_buyname = null;
    target.tv_giftnane = null;
    target.addtextview1 = null;
    target.addrelat1 = null;
    target.addtextview2 = null;
    target.addrelat2 = null;
    target.addtextview3 = null;
    target.addrelat3 = null;
    target.addtextview4 = null;
    target.addrelat4 = null;
    target.add_textview5 = null;
    target.add_relat5 = null;
    target.tv_edit_ku_cun = null;
    target.tv_edit_shoumian = null;
    target.tv_edit_zhekou = null;

    // Removing the listeners stops these views from holding references back to the fragment
    // through the anonymous listeners.
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
