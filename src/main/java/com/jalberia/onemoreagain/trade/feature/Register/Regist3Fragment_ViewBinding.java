/*
 * Binds Regist3Fragment's layout to its fields and click handlers, using ButterKnife's generated
 * style. The constructor looks up each view in the inflated source by id and stores typed
 * references in the fragment's fields. It also attaches debounced click listeners that call the
 * matching fragment method. Views that only carry a click handler are kept solely in this
 * binding's own View fields, so unbind can detach them later. Construction must run on the UI
 * thread once the layout exists, and unbind may run only once; a second call throws.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.Register.view.PickAddressView;

public class Regist3Fragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * repeated call.
   */
  private Regist3Fragment target;

  /**
   * Each View field below keeps a view that got a click listener, so unbind can clear that
   * listener; views bound only as fields need no entry here.
   */
  private View reg_shopimageView;

  private View reg_getclassfiyView;

  private View reg_getpcxView;

  private View reg_getXYView;

  private View reg_bottom_myView;

  private View reg_bottom_listView;

  private View reg_bottom_pcxjView;

  private View reg_fourPicker_sureView;

  private View reg_sureView;

  private View threebackView;

  private View reg_AgreementView;

  private View reg_Agreement_textviewView;

  private View reg_bottom_TaketophoneView;

  private View reg_bottom_GettophoneView;

  private View reg_bottom_cancleView;

  /**
   * source must be the root the layout was inflated into. Every lookup below is required, so a
   * missing id or a view of another type makes ButterKnife throw IllegalStateException naming the
   * field or method from the description string, and construction stops part way.
   */
  @UiThread
  public Regist3Fragment_ViewBinding(final Regist3Fragment target, View source) {
    this.target = target;

    // Reused for each view that gets both a field and a listener: it is found once as a plain
    // View, cast for the field and kept for unbind.
    View view;
    target.reg_shopname = Utils.findRequiredViewAsType(source, R.id.reg_shopname, "field 'reg_shopname'", EditText.class);
    target.reg_shopAdress = Utils.findRequiredViewAsType(source, R.id.reg_shopAdress, "field 'reg_shopAdress'", EditText.class);
    // The description names both the field and the method, so a lookup failure reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.reg_shopimage, "field 'reg_shopimage' and method 'reg_shopimage'");
    target.reg_shopimage = Utils.castView(view, R.id.reg_shopimage, "field 'reg_shopimage'", ImageView.class);
    reg_shopimageView = view;
    // DebouncingOnClickListener shares one enabled flag across all debounced views and re-enables
    // it on the next main-thread pass, so a fast double tap calls reg_shopimage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_shopimage();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_getclassfiy, "field 'reg_getclassfiy' and method 'reg_getclassfiy'");
    target.reg_getclassfiy = Utils.castView(view, R.id.reg_getclassfiy, "field 'reg_getclassfiy'", RelativeLayout.class);
    reg_getclassfiyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_getclassfiy();
      }
    });
    target.reg_showclassfy = Utils.findRequiredViewAsType(source, R.id.reg_showclassfy, "field 'reg_showclassfy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reg_getpcx, "field 'reg_getpcx' and method 'reg_getpcx'");
    target.reg_getpcx = Utils.castView(view, R.id.reg_getpcx, "field 'reg_getpcx'", RelativeLayout.class);
    reg_getpcxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_getpcx();
      }
    });
    target.reg_showpcy = Utils.findRequiredViewAsType(source, R.id.reg_showpcy, "field 'reg_showpcy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reg_getXY, "field 'reg_getXY' and method 'reg_getXY'");
    target.reg_getXY = Utils.castView(view, R.id.reg_getXY, "field 'reg_getXY'", LinearLayout.class);
    reg_getXYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_getXY();
      }
    });
    target.reg_showX = Utils.findRequiredViewAsType(source, R.id.reg_showX, "field 'reg_showX'", EditText.class);
    target.reg_showY = Utils.findRequiredViewAsType(source, R.id.reg_showY, "field 'reg_showY'", EditText.class);
    target.reg_getStartprice = Utils.findRequiredViewAsType(source, R.id.reg_getStartprice, "field 'reg_getStartprice'", EditText.class);
    target.reg_Agreement_imageview = Utils.findRequiredViewAsType(source, R.id.reg_Agreement_imageview, "field 'reg_Agreement_imageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reg_bottom_my, "field 'reg_bottom_my' and method 'reg_bottom_my'");
    target.reg_bottom_my = Utils.castView(view, R.id.reg_bottom_my, "field 'reg_bottom_my'", RelativeLayout.class);
    reg_bottom_myView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_my();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_bottom_list, "field 'reg_bottom_list' and method 'reg_bottom_list'");
    target.reg_bottom_list = Utils.castView(view, R.id.reg_bottom_list, "field 'reg_bottom_list'", RelativeLayout.class);
    reg_bottom_listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_list();
      }
    });
    target.reg_bottom_listview = Utils.findRequiredViewAsType(source, R.id.reg_bottom_listview, "field 'reg_bottom_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.reg_bottom_pcxj, "field 'reg_bottom_pcxj' and method 'reg_bottom_pcxj'");
    target.reg_bottom_pcxj = Utils.castView(view, R.id.reg_bottom_pcxj, "field 'reg_bottom_pcxj'", RelativeLayout.class);
    reg_bottom_pcxjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_pcxj();
      }
    });
    // The address picker is bound as a field only; its confirm button below carries the click
    // handler.
    target.reg_fourPicker = Utils.findRequiredViewAsType(source, R.id.reg_fourPicker, "field 'reg_fourPicker'", PickAddressView.class);
    view = Utils.findRequiredView(source, R.id.reg_fourPicker_sure, "field 'reg_fourPicker_sure' and method 'reg_fourPicker_sure'");
    target.reg_fourPicker_sure = Utils.castView(view, R.id.reg_fourPicker_sure, "field 'reg_fourPicker_sure'", Button.class);
    reg_fourPicker_sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_fourPicker_sure();
      }
    });
    // From here on the views are bound for clicks only. The fragment has no field for them, so
    // each View is kept solely in this binding.
    view = Utils.findRequiredView(source, R.id.reg_sure, "method 'nextsure'");
    reg_sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextsure();
      }
    });
    view = Utils.findRequiredView(source, R.id.threeback, "method 'threeback'");
    threebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.threeback();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_Agreement, "method 'reg_Agreement'");
    reg_AgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_Agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_Agreement_textview, "method 'reg_Agreement_textview'");
    reg_Agreement_textviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_Agreement_textview();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_bottom_taketophone, "method 'reg_bottom_Taketophone'");
    reg_bottom_TaketophoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_Taketophone();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_bottom_gettophone, "method 'reg_bottom_Gettophone'");
    reg_bottom_GettophoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_Gettophone();
      }
    });
    view = Utils.findRequiredView(source, R.id.reg_bottom_cancle, "method 'reg_bottom_cancle'");
    reg_bottom_cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg_bottom_cancle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be reached
    // below.
    Regist3Fragment target = this.target;
    // Guards against unbinding twice, so the binding cannot be reused after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the old view hierarchy, and any
    // code that reads them after unbind sees null.
    target.reg_shopname = null;
    target.reg_shopAdress = null;
    target.reg_shopimage = null;
    target.reg_getclassfiy = null;
    target.reg_showclassfy = null;
    target.reg_getpcx = null;
    target.reg_showpcy = null;
    target.reg_getXY = null;
    target.reg_showX = null;
    target.reg_showY = null;
    target.reg_getStartprice = null;
    target.reg_Agreement_imageview = null;
    target.reg_bottom_my = null;
    target.reg_bottom_list = null;
    target.reg_bottom_listview = null;
    target.reg_bottom_pcxj = null;
    target.reg_fourPicker = null;
    target.reg_fourPicker_sure = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener that captures target; the order of these clears does not matter.
    reg_shopimageView.setOnClickListener(null);
    reg_shopimageView = null;
    reg_getclassfiyView.setOnClickListener(null);
    reg_getclassfiyView = null;
    reg_getpcxView.setOnClickListener(null);
    reg_getpcxView = null;
    reg_getXYView.setOnClickListener(null);
    reg_getXYView = null;
    reg_bottom_myView.setOnClickListener(null);
    reg_bottom_myView = null;
    reg_bottom_listView.setOnClickListener(null);
    reg_bottom_listView = null;
    reg_bottom_pcxjView.setOnClickListener(null);
    reg_bottom_pcxjView = null;
    reg_fourPicker_sureView.setOnClickListener(null);
    reg_fourPicker_sureView = null;
    reg_sureView.setOnClickListener(null);
    reg_sureView = null;
    threebackView.setOnClickListener(null);
    threebackView = null;
    reg_AgreementView.setOnClickListener(null);
    reg_AgreementView = null;
    reg_Agreement_textviewView.setOnClickListener(null);
    reg_Agreement_textviewView = null;
    reg_bottom_TaketophoneView.setOnClickListener(null);
    reg_bottom_TaketophoneView = null;
    reg_bottom_GettophoneView.setOnClickListener(null);
    reg_bottom_GettophoneView = null;
    reg_bottom_cancleView.setOnClickListener(null);
    reg_bottom_cancleView = null;
  }
}
