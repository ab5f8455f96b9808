/*
 * Binds BrushSize entries to item_brush_size rows, sizing each row's inner view as a square of the
 * brush width in pixels. mSelected is the highlighted row; a tap stores that row's position,
 * rebinds every row so the old highlight clears, then passes the size to the listener if one is
 * set.
 */
package com.elrotia.aniruddhamalpani.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.models.BrushSize;

import java.util.List;

/**
 * Brush sizes, each shown as a dot of its width; the tapped one is marked as selected.
 */
public class BrushSizesAdapter extends RecyclerView.Adapter<BrushSizesAdapter.ViewHolder> {
    public interface OnSizeClickListener {
        void onSizeClick(BrushSize size);
    }

    private List<BrushSize> mSizes;
    private OnSizeClickListener mListener;
    /**
     * -1 matches no position, so no row is highlighted until the first tap.
     */
    private int mSelected = -1;

    public BrushSizesAdapter(List<BrushSize> sizes) {
        mSizes = sizes;
    }

    public void setOnSizeClickListener(OnSizeClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_brush_size, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BrushSize size = mSizes.get(position);
        ViewGroup.LayoutParams params = holder.mSizeView.getLayoutParams();
        // The float size is cast to int, so 12.7 gives a 12 by 12 px square; width and height
        // always match.
        params.width = params.height = (int) size.getSize();
        holder.mSizeView.setLayoutParams(params);
        holder.itemView.setBackgroundResource(position == mSelected ? R.color.editor_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read when the tap happens, not the position bound earlier, so
            // the stored index is the row's current place.
            mSelected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onSizeClick(size);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSizes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mSizeView;

        ViewHolder(View itemView) {
            super(itemView);
            mSizeView = itemView.findViewById(R.id.size_view);
        }
    }
}
