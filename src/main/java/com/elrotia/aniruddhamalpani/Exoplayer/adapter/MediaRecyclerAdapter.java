package com.elrotia.aniruddhamalpani.Exoplayer.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The app creates none; fillDashboardFragment's list runs on MyVideosAdapter.
 */
public abstract class MediaRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
