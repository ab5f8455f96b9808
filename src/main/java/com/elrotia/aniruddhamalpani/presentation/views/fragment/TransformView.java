/*
 * An MvpView with no calls of its own.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

import com.arellomobile.mvp.MvpView;

public interface TransformView extends MvpView {
}
