/*
 * Fills PlatformActivityContent_Fragment's tab layout, view pager and title fields from the given
 * view, and routes clicks on top_back to backOnClick through a debouncing listener. unbind clears
 * the three fields and removes the click listener. The clicked view is kept in a field only so
 * unbind can reach it.
 */
package com.jalberia.onemoreagain.trade.feature.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class PlatformActivityContent_Fragment_ViewBinding implements Unbinder {
  private PlatformActivityContent_Fragment target;

  private View view2131296859;

  @UiThread
  public PlatformActivityContent_Fragment_ViewBinding(final PlatformActivityContent_Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of another type, with the quoted field name in
    // the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_back, "method 'backOnClick'");
    view2131296859 = view;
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
    PlatformActivityContent_Fragment target = this.target;
    // A second unbind throws instead of clearing twice. The local copy lets the fields be nulled
    // after this.target is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.top_title = null;

    view2131296859.setOnClickListener(null);
    view2131296859 = null;
  }
}
