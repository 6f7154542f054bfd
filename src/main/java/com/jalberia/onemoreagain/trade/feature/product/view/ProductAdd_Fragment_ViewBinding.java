/*
 * Connects ProductAdd_Fragment to its layout. The constructor fills eleven view fields and
 * attaches six debounced click listeners. Those listeners call selectImage, selectSpec,
 * selectClassify, attributeAdd, selectTimedSales and submit. The image, category and timed-sales
 * views are looked up twice, once as a field and once as a click target. Each view field exists
 * only so unbind can clear its listener. unbind can run only once per binding.
 */
package com.jalberia.onemoreagain.trade.feature.product.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.widget.LinearLineWrapLayout;

public class ProductAdd_Fragment_ViewBinding implements Unbinder {
  private ProductAdd_Fragment target;

  /**
   * Same view as target.img; tapping it calls selectImage.
   */
  private View view2131296729;

  /**
   * The spec-add view; tapping calls selectSpec.
   */
  private View view2131296678;

  /**
   * Same view as target.tv_classify; tapping calls selectClassify.
   */
  private View view2131296654;

  /**
   * The attribute-add container; tapping calls attributeAdd.
   */
  private View view2131296646;

  /**
   * Same view as target.tv_timedSales; tapping calls selectTimedSales.
   */
  private View view2131296679;

  /**
   * The submit button; tapping calls submit.
   */
  private View view2131296355;

  @UiThread
  public ProductAdd_Fragment_ViewBinding(final ProductAdd_Fragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing from source or the
    // view is of a different class, so layout and field types must stay in step.
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify_productadd, "field 'tv_classify'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name_productadd, "field 'et_name'", EditText.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_productadd, "field 'img'", ImageView.class);
    target.img_mask = Utils.findRequiredViewAsType(source, R.id.img_mask_productadd, "field 'img_mask'", ImageView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price_produtctadd, "field 'et_price'", EditText.class);
    target.et_cutleryCost = Utils.findRequiredViewAsType(source, R.id.et_cutleryCost_produtctadd, "field 'et_cutleryCost'", EditText.class);
    target.et_minumun = Utils.findRequiredViewAsType(source, R.id.et_minimum_produtctadd, "field 'et_minumun'", EditText.class);
    target.tv_specCount = Utils.findRequiredViewAsType(source, R.id.tv_specCount_productadd, "field 'tv_specCount'", TextView.class);
    target.ll_specification = Utils.findRequiredViewAsType(source, R.id.ll_specification_productadd, "field 'll_specification'", LinearLayout.class);
    target.tv_timedSales = Utils.findRequiredViewAsType(source, R.id.tv_timedSales_productadd, "field 'tv_timedSales'", TextView.class);
    // The layout must place the app's own LinearLineWrapLayout at this id, because the field is
    // typed to that class.
    target.ll_attribute = Utils.findRequiredViewAsType(source, R.id.ll_attribute_productadd, "field 'll_attribute'", LinearLineWrapLayout.class);
    // The image view is fetched again by id, so the click target and target.img are the same
    // object and both are cleared separately in unbind.
    view = Utils.findRequiredView(source, R.id.img_productadd, "method 'selectImage'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specAdd_productadd, "method 'selectSpec'");
    view2131296678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSpec();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_classify_productadd, "method 'selectClassify'");
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectClassify();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_attributeAdd_productadd, "method 'attributeAdd'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attributeAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timedSales_productadd, "method 'selectTimedSales'");
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimedSales();
      }
    });
    // submit is debounced like the other handlers, so a fast double tap calls it once.
    view = Utils.findRequiredView(source, R.id.btn_submit_productadd, "method 'submit'");
    view2131296355 = view;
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
    ProductAdd_Fragment target = this.target;
    // Guards against a second unbind; target is nulled before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment keeps no references to this layout's views after
    // unbind.
    target.tv_classify = null;
    target.et_name = null;
    target.img = null;
    target.img_mask = null;
    target.et_price = null;
    target.et_cutleryCost = null;
    target.et_minumun = null;
    target.tv_specCount = null;
    target.ll_specification = null;
    target.tv_timedSales = null;
    target.ll_attribute = null;

    // Removing each listener drops the anonymous handler that holds the final target reference
    // captured by the constructor.
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
