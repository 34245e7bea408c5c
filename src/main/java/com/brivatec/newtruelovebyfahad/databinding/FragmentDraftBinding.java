/*
 * Binds the fragment_draft layout: a RecyclerView, a MaterialTextView, a MaterialButton and a
 * placeholder ConstraintLayout under a ConstraintLayout root. bind first confirms all four ids
 * exist, then fetches each one again and passes it to the constructor that sets classId to 0. A
 * second constructor takes classId explicitly. The two differ in the order of their second and
 * third parameters, and Java chooses between them by those argument types.
 */
package com.brivatec.newtruelovebyfahad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class FragmentDraftBinding implements ViewBinding {
  // Tells which of the layouts sharing this binding class it was built for.
  public final int classId;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView draftRv;

  @NonNull
  public final MaterialTextView noResultFoundTv;

  @NonNull
  public final MaterialButton tryNowBtn;

  @NonNull
  public final ConstraintLayout tryNowPlaceholder;

  /**
   * Puts noResultFoundTv before draftRv, which is what separates this overload from the other;
   * classId is stored exactly as passed.
   */
  public FragmentDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView noResultFoundTv, @NonNull RecyclerView draftRv,
      @NonNull MaterialButton tryNowBtn, @NonNull ConstraintLayout tryNowPlaceholder, int classId) {
    this.classId = classId;
    this.rootView = rootView;
    this.noResultFoundTv = noResultFoundTv;
    this.draftRv = draftRv;
    this.tryNowBtn = tryNowBtn;
    this.tryNowPlaceholder = tryNowPlaceholder;
  }

  /**
   * This is the overload bind reaches, because bind passes the RecyclerView second; classId is
   * fixed at 0.
   */
  public FragmentDraftBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView draftRv, @NonNull MaterialTextView noResultFoundTv,
      @NonNull MaterialButton tryNowBtn, @NonNull ConstraintLayout tryNowPlaceholder) {
    this.classId = 0;
    this.rootView = rootView;
    this.draftRv = draftRv;
    this.noResultFoundTv = noResultFoundTv;
    this.tryNowBtn = tryNowBtn;
    this.tryNowPlaceholder = tryNowPlaceholder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it before bind
   * runs.
   */
  @NonNull
  public static FragmentDraftBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDraftBinding bind(@NonNull View root) {
    // Ids are checked in this order, and the first missing one is named. For example, with
    // draft_rv and try_now_btn both absent, the message names draft_rv.
    int[] ids = {R.id.draft_rv, R.id.no_result_found_tv, R.id.try_now_btn, R.id.try_now_placeholder};
    for (int id : ids) {
      // Every id is confirmed before any reference is built, so the lookups below do not return
      // null for these ids.
      if (ViewBindings.findChildViewById(root, id) == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
      }
    }
    // Each view is looked up a second time with findViewById and cast, so a view of a different
    // class at one of these ids throws ClassCastException.
    return new FragmentDraftBinding((ConstraintLayout) root,
        (RecyclerView) root.findViewById(R.id.draft_rv),
        (MaterialTextView) root.findViewById(R.id.no_result_found_tv),
        (MaterialButton) root.findViewById(R.id.try_now_btn),
        (ConstraintLayout) root.findViewById(R.id.try_now_placeholder));
  }

}
