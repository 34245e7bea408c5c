/*
 * View model that Hilt creates with no dependencies; isSplashVisible starts true and any holder
 * can change it.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public final class MainViewModel extends ViewModel {
    public boolean isSplashVisible = true;

    @Inject
    public MainViewModel() {
    }
}
