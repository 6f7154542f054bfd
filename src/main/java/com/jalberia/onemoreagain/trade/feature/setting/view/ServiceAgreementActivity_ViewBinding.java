/*
 * Connects ServiceAgreementActivity's annotated fields and back handler to views in its window,
 * and undoes that on unbind. The constructor finds the WebView, the title and the back button by
 * id and gives the back button a listener that calls backOnClick. unbind clears the fields and
 * detaches that listener.
 */
package com.jalberia.onemoreagain.trade.feature.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class ServiceAgreementActivity_ViewBinding implements Unbinder {
    private ServiceAgreementActivity target;

    private View view2131296770;

    @UiThread
    public ServiceAgreementActivity_ViewBinding(ServiceAgreementActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceAgreementActivity_ViewBinding(final ServiceAgreementActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.top_back, "method 'backOnClick'");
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
        ServiceAgreementActivity target = this.target;
        // A second unbind fails here, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.top_title = null;

        // Removing the listener drops the target reference that the listener captured.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
    }
}
