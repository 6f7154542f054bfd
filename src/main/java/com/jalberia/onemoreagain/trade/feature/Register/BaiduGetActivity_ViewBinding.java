/*
 * Looks up the map view and the two coordinate TextViews by id and assigns them to a
 * BaiduGetActivity's fields; unbind sets them back to null.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.jalberia.onemoreagain.trade.R;

public class BaiduGetActivity_ViewBinding implements Unbinder {
  private BaiduGetActivity target;

  @UiThread
  public BaiduGetActivity_ViewBinding(BaiduGetActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduGetActivity_ViewBinding(BaiduGetActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview_reg, "field 'mapView'", MapView.class);
    target.jingdu = Utils.findRequiredViewAsType(source, R.id.baidu_jingdu, "field 'jingdu'", TextView.class);
    target.weidu = Utils.findRequiredViewAsType(source, R.id.baidu_weidu, "field 'weidu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduGetActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.jingdu = null;
    target.weidu = null;
  }
}
