/*
 * Binds Font entries to item_font rows, each showing the font's name set in that font's own
 * typeface, and passes a tapped Font to the listener. No selection is kept, and the caller's list
 * is held as given, so changes to it show only after a notify call.
 */
package com.elrotia.aniruddhamalpani.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.models.Font;

import java.util.List;

/**
 * Font names, each written in its own font.
 */
public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ViewHolder> {
    public interface OnFontClickListener {
        void onFontClick(Font font);
    }

    private List<Font> mFonts;
    private OnFontClickListener mListener;

    public FontsAdapter(List<Font> fonts) {
        mFonts = fonts;
    }

    public void setOnFontClickListener(OnFontClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Font font = mFonts.get(position);
        holder.mName.setText(font.getName());
        // The typeface is asked for again on every bind, so a recycled row always gets the new
        // font's face, not the old one's.
        holder.mName.setTypeface(font.getTypeface(holder.itemView.getContext()));
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still gets the taps; with
            // none set a tap does nothing.
            if (mListener != null) {
                mListener.onFontClick(font);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFonts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.font_name);
        }
    }
}
