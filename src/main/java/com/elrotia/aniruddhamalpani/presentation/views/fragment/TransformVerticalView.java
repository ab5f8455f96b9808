/*
 * Empty interface with no members, not extending MvpView.
 */
package com.elrotia.aniruddhamalpani.presentation.views.fragment;

public interface TransformVerticalView {
}
