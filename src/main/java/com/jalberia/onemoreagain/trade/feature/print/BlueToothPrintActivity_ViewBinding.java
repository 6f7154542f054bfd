/*
 * Connects BlueToothPrintActivity to its layout. The constructor finds three required views and
 * stores them in the activity's fields, then attaches click listeners to four buttons that call
 * the matching activity methods. The button references are kept so that unbind can detach the
 * listeners and clear every field. unbind may run only once.
 */
package com.jalberia.onemoreagain.trade.feature.print;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class BlueToothPrintActivity_ViewBinding implements Unbinder {
  private BlueToothPrintActivity target;

  private View view2131296770;

  private View view2131296340;

  private View view2131296361;

  private View view2131296341;

  @UiThread
  public BlueToothPrintActivity_ViewBinding(BlueToothPrintActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueToothPrintActivity_ViewBinding(final BlueToothPrintActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type raises an exception whose text names the field
    // given here.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_connected = Utils.findRequiredViewAsType(source, R.id.tv_connect_print, "field 'tv_connected'", TextView.class);
    target.rv_paired = Utils.findRequiredViewAsType(source, R.id.rv_paired_print, "field 'rv_paired'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'backOnClick'");
    view2131296770 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap cannot start two connects.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_paired_print, "method 'gotoPaired'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPaired();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_print, "method 'testConnect'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview_print, "method 'previewPrint'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previewPrint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueToothPrintActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_connected = null;
    target.rv_paired = null;

    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
