/*
 * Connects FoodStatistics_Fragment's annotated fields to views found by id in source, the
 * fragment's root view. It attaches debouncing click listeners that forward to selectFilterDays or
 * backOnClick. The constructor fills the fields and keeps each clickable view in its own field.
 * unbind later uses those saved views to detach the listeners and clears every field, so the
 * fragment stops referring to the layout. A binding can be unbound only once.
 */
package com.jalberia.onemoreagain.trade.feature.statistics.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalberia.onemoreagain.trade.R;

public class FoodStatistics_Fragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the binding as spent.
     */
    private FoodStatistics_Fragment target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove that
     * listener without looking the view up again.
     */
    private View view2131296994;
    private View view2131296785;
    private View view2131296782;
    private View view2131296839;
    private View view2131296770;

    @UiThread
    public FoodStatistics_Fragment_ViewBinding(final FoodStatistics_Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks up the id and casts the view in one step. The description
        // string names the field in the error raised when the id is missing from source or has the
        // wrong type.
        target.top_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'top_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // The four filter tabs are looked up once and used twice, as a typed field through
        // castView and as a click source, which is why the two calls are split here.
        view = Utils.findRequiredView(source, R.id.tv_today_foodstatistics, "field 'tv_today' and method 'selectFilterDays'");
        target.tv_today = Utils.castView(view, R.id.tv_today_foodstatistics, "field 'tv_today'", TextView.class);
        view2131296994 = view;
        // ButterKnife's debouncing listener ignores clicks that arrive while an earlier click is
        // still being handled, so a quick double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFilterDays(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_7days_foodstatistics, "field 'tv_7days' and method 'selectFilterDays'");
        target.tv_7days = Utils.castView(view, R.id.tv_7days_foodstatistics, "field 'tv_7days'", TextView.class);
        view2131296785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFilterDays(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_30days_foodstatistics, "field 'tv_30days' and method 'selectFilterDays'");
        target.tv_30days = Utils.castView(view, R.id.tv_30days_foodstatistics, "field 'tv_30days'", TextView.class);
        view2131296782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFilterDays(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_custom_foodstatistics, "field 'tv_custom' and method 'selectFilterDays'");
        target.tv_custom = Utils.castView(view, R.id.tv_custom_foodstatistics, "field 'tv_custom'", TextView.class);
        view2131296839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFilterDays(p0);
            }
        });
        target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range_foodstatist, "field 'tv_range'", TextView.class);
        target.spinner_sort = Utils.findRequiredViewAsType(source, R.id.spinner_sort_foodstatistics, "field 'spinner_sort'", AppCompatSpinner.class);
        // The back view is needed only for its click, so no fragment field is assigned.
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
        FoodStatistics_Fragment target = this.target;
        // A second call to unbind fails here instead of setting listeners to null on views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are cleared so they no longer hold on to the destroyed
        // layout.
        target.top_title = null;
        target.recyclerView = null;
        target.tv_today = null;
        target.tv_7days = null;
        target.tv_30days = null;
        target.tv_custom = null;
        target.tv_range = null;
        target.spinner_sort = null;

        // Removing each listener stops its view from calling into the fragment after unbinding.
        view2131296994.setOnClickListener(null);
        view2131296994 = null;
        view2131296785.setOnClickListener(null);
        view2131296785 = null;
        view2131296782.setOnClickListener(null);
        view2131296782 = null;
        view2131296839.setOnClickListener(null);
        view2131296839 = null;
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
    }
}
