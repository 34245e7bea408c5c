/*
 * Holds a ConstraintLayout root, two RecyclerViews, a ConstraintLayout container and an image
 * button, with classId recording which of two constructors built it. Both constructors take the
 * same five types in different orders, so Java selects one by argument order: classId is 1 when
 * the container comes second and 0 when a RecyclerView does. getRoot ignores classId and always
 * returns rootView.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentMostUsedBinding implements ViewBinding {
  // Tells which of the layouts sharing this binding class it was built for.
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noInternetContainer;

  @NonNull
  public final AppCompatImageButton searchBtn;

  @NonNull
  public final RecyclerView mostUsedRv;

  @NonNull
  public final RecyclerView mostUsedTagsRv;

  /**
   * After the root, the arguments run container, button, then the two RecyclerViews; classId is
   * set to 1.
   */
  public FragmentMostUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noInternetContainer, @NonNull AppCompatImageButton searchBtn,
      @NonNull RecyclerView mostUsedRv, @NonNull RecyclerView mostUsedTagsRv) {
    this.classId = 1;
    this.rootView = rootView;
    this.noInternetContainer = noInternetContainer;
    this.searchBtn = searchBtn;
    this.mostUsedRv = mostUsedRv;
    this.mostUsedTagsRv = mostUsedTagsRv;
  }

  /**
   * Here the RecyclerViews come second and third, so a call that passes them right after the root
   * lands on this overload and gets classId 0.
   */
  public FragmentMostUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mostUsedRv, @NonNull RecyclerView mostUsedTagsRv,
      @NonNull ConstraintLayout noInternetContainer, @NonNull AppCompatImageButton searchBtn) {
    this.classId = 0;
    this.rootView = rootView;
    this.mostUsedRv = mostUsedRv;
    this.mostUsedTagsRv = mostUsedTagsRv;
    this.noInternetContainer = noInternetContainer;
    this.searchBtn = searchBtn;
  }

  /**
   * Returns rootView for either classId, since both constructors store a ConstraintLayout there.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
