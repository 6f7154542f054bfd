/*
 * Binds BillByOrder_Fragment's seventeen view fields to views in its inflated layout, and releases
 * them again. The constructor resolves each field by id inside the source view and checks that the
 * found view is a TextView. unbind detaches the binding from the fragment first and then nulls the
 * same seventeen fields, so the fragment keeps no references to views afterwards. The binding is
 * meant for one bind followed by at most one unbind: a second unbind call throws. Bind and unbind
 * are meant for the UI thread, as the annotations mark, since they touch the fragment's view
 * fields directly.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class BillByOrder_Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; unbind sets it to null, which later marks
   * the binding as already cleared.
   */
  private BillByOrder_Fragment target;

  @UiThread
  public BillByOrder_Fragment_ViewBinding(BillByOrder_Fragment target, View source) {
    // target is stored before the lookups so that unbind can reach the same fragment later, even
    // though the lookups below write to the constructor parameter.
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view is not a TextView. The
    // description string names the field in that error, which makes a mismatch between layout and
    // fragment easy to trace.
    target.top_title = Utils.findRequiredViewAsType(source, R.id.textView, "field 'top_title'", TextView.class);
    target.tvSeqWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_seq_walletbyorder, "field 'tvSeqWalletbyorder'", TextView.class);
    target.tvMoneyWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_money_walletbyorder, "field 'tvMoneyWalletbyorder'", TextView.class);
    target.tvCommoditycostWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_commoditycost_walletbyorder, "field 'tvCommoditycostWalletbyorder'", TextView.class);
    target.tvCutlerycostWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_cutlerycost_walletbyorder, "field 'tvCutlerycostWalletbyorder'", TextView.class);
    target.tvDeliverycostWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_deliverycost_walletbyorder, "field 'tvDeliverycostWalletbyorder'", TextView.class);
    target.tvPrivilegeWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_privilege_walletbyorder, "field 'tvPrivilegeWalletbyorder'", TextView.class);
    target.tvPlatformexpendWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_platformexpend_walletbyorder, "field 'tvPlatformexpendWalletbyorder'", TextView.class);
    target.tvBusexpendWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_busexpend_walletbyorder, "field 'tvBusexpendWalletbyorder'", TextView.class);
    target.tvRateWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_rate_walletbyorder, "field 'tvRateWalletbyorder'", TextView.class);
    target.tvUserexpendWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_userexpend_walletbyorder, "field 'tvUserexpendWalletbyorder'", TextView.class);
    target.tvReturnmoneyWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_returnmoney_walletbyorder, "field 'tvReturnmoneyWalletbyorder'", TextView.class);
    target.tvBusincomeWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_busincome_walletbyorder, "field 'tvBusincomeWalletbyorder'", TextView.class);
    target.tvBusearningWalletbyorder = Utils.findRequiredViewAsType(source, R.id.tv_busearning_walletbyorder, "field 'tvBusearningWalletbyorder'", TextView.class);
    target.tv_payment = Utils.findRequiredViewAsType(source, R.id.tv_payment_walletbyorder, "field 'tv_payment'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date_walletbyorder, "field 'tv_date'", TextView.class);
    target.tv_orderid = Utils.findRequiredViewAsType(source, R.id.tv_orderid_walletbyorder, "field 'tv_orderid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so it can be cleared first while the fragment's fields are
    // still nulled through the local.
    BillByOrder_Fragment target = this.target;
    // A second call finds target already null and throws, so unbind cannot silently run twice on
    // the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment holds no views
    // once unbind returns. A field added to the constructor also needs a line here, or its view
    // stays referenced.
    target.top_title = null;
    target.tvSeqWalletbyorder = null;
    target.tvMoneyWalletbyorder = null;
    target.tvCommoditycostWalletbyorder = null;
    target.tvCutlerycostWalletbyorder = null;
    target.tvDeliverycostWalletbyorder = null;
    target.tvPrivilegeWalletbyorder = null;
    target.tvPlatformexpendWalletbyorder = null;
    target.tvBusexpendWalletbyorder = null;
    target.tvRateWalletbyorder = null;
    target.tvUserexpendWalletbyorder = null;
    target.tvReturnmoneyWalletbyorder = null;
    target.tvBusincomeWalletbyorder = null;
    target.tvBusearningWalletbyorder = null;
    target.tv_payment = null;
    target.tv_date = null;
    target.tv_orderid = null;
  }
}
