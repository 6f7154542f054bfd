/*
 * Wires AttributeFragment to its layout. It looks up the title and the two row containers into the
 * fragment's fields, and routes taps on the add-step, add-material and submit views to the
 * matching methods. The click views are kept so that unbind can detach their listeners and drop
 * every reference; after that, the binding can't be used again.
 */
package com.jalberia.onemoreagain.trade.feature.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class AttributeFragment_ViewBinding implements Unbinder {
  private AttributeFragment target;

  private View attributeAddView;

  private View view2131296792;

  private View view2131296978;

  @UiThread
  public AttributeFragment_ViewBinding(final AttributeFragment target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing view or a wrong type fails here, with the quoted field
    // or method name in the message.
    target.toptitle = Utils.findRequiredViewAsType(source, R.id.textview_top, "field 'toptitle'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content_attribute, "field 'll_content'", LinearLayout.class);
    target.ll_contentaddyongliao = Utils.findRequiredViewAsType(source, R.id.ll_content_addyongliao, "field 'll_contentaddyongliao'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_attribute, "method 'attributeAdd'");
    attributeAddView = view;
    // The debouncing listener ignores a repeat tap that lands right after the previous one, so a
    // quick double tap produces only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attributeAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_addyongliao, "method 'tv_add_addyongliao'");
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add_addyongliao();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_attribute, "method 'submit'");
    view2131296978 = view;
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
    AttributeFragment target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptitle = null;
    target.ll_content = null;
    target.ll_contentaddyongliao = null;

    // Removing the listeners stops the views from holding the fragment through these inner
    // classes.
    attributeAddView.setOnClickListener(null);
    attributeAddView = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}
