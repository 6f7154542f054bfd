/*
 * Wires the order-phone screen's views under the root `source` into `OrderPhoneFragment`. It sets
 * the title `TextView` and content `LinearLayout` fields, and attaches click listeners that call
 * `backOnClick`, `addOnClick` and `submit` on the fragment. The constructor runs once on the UI
 * thread before the fragment uses those fields. `unbind` clears the fields and detaches every
 * listener, and can succeed only once per binding.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class OrderPhoneFragment_ViewBinding implements Unbinder {
  private OrderPhoneFragment target;

  /**
   * Kept so `unbind` can detach the back icon's listener; the other two view fields do the same
   * for the add icon and the submit button.
   */
  private View view2131296770;

  private View view2131296795;

  private View view2131296982;

  @UiThread
  public OrderPhoneFragment_ViewBinding(final OrderPhoneFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is absent or the view has another type; the quoted
    // text names the member in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content_orderphone, "field 'll_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back_icon, "method 'backOnClick'");
    view2131296770 = view;
    // A `DebouncingOnClickListener` drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_orderphone, "method 'addOnClick'");
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131296982 = view;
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
    OrderPhoneFragment target = this.target;
    // `target` is nulled just below, so a second `unbind` call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.ll_content = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
  }
}
