/*
 * Connects a Regist2Fragment to the views of its layout and sends clicks on ten of those views to
 * the fragment's methods of the same names. The constructor finds each view under the source view
 * and stores typed references in seven fields of the fragment. It gives each of the ten views a
 * debouncing click listener that calls the fragment, and keeps its own reference to each of them.
 * The constructor must run before unbind, and unbind may run only once: it clears everything the
 * constructor set.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class Regist2Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null; null then means the bindings are already
   * cleared.
   */
  private Regist2Fragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, even for the five views
   * that have no field on the fragment.
   */
  private View regIdzhengView;
  private View regIdfanView;
  private View regLicenseView;
  private View regPermitView;
  private View regBottomMyView;
  private View retryturnView;
  private View regBottomTaketophoneView;
  private View regBottomGettophoneView;
  private View regBottomCancleView;
  private View nextGoView;

  @UiThread
  public Regist2Fragment_ViewBinding(final Regist2Fragment target, View source) {
    this.target = target;

    // Throws if no view has this id or it is not an EditText; the quoted text goes into that error
    // message.
    target.reg_personname = Utils.findRequiredViewAsType(source, R.id.reg_personname, "field 'reg_personname'", EditText.class);
    target.reg_personnumber = Utils.findRequiredViewAsType(source, R.id.reg_personnumber, "field 'reg_personnumber'", EditText.class);
    // One variable is reused for every lookup, because each view is needed only until it is stored
    // in its own field.
    View view;
    // The view is found and cast in two separate steps because the same view both fills a fragment
    // field and gets a listener.
    view = Utils.findRequiredView(source, R.id.reg_idzheng, "field 'reg_idzheng' and method 'reg_idzheng'");
    target.reg_idzheng = Utils.castView(view, R.id.reg_idzheng, "field 'reg_idzheng'", ImageView.class);
    regIdzhengView = view;
    // The listener calls the fragment through the captured final target, so the fragment stays
    // reachable while this listener is attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_idzheng();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_idfan, "field 'reg_idfan' and method 'reg_idfan'");
    target.reg_idfan = Utils.castView(view, R.id.reg_idfan, "field 'reg_idfan'", ImageView.class);
    regIdfanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_idfan();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_License, "field 'reg_License' and method 'reg_License'");
    target.reg_License = Utils.castView(view, R.id.reg_License, "field 'reg_License'", ImageView.class);
    regLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_License();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_permit, "field 'reg_permit' and method 'reg_permit'");
    target.reg_permit = Utils.castView(view, R.id.reg_permit, "field 'reg_permit'", ImageView.class);
    regPermitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_permit();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_bottom_my, "field 'reg_bottom_my' and method 'reg_bottom_my'");
    target.reg_bottom_my = Utils.castView(view, R.id.reg_bottom_my, "field 'reg_bottom_my'", RelativeLayout.class);
    regBottomMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_my();
      }
    });
    // This view and the four after it only get a listener; the fragment has no field for them, so
    // they are found without a type cast.
    view = Utils.findRequiredView(source, R.id.retryturn, "method 'retryturn'");
    retryturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_bottom_Taketophone, "method 'reg_bottom_Taketophone'");
    regBottomTaketophoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_Taketophone();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_bottom_Gettophone, "method 'reg_bottom_Gettophone'");
    regBottomGettophoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_Gettophone();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_bottom_cancle, "method 'reg_bottom_cancle'");
    regBottomCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextGo, "method 'nextGo'");
    nextGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextGo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the fragment to a local so its fields can still be cleared after this object's
    // reference is set to null.
    Regist2Fragment target = this.target;
    // A second call finds null here and fails, because every view field was already set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so that, once unbound, it no longer holds references to
    // these views.
    target.reg_personname = null;
    target.reg_personnumber = null;
    target.reg_idzheng = null;
    target.reg_idfan = null;
    target.reg_License = null;
    target.reg_permit = null;
    target.reg_bottom_my = null;

    // Detaching each listener releases its captured fragment; nulling the field afterward drops
    // this object's own reference to the view.
    regIdzhengView.setOnClickListener(null);
    regIdzhengView = null;
    regIdfanView.setOnClickListener(null);
    regIdfanView = null;
    regLicenseView.setOnClickListener(null);
    regLicenseView = null;
    regPermitView.setOnClickListener(null);
    regPermitView = null;
    regBottomMyView.setOnClickListener(null);
    regBottomMyView = null;
    retryturnView.setOnClickListener(null);
    retryturnView = null;
    regBottomTaketophoneView.setOnClickListener(null);
    regBottomTaketophoneView = null;
    regBottomGettophoneView.setOnClickListener(null);
    regBottomGettophoneView = null;
    regBottomCancleView.setOnClickListener(null);
    regBottomCancleView = null;
    nextGoView.setOnClickListener(null);
    nextGoView = null;
  }
}
