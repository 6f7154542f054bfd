/*
 * Connects CancelOrderDialog's fields and click handlers to a given view tree, and undoes that
 * wiring on unbind. The constructor looks up the four widget fields by id and stores them into the
 * dialog. It then attaches debounced click listeners to five views that call reasonOnClick,
 * dismissOnClick or submitOnClick, and keeps each of those views in a field so unbind can detach
 * it. unbind works once: it nulls the dialog's fields and removes the listeners, and a second call
 * throws.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class CancelOrderDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled in; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private CancelOrderDialog target;

  /**
   * Each of these fields holds a view carrying a listener, kept only so unbind can remove that
   * listener.
   */
  private View view2131296680;

  private View view2131296681;

  private View view2131296682;

  private View view2131296854;

  private View view2131296981;

  @UiThread
  public CancelOrderDialog_ViewBinding(CancelOrderDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field by the given description.
    target.rb_type1 = Utils.findRequiredViewAsType(source, R.id.rb_type1_cancalorder_layout, "field 'rb_type1'", RadioButton.class);
    target.rb_type2 = Utils.findRequiredViewAsType(source, R.id.rb_type2_cancalorder_layout, "field 'rb_type2'", RadioButton.class);
    target.rb_other = Utils.findRequiredViewAsType(source, R.id.rb_other_cancalorder_layout, "field 'rb_other'", RadioButton.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason_cancalorder_layout, "field 'et_reason'", EditText.class);
    View view;
    // The one local is reused for each click target, so each view is copied into its own field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.rl_type1_cancalorder_layout, "method 'reasonOnClick'");
    view2131296680 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so reasonOnClick can switch on its id.
        target.reasonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type2_cancalorder_layout, "method 'reasonOnClick'");
    view2131296681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reasonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_typeother_cancalorder_layout, "method 'reasonOnClick'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reasonOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dismiss_cancelorder_layout, "method 'dismissOnClick'");
    view2131296854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_cancelorder_layout, "method 'submitOnClick'");
    view2131296981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit takes no view argument; it reads the checked state of the bound radio buttons
        // instead.
        target.submitOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDialog target = this.target;
    // Copying target to a local and then nulling the field makes a repeated unbind throw instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_type1 = null;
    target.rb_type2 = null;
    target.rb_other = null;
    target.et_reason = null;

    // Removing each listener drops the reference from the view back to the dialog, then the stored
    // view itself is released.
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296854.setOnClickListener(null);
    view2131296854 = null;
    view2131296981.setOnClickListener(null);
    view2131296981 = null;
  }
}
