package com.project.text.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * Binding for a scroll view that holds a recycler view, a slider and its percentage label.
 */
public final class FragmentFontBgBinding implements ViewBinding {
   public final int classId;
   public final ScrollView rootView;
   public final TextView percentageTxt;
   public final RecyclerView recyclerView;
   public final Slider seekBar;
   public final ConstraintLayout seekBarLayout;

   public FragmentFontBgBinding(ScrollView rootView, TextView percentageTxt, RecyclerView recyclerView, Slider seekBar, ConstraintLayout seekBarLayout, int classId) {
      this.classId = classId;
      this.rootView = rootView;
      this.percentageTxt = percentageTxt;
      this.recyclerView = recyclerView;
      this.seekBar = seekBar;
      this.seekBarLayout = seekBarLayout;
   }

   /**
    * classId is stored, but every value returns the same scroll view root.
    */
   @Override
   public final View getRoot() {
      return switch (this.classId) {
          default -> this.rootView;
      };
   }
}
