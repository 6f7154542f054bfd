/*
 * Connects ClassifyAddFragment to its inflated layout. The constructor looks up the title and name
 * views and stores them in the fragment's fields. It also attaches click listeners that call
 * backOnClick and submit. unbind undoes all of it once, clearing the fields and listeners.
 */
package com.jalberia.onemoreagain.trade.feature.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class ClassifyAddFragment_ViewBinding implements Unbinder {
  private ClassifyAddFragment target;

  /**
   * Kept only so unbind can detach the listener from the back button view.
   */
  private View view2131296770;

  /**
   * Kept only so unbind can detach the listener from the submit button view.
   */
  private View view2131296351;

  @UiThread
  public ClassifyAddFragment_ViewBinding(final ClassifyAddFragment target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name_classifyadd, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backOnClick, "method 'backOnClick'");
    view2131296770 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not call backOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_classifyadd, "method 'submit'");
    view2131296351 = view;
    // Same debouncing here keeps a quick double tap from submitting the category twice.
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
    ClassifyAddFragment target = this.target;
    // A second unbind call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.et_name = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
