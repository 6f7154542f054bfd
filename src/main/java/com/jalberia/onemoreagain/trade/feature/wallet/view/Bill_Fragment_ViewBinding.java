/*
 * Connects Bill_Fragment's annotated fields and click handlers to the inflated layout. The
 * constructor looks up the title, list and spinner by id and sends clicks on the show-all and back
 * views to showAll and backOnClick. unbind undoes all of it, and it can run once per binding.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class Bill_Fragment_ViewBinding implements Unbinder {
  private Bill_Fragment target;

  /**
   * Keeps the show-all view so unbind can remove its listener.
   */
  private View view2131296964;

  private View view2131296770;

  @UiThread
  public Bill_Fragment_ViewBinding(final Bill_Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup raises an error when the id is missing or has another type; the quoted text
    // names the field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.spinner_filter = Utils.findRequiredViewAsType(source, R.id.spinner_filter_billfragment, "field 'spinner_filter'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_showall_billfragment, "method 'showAll'");
    view2131296964 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap runs showAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'backOnClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Bill_Fragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.recyclerView = null;
    target.spinner_filter = null;

    // Removes the listeners so the views no longer hold references back to the fragment.
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
