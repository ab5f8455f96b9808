/*
 * A ViewPager adapter that shows one page for each drawable resource id in imageIds. Each page is
 * inflated from layout_slider, gets its image set, and is added to the container. The page view
 * itself is the key object the pager tracks.
 */
package com.elrotia.aniruddhamalpani.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.R;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {

    Activity activity;
    private LayoutInflater layoutInflater;
    ArrayList<Integer> imageIds;
    public SliderPagerAdapter(Activity activity, ArrayList<Integer> imageIds){
        this.activity = activity;
        this.imageIds = imageIds;
    }
    /**
     * Character.toChars produces two chars for a code point above 0xFFFF and one otherwise. An
     * invalid code point throws IllegalArgumentException.
     */
    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This matches because instantiateItem returns the page view itself as its key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // The view is inflated unattached because the next steps add it to the container
        // explicitly.
        View view = layoutInflater.inflate(R.layout.layout_slider,container,false);
        ImageView imageSlider = view.findViewById(R.id.im_slider);
        TextView textIntro = view.findViewById(R.id.textIntro);

        imageSlider.setImageResource(imageIds.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This removes the view that instantiateItem added for this page.
        container.removeView((View)object);
    }
}
