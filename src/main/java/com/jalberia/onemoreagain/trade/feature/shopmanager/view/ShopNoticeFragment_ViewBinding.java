/*
 * Connects a ShopNoticeFragment to its inflated layout. The constructor looks up the title, count
 * and content views by id and assigns them to the fragment's fields. It also wires the content
 * EditText to contentInput through a TextWatcher, and routes clicks on the submit and back views
 * to submit and backOnClick. Each view that carries a listener is kept in a field, so unbind can
 * detach exactly those listeners later. unbind is meant to run once after construction; a second
 * call throws because target is already null.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class ShopNoticeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private ShopNoticeFragment target;

  private View view2131296358;

  private View view2131296418;

  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener, because a new
   * instance would not match and the old one would stay attached.
   */
  private TextWatcher view2131296418TextWatcher;

  @UiThread
  public ShopNoticeFragment_ViewBinding(final ShopNoticeFragment target, View source) {
    this.target = target;

    View view;
    target.top_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'top_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count_shopnotice, "field 'tv_count'", TextView.class);
    // The view is fetched once and used twice: it is cast to EditText for the field and kept as a
    // plain View to carry the watcher.
    view = Utils.findRequiredView(source, R.id.et_content_shopnotice, "field 'et_content' and method 'contentInput'");
    target.et_content = Utils.castView(view, R.id.et_content_shopnotice, "field 'et_content'", EditText.class);
    view2131296418 = view;
    view2131296418TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.contentInput(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296418TextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_submit_shopnotice, "method 'submit'");
    view2131296358 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, so a fast double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'backOnClick'");
    this.view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  private View view2131296770;

  @Override
  @CallSuper
  public void unbind() {
    ShopNoticeFragment target = this.target;
    // Because target doubles as the bound flag, a repeated unbind fails here before any view is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_title = null;
    target.tv_count = null;
    target.et_content = null;

    ((TextView) view2131296418).removeTextChangedListener(view2131296418TextWatcher);
    view2131296418TextWatcher = null;
    view2131296418 = null;

    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
