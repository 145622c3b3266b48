// Stand-in for the infstory RecyclerView helpers (not served here): only the members this app calls.
package com.infstory.v7.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A ViewHolder that shows one item of type T. */
public abstract class BindViewHolder<T> extends RecyclerView.ViewHolder {

    public BindViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(int position, T item);
}
