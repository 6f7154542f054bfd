/*
 * Connects SpecificationFragment's title text and RecyclerView to their views. Clicks on the
 * add-group view call specificationAdd and clicks on the submit view call submit, both through
 * debouncing listeners. Only view2131296300 and view2131296831 hold on to those two clickable
 * views. unbind nulls the fragment's title and list first, then uses these fields to remove the
 * click listeners.
 */
package com.jalberia.onemoreagain.trade.feature.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class SpecificationFragment_ViewBinding implements Unbinder {
  private SpecificationFragment target;

  private View view2131296300;

  private View view2131296831;

  @UiThread
  public SpecificationFragment_ViewBinding(final SpecificationFragment target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // This id is bound only to a method, so the view is looked up but never cast or stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.add_group, "method 'specificationAdd'");
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specificationAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131296831 = view;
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
    SpecificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.recyclerView = null;

    // Removing the listener lets go of its captured reference to the fragment, even if the view
    // outlives the fragment.
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
  }
}
