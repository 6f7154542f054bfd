/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which Maven Central does not serve:
 * maps each item to a view type (getItemType, supplied by the app) and each view type to its layout. */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public int getItemViewType(T item) {
        return getItemType(item);
    }

    public int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
