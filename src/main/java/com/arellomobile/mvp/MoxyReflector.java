/*
 * A static block fills three lookup maps once, when the class loads, and the three public getters
 * only read them afterwards. The JVM finishes the static block before any getter can run, so every
 * lookup sees the complete maps. Keys are matched by exact Class equality, so a subclass of a
 * listed class is not found. A class that is not listed gives null from each getter.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.elrotia.aniruddhamalpani.presentation.presenters.activity.*;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.*;
import com.elrotia.aniruddhamalpani.ui.activities.*;
import com.elrotia.aniruddhamalpani.ui.fragments.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy 1.4.6 looks this class up at run time (its annotation processor normally generates it):
 * each presenter class to its $$ViewStateProvider, each view container to its $$PresentersBinder
 * list, each state strategy class to a shared instance. One line per presenter or container.
 */
public final class MoxyReflector {
    /**
     * Values are stored as Object and cast to ViewStateProvider only in getViewState, so a value
     * of another type would fail there with ClassCastException rather than here.
     */
    private static final Map<Class<?>, Object> sViewStateProviders = new HashMap<>();
    /**
     * Each list here holds a single binder. Arrays.asList gives a fixed-size list, so callers that
     * try to add or remove items get UnsupportedOperationException.
     */
    private static final Map<Class<?>, List<Object>> sPresenterBinders = new HashMap<>();
    /**
     * One instance per strategy class, so getStrategy returns the same object on every call for
     * that class.
     */
    private static final Map<Class<?>, Object> sStrategies = new HashMap<>();

    static {
        // Every presenter with a view state needs a line here; a presenter left out makes
        // getViewState return null for it.
        sViewStateProviders.put(AddTextPresenter.class, new AddTextPresenter$$ViewStateProvider());
        sViewStateProviders.put(AdjustPresenter.class, new AdjustPresenter$$ViewStateProvider());
        sViewStateProviders.put(ColorsPresenter.class, new ColorsPresenter$$ViewStateProvider());
        sViewStateProviders.put(DrawingPresenter.class, new DrawingPresenter$$ViewStateProvider());
        sViewStateProviders.put(FiltersPresenter.class, new FiltersPresenter$$ViewStateProvider());
        sViewStateProviders.put(FontsPresenter.class, new FontsPresenter$$ViewStateProvider());
        sViewStateProviders.put(FramesPresenter.class, new FramesPresenter$$ViewStateProvider());
        sViewStateProviders.put(GalleryAlbumsPresenter.class, new GalleryAlbumsPresenter$$ViewStateProvider());
        sViewStateProviders.put(GalleryImagesPresenter.class, new GalleryImagesPresenter$$ViewStateProvider());
        sViewStateProviders.put(GalleryPresenter.class, new GalleryPresenter$$ViewStateProvider());
        sViewStateProviders.put(HomePresenter.class, new HomePresenter$$ViewStateProvider());
        sViewStateProviders.put(IntensityPresenter.class, new IntensityPresenter$$ViewStateProvider());
        sViewStateProviders.put(OverlaysPresenter.class, new OverlaysPresenter$$ViewStateProvider());
        sViewStateProviders.put(StickersPresenter.class, new StickersPresenter$$ViewStateProvider());
        sViewStateProviders.put(StickersSetPresenter.class, new StickersSetPresenter$$ViewStateProvider());
        sViewStateProviders.put(TiltShiftFragmentPresenter.class, new TiltShiftFragmentPresenter$$ViewStateProvider());
        sViewStateProviders.put(ToolsPresenter.class, new ToolsPresenter$$ViewStateProvider());
        sViewStateProviders.put(TransformPresenter.class, new TransformPresenter$$ViewStateProvider());

        // The key is the activity or fragment class that holds the presenters, not the presenter
        // class.
        sPresenterBinders.put(GalleryImagesFragment.class, Arrays.<Object>asList(new GalleryImagesFragment$$PresentersBinder()));
        sPresenterBinders.put(GalleryAlbumsFragment.class, Arrays.<Object>asList(new GalleryAlbumsFragment$$PresentersBinder()));
        sPresenterBinders.put(HomeActivity.class, Arrays.<Object>asList(new HomeActivity$$PresentersBinder()));
        sPresenterBinders.put(GalleryActivity.class, Arrays.<Object>asList(new GalleryActivity$$PresentersBinder()));
        sPresenterBinders.put(ToolsFragment.class, Arrays.<Object>asList(new ToolsFragment$$PresentersBinder()));
        sPresenterBinders.put(FiltersFragment.class, Arrays.<Object>asList(new FiltersFragment$$PresentersBinder()));
        sPresenterBinders.put(TransparencyFragment.class, Arrays.<Object>asList(new TransparencyFragment$$PresentersBinder()));
        sPresenterBinders.put(AdjustFragment.class, Arrays.<Object>asList(new AdjustFragment$$PresentersBinder()));
        sPresenterBinders.put(OverlaysFragment.class, Arrays.<Object>asList(new OverlaysFragment$$PresentersBinder()));
        sPresenterBinders.put(FramesFragment.class, Arrays.<Object>asList(new FramesFragment$$PresentersBinder()));
        sPresenterBinders.put(TiltShiftFragment.class, Arrays.<Object>asList(new TiltShiftFragment$$PresentersBinder()));
        sPresenterBinders.put(TransformFragment.class, Arrays.<Object>asList(new TransformFragment$$PresentersBinder()));
        sPresenterBinders.put(StickersSetFragment.class, Arrays.<Object>asList(new StickersSetFragment$$PresentersBinder()));
        sPresenterBinders.put(StickersFragment.class, Arrays.<Object>asList(new StickersFragment$$PresentersBinder()));
        sPresenterBinders.put(TextFragment.class, Arrays.<Object>asList(new TextFragment$$PresentersBinder()));
        sPresenterBinders.put(DrawingFragment.class, Arrays.<Object>asList(new DrawingFragment$$PresentersBinder()));

        // Only these two strategies are registered; getStrategy returns null for any other
        // strategy class.
        sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
        sStrategies.put(SkipStrategy.class, new SkipStrategy());
    }

    /**
     * Looks up the provider for the exact presenter class and lets it build the result; returns
     * null when the class has no entry.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        if (viewStateProvider == null) {
            return null;
        }

        // What comes back depends on the provider's own getViewState; this method only delegates
        // to it.
        return viewStateProvider.getViewState();
    }

    /**
     * Returns the stored list itself, not a copy, or null for an unlisted class.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
