/*
 * Binds MainActivity's tab layout and view pager from its view tree and forwards page selections
 * to the activity's OnPageChange; unbind undoes all of this. The one-argument constructor searches
 * the window's decor view. The pager and its listener are kept in fields so that unbind can remove
 * exactly that listener and clear the activity's fields.
 */
package com.jalberia.onemoreagain.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131231190;

  private ViewPager.OnPageChangeListener view2131231190OnPageChangeListener;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the view is missing or has another type, and the quoted text names
    // the field in the message.
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tablayout, "field 'commonTabLayout'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.vp_main, "field 'viewPager' and method 'OnPageChange'");
    target.viewPager = Utils.castView(view, R.id.vp_main, "field 'viewPager'", ViewPager.class);
    view2131231190 = view;
    view2131231190OnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int p0) {
        // Only page selection is forwarded. Scroll and scroll-state callbacks are deliberately
        // empty.
        target.OnPageChange(p0);
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131231190OnPageChangeListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails at once instead of clearing twice. The local copy lets the fields be
    // nulled after this.target is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabLayout = null;
    target.viewPager = null;

    ((ViewPager) view2131231190).removeOnPageChangeListener(view2131231190OnPageChangeListener);
    view2131231190OnPageChangeListener = null;
    view2131231190 = null;
  }
}
