/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which Maven Central does not serve:
 * the item view holder, with the members this app calls (cached view look-up, setters, child click registration). */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** visible true shows the view, false hides it (GONE). */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** The view's clicks go to the adapter's OnItemChildClickListener with this item's position. */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseQuickAdapter.OnItemChildClickListener listener = adapter.onItemChildClickListener;
                if (listener != null) {
                    listener.onItemChildClick(adapter, v, getLayoutPosition());
                }
            }
        });
        return this;
    }

    /** The view's long clicks go to the adapter's OnItemChildLongClickListener with this item's position. */
    public BaseViewHolder addOnLongClickListener(int viewId) {
        View view = getView(viewId);
        view.setLongClickable(true);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BaseQuickAdapter.OnItemChildLongClickListener listener = adapter.onItemChildLongClickListener;
                return listener != null && listener.onItemChildLongClick(adapter, v, getLayoutPosition());
            }
        });
        return this;
    }
}
