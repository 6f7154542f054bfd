/*
 * Connects a BusinessStatistics_Fragment to its inflated layout. The constructor looks up fourteen
 * TextViews by id and assigns them to the fragment's fields. It then attaches debouncing click
 * listeners that call backOnClick, historyOnClick, customerOnClick and foodOnClick. The four
 * clickable views are kept in fields so unbind can remove their listeners and drop every
 * reference. target doubles as the bound flag, so unbind is meant to follow construction exactly
 * once.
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

public class BusinessStatistics_Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads and clears it first.
   */
  private BusinessStatistics_Fragment target;

  private View view2131296770;

  private View view2131296667;

  private View view2131296657;

  @UiThread
  public BusinessStatistics_Fragment_ViewBinding(final BusinessStatistics_Fragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from source or the view is not a TextView.
    // The layout must therefore contain all fourteen ids, or binding fails here rather than later.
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
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label_businessstatistics, "field 'tv_label'", TextView.class);
    // Click-only views use findRequiredView because no fragment field holds them; only the
    // listener and the stored reference are needed.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'backOnClick'");
    view2131296770 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backOnClick();
      }
    });
    // Each row opens a screen through a handler on the fragment, and its view is kept in its own
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.rl_history_businessstatistics, "method 'historyOnClick'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_businessstatistics, "method 'customerOnClick'");
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_food_businessstatistics, "method 'foodOnClick'");
    // This field is declared below the constructor; Java field order does not affect this
    // assignment.
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foodOnClick();
      }
    });
  }

  private View view2131296663;

  @Override
  @CallSuper
  public void unbind() {
    BusinessStatistics_Fragment target = this.target;
    // A repeated unbind fails here, before any listener or field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment holding no views after unbinding, even if the
    // fragment object itself lives on.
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
    target.tv_label = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target and would keep the fragment reachable from its view.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
