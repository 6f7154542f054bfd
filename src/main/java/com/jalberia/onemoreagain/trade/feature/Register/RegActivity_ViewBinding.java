/*
 * Binds RegActivity's top bar views by id and routes clicks on top_back to backto(); unbind clears
 * the fields and the click listener.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class RegActivity_ViewBinding implements Unbinder {
  private RegActivity target;

  /**
   * Keeps the top_back view so unbind can remove the listener set on it.
   */
  private View view2131296770;

  @UiThread
  public RegActivity_ViewBinding(RegActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the back field and the click binding, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.top_back, "field 'back' and method 'backto'");
    target.back = Utils.castView(view, R.id.top_back, "field 'back'", ImageView.class);
    view2131296770 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling backto().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backto();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.top_right, "field 'right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.right = null;

    // Detaching the listener drops the click handler, which holds a reference to the activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
