package com.elrotia.aniruddhamalpani.ui.activities;

import android.os.Bundle;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.models.ImageAlbum;
import com.elrotia.aniruddhamalpani.presentation.presenters.activity.GalleryPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.activity.GalleryView;
import com.elrotia.aniruddhamalpani.ui.fragments.GalleryAlbumsFragment;
import com.elrotia.aniruddhamalpani.ui.fragments.GalleryImagesFragment;

/**
 * The gallery: the device's albums, then the images of the album tapped (Back returns to the
 * albums). Finishes with RESULT_OK when a photo is to be taken instead.
 */
public class GalleryActivity extends MvpAppCompatActivity implements GalleryView {
    @InjectPresenter
    GalleryPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_layout_gallery, new GalleryAlbumsFragment())
                    .commit();
        }
    }

    public void selectAlbum(ImageAlbum album) {
        mPresenter.selectAlbum(album);
    }

    @Override
    public void showImages(ImageAlbum imageAlbum) {
        // A recreated screen gets its fragments back from the fragment manager, not from the replay.
        if (mPresenter.isInRestoreState(this)) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_gallery, GalleryImagesFragment.newInstance(imageAlbum.getImages()))
                .addToBackStack(null)
                .commit();
    }
}
