/*
 * Base RecyclerView adapter that owns its row list, hands holder creation and binding to
 * subclasses, and attaches an item-click listener to each bound row. Rows change only through
 * addAll, which either appends or replaces and then redraws every row.
 */
package com.baijiayun.basic.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over beans of type T: subclasses make and bind the rows; item clicks report the
 * position, the row and its bean.
 */
public abstract class CommonRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    private final List<T> mData = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract VH onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, T item, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final T item = mData.get(position);
        // A fresh listener is set on each bind and reads the click-listener field at click time,
        // so setOnItemClickListener works even after rows are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current position, which can differ from
                    // the bound position after changes; the bean is the one captured at bind time.
                    mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v, item);
                }
            }
        });
        onBindViewHolder(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void addAll(List<T> list) {
        addAll(list, false);
    }

    /**
     * refresh replaces the rows with list; otherwise list is appended.
     */
    public void addAll(List<T> list, boolean refresh) {
        if (refresh) {
            mData.clear();
        }
        // A null list adds nothing, so addAll(null, true) simply clears the rows.
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, View view, T bean);
    }
}
