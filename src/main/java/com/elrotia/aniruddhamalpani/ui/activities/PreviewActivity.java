/*
 * Loads one picture into a crop view, lets the user pick a crop ratio and mirror or turn the
 * picture, then saves the crop and hands it to the editor. onCreate builds the ratio tabs, then
 * loads the picture from the network on a worker thread or from a file on the calling thread. Both
 * paths end in showBitmap, which closes the screen with a message when nothing was decoded. Flips
 * replace the view's bitmap with a mirrored copy, while rotations are left to the crop view
 * itself. openEditor writes the crop to the cache directory and passes its path, with the caller's
 * "Activity" extra, to EditorActivity before finishing.
 */
package com.elrotia.aniruddhamalpani.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrotia.aniruddhamalpani.R;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The crop screen: shows the picture at extra "image path" (a file path, or a URL when a file of
 * the web service is edited), with crop-ratio tabs, flips and rotations; Next opens the editor
 * with the cropped picture, which answers whoever started this screen.
 */
public class PreviewActivity extends AppCompatActivity {
    /**
     * Longest side, in pixels, that a file picture may keep after subsampling in decodeFile.
     */
    private static final int MAX_SIZE = 2048;
    /**
     * Indexed by tab position, so it must keep the same order and length as CROP_MODE_TITLES; the
     * five modes pair with the five titles.
     */
    private static final CropImageView.CropMode[] CROP_MODES = {CropImageView.CropMode.FREE,
            CropImageView.CropMode.SQUARE, CropImageView.CropMode.RATIO_3_4,
            CropImageView.CropMode.RATIO_4_3, CropImageView.CropMode.RATIO_16_9};
    private static final int[] CROP_MODE_TITLES = {R.string.crop_free, R.string.crop_square,
            R.string.crop_3_4, R.string.crop_4_3, R.string.crop_16_9};

    @BindView(R.id.toolbar_preview)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout_crop)
    TabLayout mTabLayout;
    @BindView(R.id.crop_image_view)
    CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        // Tabs are added in CROP_MODE_TITLES order, which makes each tab's position the index into
        // CROP_MODES.
        for (int title : CROP_MODE_TITLES) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCropImageView.setCropMode(CROP_MODES[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        final String path = getIntent().getStringExtra("image path");
        // Only paths starting with "http" go to the network; anything else, null included, is read
        // as a file.
        if (path != null && path.startsWith("http")) {
            // The download runs off the main thread, and its result, null on failure, goes back to
            // the UI thread because the view may only be touched there.
            new Thread(() -> {
                Bitmap bitmap = null;
                try (InputStream in = new URL(path).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A final copy is needed because the lambda cannot capture the reassigned bitmap
                // variable.
                final Bitmap loaded = bitmap;
                runOnUiThread(() -> showBitmap(loaded));
            }).start();
        } else {
            showBitmap(decodeFile(path));
        }
    }

    private Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Large photos are read at a power-of-two fraction of their size.
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits, using integer division. Example: for
        // 5000 by 3000, 5000/1 and 5000/2 are both over 2048, then 5000/4 = 1250 fits, so the
        // picture is decoded at sample size 4, about 1250 by 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes the pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void showBitmap(Bitmap bitmap) {
        // A null bitmap means the download or decode failed, so the screen shows an error and
        // closes instead of showing an empty crop view.
        if (bitmap == null) {
            Toast.makeText(this, R.string.error_loading_image, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mCropImageView.setImageBitmap(bitmap);
    }

    @OnClick(R.id.button_flip_horizontal)
    void onClickFlipHorizontal() {
        // A negative x scale mirrors left to right; flip(1, -1) below mirrors top to bottom.
        flip(-1, 1);
    }

    @OnClick(R.id.button_flip_vertical)
    void onClickFlipVertical() {
        flip(1, -1);
    }

    @OnClick(R.id.button_rotate_left)
    void onClickRotateLeft() {
        mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
    }

    @OnClick(R.id.button_rotate_right)
    void onClickRotateRight() {
        mCropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    /**
     * Mirrors the current picture by building a new bitmap through a scale matrix with -1 on one
     * axis; it does nothing before a picture is loaded.
     */
    private void flip(float scaleX, float scaleY) {
        Bitmap bitmap = mCropImageView.getImageBitmap();
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);
        // The copy keeps the source width and height, and filtering is off because a pure mirror
        // maps pixels one to one.
        mCropImageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Next is consumed here; every other item falls through to the default handling.
        if (item.getItemId() == R.id.action_next) {
            openEditor();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openEditor() {
        // Nothing happens when the crop view yields no bitmap.
        Bitmap cropped = mCropImageView.getCroppedBitmap();
        if (cropped == null) {
            return;
        }
        // The file name is fixed, so each crop overwrites the previous one in the cache directory.
        File file = new File(getCacheDir(), "cropped.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.error_saving_image, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, EditorActivity.class);
        intent.putExtra("image path", file.getAbsolutePath());
        // The caller's "Activity" extra is passed through unchanged for the editor.
        intent.putExtra("Activity", getIntent().getStringExtra("Activity"));
        // The editor answers this screen's caller (EditMode's or TalkingPhotoActivity's request).
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        // Finishing removes this screen, so going back from the editor returns straight to the
        // caller.
        finish();
    }
}
