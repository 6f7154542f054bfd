/*
 * Wires PayPassWordDialogFragment to its layout. The outer content area calls closeOutSide, the
 * close image calls close, all ten digit keys call onViewClicked with the tapped view, the delete
 * key calls deleteOnClick, and six images form imgList. Each view that gets a listener is also
 * kept in a field, so unbind can remove the listener and drop the reference. The constructor must
 * run on the UI thread with the layout inflated, and unbind works only once.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class PayPassWordDialogFragment_ViewBinding implements Unbinder {
  private PayPassWordDialogFragment target;

  /**
   * The view fields hold the thirteen views that get click listeners; they exist so that unbind
   * can reach those views again.
   */
  private View view2131296426;

  private View view2131296573;

  private View view2131296901;

  private View view2131296902;

  private View view2131296903;

  private View view2131296904;

  private View view2131296905;

  private View view2131296906;

  private View view2131296907;

  private View view2131296908;

  private View view2131296909;

  private View view2131296910;

  private View view2131296450;

  /**
   * target is final so that each anonymous listener can call back into the fragment after the
   * constructor returns.
   */
  @UiThread
  public PayPassWordDialogFragment_ViewBinding(final PayPassWordDialogFragment target, View source) {
    this.target = target;

    // One local variable is reused for each lookup; the matching field keeps the reference after
    // the constructor ends.
    View view;
    // The description string appears only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.content_layout, "method 'closeOutSide'");
    view2131296426 = view;
    // ButterKnife's DebouncingOnClickListener suppresses a second click that lands while the first
    // is still being handled, so a quick double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeOutSide();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_closedialog_layout, "method 'close'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // All ten digit keys share onViewClicked and pass the tapped view, so that method has to tell
    // the keys apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_num0_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num1_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num2_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num3_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num4_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num5_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num6_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num7_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num8_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_num9_pricereleasefragment_layout, "method 'onViewClicked'");
    view2131296910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // deleteOnClick takes no view argument, unlike the shared digit handler.
    view = Utils.findRequiredView(source, R.id.delete_layout, "method 'deleteOnClick'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteOnClick();
      }
    });
    // Utils.arrayOf keeps argument order, so imgList[0] is img_pass1 and imgList[5] is img_pass6;
    // reordering these lines reorders the six images.
    target.imgList = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.img_pass1, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass2, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass3, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass4, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass5, "field 'imgList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.img_pass6, "field 'imgList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPassWordDialogFragment target = this.target;
    // The guard also keeps the listener fields, which are already null after a first unbind, from
    // being dereferenced below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgList = null;

    // Removing each listener cuts the link from the view to the anonymous listener that holds
    // target; nulling the field then drops this binding's own reference.
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296906.setOnClickListener(null);
    view2131296906 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
