/*
 * Connects BusinessLicenseFragment to its layout. The constructor fills the title and image fields
 * and attaches click listeners to the back button and the picker area. It keeps those two views so
 * that unbind can detach their listeners and null every reference. unbind works once; a second
 * call throws.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class BusinessLicenseFragment_ViewBinding implements Unbinder {
  private BusinessLicenseFragment target;

  /**
   * Holds the R.id.back view so that unbind can remove its listener.
   */
  private View view2131296770;

  /**
   * Holds the R.id.ll_selectimg_businesslicense view so that unbind can remove its listener.
   */
  private View view2131296530;

  @UiThread
  public BusinessLicenseFragment_ViewBinding(final BusinessLicenseFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.img_businesslicense = Utils.findRequiredViewAsType(source, R.id.img_businesslicense, "field 'img_businesslicense'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backOnClick'");
    view2131296770 = view;
    // A debouncing listener ignores clicks that come in quick succession, so a double tap does not
    // run backOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectimg_businesslicense, "method 'selectBusinessLicense'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBusinessLicense();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLicenseFragment target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.img_businesslicense = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
