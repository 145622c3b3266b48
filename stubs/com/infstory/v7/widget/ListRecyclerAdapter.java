// Stand-in for the infstory RecyclerView helpers (not served here): only the members this app calls.
package com.infstory.v7.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func2;

/**
 * A RecyclerView adapter over a list: getList() is the list shown (change it, then call
 * notifyDataSetChanged()), holders come from the function given to createViewHolder, and each
 * row is bound by holder.onBind(position, item).
 */
public class ListRecyclerAdapter<T, VH extends BindViewHolder<T>> extends RecyclerView.Adapter<VH> {

    private final List<T> list = new ArrayList<>();
    private Func2<ViewGroup, Integer, VH> onCreateViewHolder;

    public static <T, VH extends BindViewHolder<T>> ListRecyclerAdapter<T, VH> create() {
        return new ListRecyclerAdapter<>();
    }

    public ListRecyclerAdapter<T, VH> createViewHolder(Func2<ViewGroup, Integer, VH> onCreateViewHolder) {
        this.onCreateViewHolder = onCreateViewHolder;
        return this;
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder.call(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.onBind(position, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
