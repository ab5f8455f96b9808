/*
 * Binds Sticker entries to item_sticker rows, showing each sticker's image, and passes a tapped
 * Sticker to the listener set by setOnStickerClickListener. No selection is kept, and the caller's
 * list is held as given, so edits to it show only after a notify call.
 */
package com.elrotia.aniruddhamalpani.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.models.Sticker;

import java.util.List;

public class StickersAdapter extends RecyclerView.Adapter<StickersAdapter.ViewHolder> {
    public interface OnStickerClickListener {
        void onStickerClick(Sticker sticker);
    }

    private List<Sticker> mStickers;
    private OnStickerClickListener mListener;

    public StickersAdapter(List<Sticker> stickers) {
        mStickers = stickers;
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Sticker sticker = mStickers.get(position);
        // getImage is used as a drawable resource id; setImageResource loads it on the UI thread
        // at each bind.
        holder.mImage.setImageResource(sticker.getImage());
        holder.itemView.setOnClickListener(v -> {
            // A tap with no listener set is ignored.
            if (mListener != null) {
                mListener.onStickerClick(sticker);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mStickers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.sticker_image);
        }
    }
}
