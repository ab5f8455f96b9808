package com.elrotia.aniruddhamalpani.Exoplayer.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * Only the type of fillDashboardFragment's mAdapter field (refreshed by its localdata()); the app
 * creates none, its list runs on MyVideosAdapter.
 */
public abstract class MediaRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
