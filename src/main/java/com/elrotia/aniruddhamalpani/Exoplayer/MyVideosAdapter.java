/*
 * Binds a list of FilePicture items to the autoplay-videos RecyclerView adapter, one single_card
 * row per item. Each row shows the file name without its timestamp, the logged-in user's name from
 * SessionManager and a Picasso-loaded thumbnail. It also has play/pause and mute toggles, which
 * are visible only when the item has a video name. Clicks are passed on: the username opens
 * Activity_detail with the item as an extra, and the dots icon hands the item to the Dots callback
 * given to the constructor.
 */
package com.elrotia.aniruddhamalpani.Exoplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allattentionhere.autoplayvideos.AAH_CustomViewHolder;
import com.allattentionhere.autoplayvideos.AAH_VideosAdapter;
import com.facebook.FacebookSdk;
import com.elrotia.aniruddhamalpani.Activity.Activity_detail;
import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.SessionManager;
import com.elrotia.aniruddhamalpani.utils.LogHelper;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class MyVideosAdapter extends AAH_VideosAdapter {

    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_TEXT = 1;

    private final List<FilePicture> list;
    private final Picasso picasso;
    private Dots dotsclick;
    private Context context;

    /**
     * Callback for the per-row dots icon, supplied by the code that creates the adapter.
     */
    public interface Dots {
        void dotsclick(FilePicture f);
    }

    public MyVideosAdapter(List<FilePicture> list, Picasso picasso, Dots d,Context context) {
        this.list = list;
        this.picasso = picasso;
        this.dotsclick = d;
        this.context=context;
    }

    @Override
    public AAH_CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns TYPE_VIDEO for every position, so in practice this method always
        // builds MyViewHolder. onBindViewHolder depends on that, because it casts every holder to
        // MyViewHolder.
        if (viewType == TYPE_TEXT) {
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_card, parent, false);
            return new MyTextViewHolder(v);
        } else {
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.single_card, parent, false);
            return new MyViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_VIDEO;
    }

    @Override
    public void onBindViewHolder(AAH_CustomViewHolder holder, final int position) {

        String text= LogHelper.getNameWithoutTimestamp(list.get(position).getFilename());
        ((MyViewHolder) holder).titleText.setText(text);
        // The session is read on every bind, so every row shows the same logged-in user's name,
        // not a name taken from the item.
        SessionManager session = new SessionManager(FacebookSdk.getApplicationContext());
        HashMap<String, String> userDetails = session.getUserDetails();String username = userDetails.get("name");
        ((MyViewHolder) holder).usernameText.setText(username);

        ((MyViewHolder) holder).usernameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, Activity_detail.class);
                // position is captured when the row is bound. Putting the item into an Intent
                // requires FilePicture to be Parcelable or Serializable.
                intent.putExtra("filePicture", list.get(position));
                context.startActivity(intent);
            }
        });

        // The image URL stored here is what Picasso loads below. The library reads both URLs to
        // drive its thumbnail and autoplay.
        holder.setImageUrl(list.get(position).getImagename());
        holder.setVideoUrl(list.get(position).getVideoname());

        ((MyViewHolder) holder).dotsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dotsclick.dotsclick(list.get(position));
            }
        });


            // Picasso is asked to load only when the image name is both non-null and non-empty.
            if (list.get(position).getImagename() != null) {
                if (!list.get(position).getImagename().isEmpty()) {
                    picasso.load(holder.getImageUrl())
                            .config(Bitmap.Config.RGB_565)
                            .into(holder.getAAH_ImageView());
                }
            }
        // Looping makes each video restart at its end instead of stopping.
        holder.setLooping(true);

        ((MyViewHolder) holder).playbackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action depends on the holder's current playing state. pauseVideo is
                // overridden below so that it also switches the icon to play.
                if (holder.isPlaying()) {
                    holder.pauseVideo();
                    holder.setPaused(true);
                } else {
                    holder.playVideo();
                    holder.setPaused(false);
                }
            }
        });

        ((MyViewHolder) holder).volumeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // muted belongs to each holder and starts false, so the first tap mutes. The flag
                // flips only after the icon is updated, and videoStarted reapplies it.
                if (((MyViewHolder) holder).muted) {
                    holder.unmuteVideo();
                    ((MyViewHolder) holder).volumeIcon.setImageResource(R.drawable.ic_unmute);
                } else {
                    holder.muteVideo();
                    ((MyViewHolder) holder).volumeIcon.setImageResource(R.drawable.ic_mute);
                }
                ((MyViewHolder) holder).muted = !((MyViewHolder) holder).muted;
            }
        });


        // Only a null video name hides the controls; an empty name still shows them.
        if (list.get(position).getVideoname() != null) {
            ((MyViewHolder) holder).volumeIcon.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).playbackIcon.setVisibility(View.VISIBLE);
        } else {
            ((MyViewHolder) holder).volumeIcon.setVisibility(View.GONE);
            ((MyViewHolder) holder).playbackIcon.setVisibility(View.GONE);
        }
    }




    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends AAH_CustomViewHolder {
        final TextView titleText;
        final ImageView volumeIcon;
        final ImageView playbackIcon;
        final ImageView dotsIcon;
        final TextView usernameText;
        /**
         * This row's mute choice, kept across plays because videoStarted applies it again each
         * time.
         */
        boolean muted;

        public MyViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv);
            volumeIcon = view.findViewById(R.id.img_vol);
            playbackIcon = view.findViewById(R.id.img_playback);
            dotsIcon = view.findViewById(R.id.dotsshh);
            usernameText = view.findViewById(R.id.txtusername);

        }

        @Override
        public void pauseVideo() {
            super.pauseVideo();
            playbackIcon.setImageResource(R.drawable.ic_play);
        }

        /**
         * Runs when playback begins. It shows the pause icon and applies the row's saved mute
         * state to the new playback.
         */
        @Override
        public void videoStarted() {
            super.videoStarted();
            playbackIcon.setImageResource(R.drawable.ic_pause);
            if (muted) {
                muteVideo();
                volumeIcon.setImageResource(R.drawable.ic_mute);
            } else {
                unmuteVideo();
                volumeIcon.setImageResource(R.drawable.ic_unmute);
            }
        }
    }

    /**
     * Text-only holder for TYPE_TEXT. It is never built while getItemViewType always returns
     * TYPE_VIDEO.
     */
    public class MyTextViewHolder extends AAH_CustomViewHolder {
        final TextView textView;

        public MyTextViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv);
        }
    }

}
