/*
 * Connects HistoryStatistics_Fragment to its inflated layout. The constructor looks up each
 * annotated view in source, stores it in the fragment's fields, and attaches click listeners that
 * forward to selectFilterDays or backOnClick. Views that carry listeners are also held here so
 * unbind can detach them. The binding must be built once the layout exists, and unbind called once
 * when the view goes away. unbind clears every field the constructor set, and a second call
 * throws.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class HistoryStatistics_Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HistoryStatistics_Fragment target;

  /**
   * Views that were given click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131296786;

  private View view2131296783;

  private View view2131296840;

  private View view2131296770;

  @UiThread
  public HistoryStatistics_Fragment_ViewBinding(final HistoryStatistics_Fragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field for that error.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.tv_turnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover_businessstatistics, "field 'tv_turnover'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income_businessstatistics, "field 'tv_income'", TextView.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand_businessstatistics, "field 'tv_expand'", TextView.class);
    target.tv_unitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitprice_businessstatistics, "field 'tv_unitPrice'", TextView.class);
    target.tv_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum_businessstatistics, "field 'tv_ordernum'", TextView.class);
    target.tv_invaildOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_invaildordernum_businessstatistics, "field 'tv_invaildOrderNum'", TextView.class);
    target.tv_preTurnover = Utils.findRequiredViewAsType(source, R.id.tv_preturnover_businessstatistics, "field 'tv_preTurnover'", TextView.class);
    target.tv_preIncome = Utils.findRequiredViewAsType(source, R.id.tv_preincome_businessstatistics, "field 'tv_preIncome'", TextView.class);
    target.tv_preExpand = Utils.findRequiredViewAsType(source, R.id.tv_preexpand_businessstatistics, "field 'tv_preExpand'", TextView.class);
    target.tv_preUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_preunitprice_businessstatistics, "field 'tv_preUnitPrice'", TextView.class);
    target.tv_preOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_preordernum_businessstatistics, "field 'tv_preOrdernum'", TextView.class);
    target.tv_preInvaildOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_preinvaildordernum_businessstatistics, "field 'tv_preInvaildOrderNum'", TextView.class);
    // Each range tab is both a field and a click target, so the view is found once, cast for the
    // field, remembered here, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_7days_historystatistics, "field 'tv_7days' and method 'selectFilterDays'");
    target.tv_7days = Utils.castView(view, R.id.tv_7days_historystatistics, "field 'tv_7days'", TextView.class);
    view2131296786 = view;
    // The debouncing listener passes a click on only if another click has not just been handled,
    // so a quick double tap triggers selectFilterDays once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFilterDays(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_30days_historystatistics, "field 'tv_30days' and method 'selectFilterDays'");
    target.tv_30days = Utils.castView(view, R.id.tv_30days_historystatistics, "field 'tv_30days'", TextView.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFilterDays(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_historystatistics, "field 'tv_custom' and method 'selectFilterDays'");
    target.tv_custom = Utils.castView(view, R.id.tv_custom_historystatistics, "field 'tv_custom'", TextView.class);
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFilterDays(p0);
      }
    });
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range_historystatist, "field 'tv_range'", TextView.class);
    // The back view has no field, only a click method, so just the stored view and its listener
    // are set.
    view = Utils.findRequiredView(source, R.id.back, "method 'backOnClick'");
    view2131296770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryStatistics_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails at the null check above.
    this.target = null;

    target.top_title = null;
    target.tv_turnover = null;
    target.tv_income = null;
    target.tv_expand = null;
    target.tv_unitPrice = null;
    target.tv_ordernum = null;
    target.tv_invaildOrderNum = null;
    target.tv_preTurnover = null;
    target.tv_preIncome = null;
    target.tv_preExpand = null;
    target.tv_preUnitPrice = null;
    target.tv_preOrdernum = null;
    target.tv_preInvaildOrderNum = null;
    target.tv_7days = null;
    target.tv_30days = null;
    target.tv_custom = null;
    target.tv_range = null;

    // Removing the listeners drops their hold on the fragment, since each anonymous listener
    // captures target.
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
