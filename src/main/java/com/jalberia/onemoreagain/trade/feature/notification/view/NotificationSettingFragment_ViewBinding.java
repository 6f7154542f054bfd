/*
 * Connects the notification-setting switches in a layout to NotificationSettingFragment's handlers
 * and detaches them on unbind. The master switch calls enableNotice with its new checked state.
 * Each of the six per-type switches calls setNoticeSetting with the switch itself and its state,
 * so the handler tells them apart by the button it receives. Each switch is kept in a field so
 * that unbind can remove its listener.
 */
package com.jalberia.onemoreagain.trade.feature.notification.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class NotificationSettingFragment_ViewBinding implements Unbinder {
    private NotificationSettingFragment target;
    /**
     * Each of these fields holds one switch found in the constructor and is kept only so unbind
     * can clear its listener.
     */
    private View view2131296795;
    private View view2131296797;
    private View view2131296793;
    private View view2131296792;
    private View view2131296794;
    private View view2131296799;
    private View view2131296798;

    @UiThread
    public NotificationSettingFragment_ViewBinding(final NotificationSettingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted method name appears in that
        // error. The cast means every bound view must be a CompoundButton.
        view = Utils.findRequiredView(source, R.id.sw_enablenotice_notification, "method 'enableNotice'");
        view2131296795 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // The master switch passes only the new checked state, not the button.
                target.enableNotice(p1);
            }
        });
        // From here on, all six type switches share one handler and pass their own button, so
        // setNoticeSetting can tell which type changed.
        view = Utils.findRequiredView(source, R.id.sw_neworder_notification, "method 'setNoticeSetting'");
        view2131296797 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setNoticeSetting(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_autoorder_notification, "method 'setNoticeSetting'");
        view2131296793 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setNoticeSetting(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_appointment_notification, "method 'setNoticeSetting'");
        view2131296792 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setNoticeSetting(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_cancel_notification, "method 'setNoticeSetting'");
        view2131296794 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setNoticeSetting(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_remind_notification, "method 'setNoticeSetting'");
        view2131296799 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setNoticeSetting(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_refund_notification, "method 'setNoticeSetting'");
        view2131296798 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.setNoticeSetting(p0, p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After the target is cleared, each switch loses its listener and then its reference, so
        // no toggle can reach the fragment once it is unbound.
        target = null;

        ((CompoundButton) view2131296795).setOnCheckedChangeListener(null);
        view2131296795 = null;
        ((CompoundButton) view2131296797).setOnCheckedChangeListener(null);
        view2131296797 = null;
        ((CompoundButton) view2131296793).setOnCheckedChangeListener(null);
        view2131296793 = null;
        ((CompoundButton) view2131296792).setOnCheckedChangeListener(null);
        view2131296792 = null;
        ((CompoundButton) view2131296794).setOnCheckedChangeListener(null);
        view2131296794 = null;
        ((CompoundButton) view2131296799).setOnCheckedChangeListener(null);
        view2131296799 = null;
        ((CompoundButton) view2131296798).setOnCheckedChangeListener(null);
        view2131296798 = null;
    }
}
