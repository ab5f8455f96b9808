/*
 * Runs the filters panel. The constructor turns the edited bitmap into a Uri and sends it, with
 * the injected Filter list, to the view's adapter. Picking a filter sends its color matrix to the
 * view, and asking for intensity sends a TransparencyFragment built from the given Paint.
 */
package com.elrotia.aniruddhamalpani.presentation.presenters.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.models.Filter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.FiltersView;
import com.elrotia.aniruddhamalpani.ui.fragments.TransparencyFragment;
import com.elrotia.aniruddhamalpani.utils.BitmapUtil;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

@InjectViewState
public class FiltersPresenter extends MvpPresenter<FiltersView> {
    @Inject
    Lazy<List<Filter>> filters;

    public FiltersPresenter(@NonNull Context context, @NonNull Bitmap bitmap) {
        // Has to precede filters.get(), which reads the injected Lazy.
        App.getAppComponent().inject(this);

        Uri imageUri = BitmapUtil.getUriOfBitmap(context, bitmap);
        getViewState().setupFiltersAdapter(imageUri, filters.get());
    }

    public void changeFilter(@NonNull Filter filter) {
        getViewState().filterChanged(filter.getColorMatrix());
    }

    public void changeFilterIntensity(@NonNull Paint paint) {
        getViewState().onChangeFilterIntensityClicked(TransparencyFragment.newInstance(paint));
    }
}
