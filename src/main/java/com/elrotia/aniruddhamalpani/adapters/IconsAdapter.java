/*
 * Generic adapter whose rows all use item_tool; what goes into the image and the text is left to
 * the ItemBinder, so ToolsAdapter and ImagesAdapter only supply a binder and a typed listener.
 * They pass a null listener to the constructor and set it later through setOnItemClickListener,
 * which is protected so only subclasses and classes of this package can change it.
 */
package com.elrotia.aniruddhamalpani.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.R;

import java.util.List;

/**
 * A strip of items shown as an image over a name (filters, adjustments, overlays, frames): the
 * binder fills each row, a tap hands the item to the listener.
 */
public class IconsAdapter<T> extends RecyclerView.Adapter<IconsAdapter.ViewHolder> {
    /**
     * bind runs on every bind, recycled rows included, so it must set both views each time or a
     * row keeps its previous item's content.
     */
    public interface ItemBinder<T> {
        void bind(T item, ImageView icon, TextView title);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private List<T> mItems;
    private ItemBinder<T> mBinder;
    private OnItemClickListener<T> mListener;

    public IconsAdapter(List<T> items, ItemBinder<T> binder, OnItemClickListener<T> listener) {
        mItems = items;
        mBinder = binder;
        mListener = listener;
    }

    protected void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tool, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click lambda captures this item, so a tap always reports the item last bound to the
        // row.
        final T item = mItems.get(position);
        mBinder.bind(item, holder.mIcon, holder.mTitle);
        holder.itemView.setOnClickListener(v -> {
            // Both subclasses start with a null listener, so taps before one is set are ignored
            // here.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mIcon = itemView.findViewById(R.id.image_view_tool);
            mTitle = itemView.findViewById(R.id.text_view_tool);
        }
    }
}
