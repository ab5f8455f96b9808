/*
 * Lists StickersSet entries by title in item_stickers_set rows and passes a tapped set to the
 * listener. It keeps no selection state and holds the caller's list as given, so edits to that
 * list need a notify call before the rows change.
 */
package com.elrotia.aniruddhamalpani.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.models.StickersSet;

import java.util.List;

public class StickersSetAdapter extends RecyclerView.Adapter<StickersSetAdapter.ViewHolder> {
    public interface OnStickersSetClickListener {
        void onStickersSetClick(StickersSet stickersSet);
    }

    private List<StickersSet> mStickersSets;
    /**
     * Stays null until setOnStickersSetClickListener is called; until then taps do nothing.
     */
    private OnStickersSetClickListener mListener;

    public StickersSetAdapter(List<StickersSet> stickersSets) {
        mStickersSets = stickersSets;
    }

    public void setOnStickersSetClickListener(OnStickersSetClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stickers_set, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StickersSet stickersSet = mStickersSets.get(position);
        holder.mTitle.setText(stickersSet.getTitle());
        // The lambda is replaced on every bind and captures the set bound now, so a recycled row
        // never reports the set it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onStickersSetClick(stickersSet);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStickersSets.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.stickers_set_title);
        }
    }
}
