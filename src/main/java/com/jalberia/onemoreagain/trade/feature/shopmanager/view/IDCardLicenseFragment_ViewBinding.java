/*
 * Connects the fragment's fields and click handlers to an inflated layout and later disconnects
 * them. The constructor looks up the title and three image views by id and assigns them into the
 * fragment. It also attaches click listeners on the back row and the three photo rows that call
 * the matching fragment methods. unbind clears those fields and listeners and may run only once,
 * since a second call throws.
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

public class IDCardLicenseFragment_ViewBinding implements Unbinder {
  private IDCardLicenseFragment target;

  /**
   * The clicked rows are kept so unbind can remove their listeners.
   */
  private View view2131296770;

  private View view2131296665;

  private View view2131296648;

  private View view2131296662;

  @UiThread
  public IDCardLicenseFragment_ViewBinding(final IDCardLicenseFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is missing from the layout or has the
    // wrong view type.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.img_front = Utils.findRequiredViewAsType(source, R.id.img_front_idcardlicense, "field 'img_front'", ImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back_idcardlicense, "field 'img_back'", ImageView.class);
    target.img_face = Utils.findRequiredViewAsType(source, R.id.img_face_idcardlicense, "field 'img_face'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back_icon, "method 'backOnClick'");
    view2131296770 = view;
    // The debouncing listener swallows a repeat tap that arrives before the previous click has
    // been handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_front_idcardlicense, "method 'selectIDCardFront'");
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIDCardFront();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_idcardlicense, "method 'selectIDCardBack'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIDCardBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face_idcardlicense, "method 'selectIDCardFace'");
    view2131296662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectIDCardFace();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCardLicenseFragment target = this.target;
    // A cleared target marks bindings already released, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer references the released layout.
    target.top_title = null;
    target.img_front = null;
    target.img_back = null;
    target.img_face = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
