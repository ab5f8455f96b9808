/*
 * Binds EditorColor entries to item_color rows, filling each swatch with the entry's colour.
 * mSelected marks the highlighted row: a tap stores that row's current position, refreshes every
 * row so only it keeps the highlight, and then passes the colour to the listener, if one is set.
 */
package com.elrotia.aniruddhamalpani.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.models.EditorColor;

import java.util.List;

/**
 * Colour swatches; the tapped one is marked as selected.
 */
public class ColorsAdapter extends RecyclerView.Adapter<ColorsAdapter.ViewHolder> {
    public interface OnColorClickListener {
        void onColorClick(EditorColor color);
    }

    private List<EditorColor> mColors;
    private OnColorClickListener mListener;
    /**
     * -1 matches no position, so nothing is highlighted at first.
     */
    private int mSelected = -1;

    public ColorsAdapter(List<EditorColor> colors) {
        mColors = colors;
    }

    public void setOnColorClickListener(OnColorClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EditorColor color = mColors.get(position);
        // getColor is passed to ContextCompat.getColor, so it is a colour resource id, resolved
        // here to an ARGB value.
        holder.mColorView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), color.getColor()));
        // Resource 0 clears the background, so a recycled row that was highlighted loses the mark
        // when rebound at another position.
        holder.itemView.setBackgroundResource(position == mSelected ? R.color.editor_selected : 0);
        holder.itemView.setOnClickListener(v -> {
            mSelected = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onColorClick(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mColors.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mColorView;

        ViewHolder(View itemView) {
            super(itemView);
            mColorView = itemView.findViewById(R.id.color_view);
        }
    }
}
