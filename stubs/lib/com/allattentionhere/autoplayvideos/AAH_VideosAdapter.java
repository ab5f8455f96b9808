/*
 * Stand-in for the autoplay-videos library (com.allattentionhere.autoplayvideos), which no package
 * registry serves: an adapter of AAH_CustomViewHolder rows that stops a row's video when the row is
 * recycled.
 */
package com.allattentionhere.autoplayvideos;

import android.support.v7.widget.RecyclerView;

public abstract class AAH_VideosAdapter extends RecyclerView.Adapter<AAH_CustomViewHolder> {

    @Override
    public void onViewRecycled(AAH_CustomViewHolder holder) {
        super.onViewRecycled(holder);
        holder.stopVideo();
    }
}
