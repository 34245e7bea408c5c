/*
 * ViewModel with an empty injectable constructor that stores only a pager position, which lasts as
 * long as the ViewModel does.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public final class FeaturedViewModel extends ViewModel {

  public int currentPagerPosition;

  @Inject
  public FeaturedViewModel() {
  }
}
