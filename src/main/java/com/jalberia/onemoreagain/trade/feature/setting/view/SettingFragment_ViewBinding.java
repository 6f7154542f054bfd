/*
 * Connects SettingFragment's five annotated view fields and eight click handlers to views under a
 * given root, and undoes that on unbind. Each clickable view is found by id, kept in its own field
 * so unbind can reach it, and given a debouncing listener that calls the matching fragment method.
 * Every listener captures the fragment as target.
 */
package com.jalberia.onemoreagain.trade.feature.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * This is non-null while bound and is cleared first in unbind, which allows only one unbind.
     */
    private SettingFragment target;

    /**
     * Each of these eight fields keeps one clickable view, in the order the handlers are
     * installed, so unbind can detach its listener.
     */
    private View view2131296649;
    private View view2131296677;
    private View view2131296670;
    private View view2131296672;
    private View view2131296674;
    private View view2131296644;
    private View view2131296683;
    private View view2131296880;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at once, naming the quoted field, if the id is missing from the layout
        // or has the wrong type, so layout mismatches show up at bind time.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        target.top_back = Utils.findRequiredViewAsType(source, R.id.top_back, "field 'top_back'", ImageView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account_setting, "field 'tv_account'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone_setting, "field 'tv_phone'", TextView.class);
        target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionname_setting, "field 'tv_versionName'", TextView.class);
        // The local view variable is reused for each clickable row, and only the stored field
        // keeps each one.
        view = Utils.findRequiredView(source, R.id.rl_bindphone_setting, "method 'bindPhone'");
        view2131296649 = view;
        // The debouncing listener drops a click that arrives right after another, before clicks
        // are enabled again on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bindPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_resetpwd_setting, "method 'resetPwd'");
        view2131296677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resetPwd();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notification_setting, "method 'notificationSetting'");
        view2131296670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.notificationSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_paypwd_setting, "method 'payPassword'");
        view2131296672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_print_setting, "method 'blueToothPrint'");
        view2131296674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.blueToothPrint();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_agreement_setting, "method 'agreementOnClick'");
        view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.agreementOnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update_setting, "method 'checkUpdate'");
        view2131296683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkUpdate();
            }
        });
        // The logout text is bound like the rows, and its handler only opens the confirmation
        // dialog.
        view = Utils.findRequiredView(source, R.id.tv_logout_setting, "method 'logout'");
        view2131296880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws here, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields stops the fragment from holding these views after unbind.
        target.top_title = null;
        target.top_back = null;
        target.tv_account = null;
        target.tv_phone = null;
        target.tv_versionName = null;

        // Each listener is removed before its field is cleared, and because every listener
        // captured target, this stops the views from keeping the fragment reachable.
        view2131296649.setOnClickListener(null);
        view2131296649 = null;
        view2131296677.setOnClickListener(null);
        view2131296677 = null;
        view2131296670.setOnClickListener(null);
        view2131296670 = null;
        view2131296672.setOnClickListener(null);
        view2131296672 = null;
        view2131296674.setOnClickListener(null);
        view2131296674 = null;
        view2131296644.setOnClickListener(null);
        view2131296644 = null;
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131296880.setOnClickListener(null);
        view2131296880 = null;
    }
}
