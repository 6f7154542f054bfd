/*
 * Wires `PreOrderFragment`'s views under the root `source`: the title, range and reminder
 * `TextView`s and the pre-order `SwitchCompat`. It forwards the switch's checked changes to
 * `onCheckedChange`. Clicks on the back icon and on the range and reminder rows go through
 * debouncing listeners to `backOnClick`, `rangeOnClick` and `remindOnClick`. `unbind` clears the
 * four fields and detaches all four listeners, and can succeed only once.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class PreOrderFragment_ViewBinding implements Unbinder {
  private PreOrderFragment target;

  /**
   * Kept so `unbind` can detach the switch's checked-change listener; the other three fields hold
   * the clickable views for the same reason.
   */
  private View view2131296747;

  private View view2131296770;

  private View view2131296675;

  private View view2131296676;

  @UiThread
  public PreOrderFragment_ViewBinding(final PreOrderFragment target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range_preorder, "field 'tv_range'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind_preorder, "field 'tv_remind'", TextView.class);
    // One lookup supplies both the field and the listener; `castView` throws if the view is not a
    // `SwitchCompat`.
    view = Utils.findRequiredView(source, R.id.sw_preorder, "field 'sw_preorder' and method 'onCheckedChange'");
    target.sw_preorder = Utils.castView(view, R.id.sw_preorder, "field 'sw_preorder'", SwitchCompat.class);
    view2131296747 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top_back, "method 'backOnClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_range_preorder, "method 'rangeOnClick'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rangeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remind_preorder, "method 'remindOnClick'");
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remindOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreOrderFragment target = this.target;
    // `target` is nulled on the next line, so a repeated `unbind` throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_range = null;
    target.tv_remind = null;
    // After this point the fragment's view fields are null, so its handlers must not run;
    // detaching the listeners below stops them from firing.
    target.sw_preorder = null;

    ((CompoundButton) view2131296747).setOnCheckedChangeListener(null);
    view2131296747 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
