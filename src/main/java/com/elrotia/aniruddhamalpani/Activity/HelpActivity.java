/*
 * Shows a swipeable help slideshow of seven drawable slides in a ViewPager. Intent extras set up
 * the buttons: "fromsplash" equal to "1" shows a skip label and hides the back button, and
 * "is_first_time" equal to "true" makes the back button read "Skip" and open DashboardActivity
 * instead of going back. Skip opens the dashboard and finishes this screen.
 */
package com.elrotia.aniruddhamalpani.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.CommonUtils.Utils;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapter.SliderPagerAdapter;

import java.util.ArrayList;

public class HelpActivity extends AppCompatActivity {

    private ViewPager vp_slider;

    private TextView[] dots;
    private TextView btnBackImage,skipid;

    int position = 0;
    private String fromsplash;

    String isFirstTime;

    ArrayList<Integer> slideImages;

    SliderPagerAdapter pagerAdapter;


    /**
     * Builds one bullet TextView per slide, all black, then colours the one at currentPage white
     * to mark the current slide; currentPage must lie in 0 to size minus 1, and the length check
     * avoids indexing an empty array when there are no slides.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[slideImages.size()];
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            dots[i].setGravity(Gravity.CENTER);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Must run after isFirstTime has been read from the extras, because the button label below
     * depends on it.
     */
    private void init() {
        vp_slider = findViewById(R.id.pager);

        btnBackImage = findViewById(R.id.btnBackImagehelp);

        // matches needs the whole string to fit the pattern "true", so this is an exact,
        // case-sensitive test: "True" gets the "Back" label.
        if(isFirstTime.matches("true")){
            btnBackImage.setText("Skip");
        }else{
            btnBackImage.setText("Back");
        }




        // List order is page order in the pager, and the list size is the page count, seven here.
        slideImages = new ArrayList<>();
        slideImages.add(R.drawable.slide1);
        slideImages.add(R.drawable.slide2);
        slideImages.add(R.drawable.slide3);
        slideImages.add(R.drawable.slide4);
        slideImages.add(R.drawable.slide5);
        slideImages.add(R.drawable.slide6);
        slideImages.add(R.drawable.slide7);


        pagerAdapter = new SliderPagerAdapter(this, slideImages);
        vp_slider.setAdapter(pagerAdapter);
        vp_slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Turns a Unicode code point into a string; a code point above 0xFFFF becomes a two-char
     * surrogate pair, and an invalid code point makes Character.toChars throw
     * IllegalArgumentException.
     */
    public String getEmojiByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Any exception during setup is caught and printed, so a failure leaves the screen partly
        // set up rather than ending the app.
        try {

            skipid = findViewById(R.id.skipid);
            vp_slider = findViewById(R.id.pager);

            btnBackImage = findViewById(R.id.btnBackImagehelp);
            Intent intent = getIntent();
            if (intent != null) {
                fromsplash = intent.getStringExtra("fromsplash");


                // The skip label appears only when fromsplash is exactly "1"; otherwise it is made
                // invisible but still takes its layout space, and the back button keeps its
                // visibility.
                if(!Utils.isEmpty(fromsplash)&&fromsplash.equals("1")){

                    skipid.setVisibility(View.VISIBLE);
                    btnBackImage.setVisibility(View.GONE);
                }else{
                    skipid.setVisibility(View.INVISIBLE);
                }
            }
            // is_first_time comes from the same intent's extras and must be set before init(),
            // which reads it.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                isFirstTime = extras.getString("is_first_time");
            }


            init();
            btnBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the same exact match as the label in init, so the button does what its
                    // text says: first-time users go on to the dashboard, others return to the
                    // previous screen.
                    if(isFirstTime.matches("true")){
                        Intent i =new Intent(getApplicationContext(),DashboardActivity.class);
                        startActivity(i);
                        finish();
                    }else {
                        onBackPressed();
                    }
                }
            });



            skipid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(HelpActivity.this,DashboardActivity.class);
                    startActivity(intent);
                    finish();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
