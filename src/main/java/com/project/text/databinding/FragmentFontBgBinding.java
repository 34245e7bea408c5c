/*
 * Binds the fragment_font_bg layout: inflate looks up the percentage label, the colour list, the
 * opacity slider and its container, and packs them together with the ScrollView root. inflate
 * always passes classId 0, and getRoot returns rootView for any classId.
 */
package com.project.text.databinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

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

   @Override
   public final View getRoot() {
      return switch (this.classId) {
          default -> this.rootView;
      };
   }

   /**
    * Inflates fragment_font_bg: the colour list, and the opacity slider with its label.
    */
   public static FragmentFontBgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is inflated unattached and added by hand only when requested; in that case
      // parent must not be null.
      View root = inflater.inflate(R.layout.fragment_font_bg, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // id always holds the last ID looked up, so a failed lookup reports the first missing view;
      // if the slider is absent, the message names R.id.seek_bar.
      int id = R.id.percentage_txt;
      TextView percentageTxt = ViewBindings.findChildViewById(root, id);
      if (percentageTxt != null) {
         id = R.id.recyclerView;
         RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
         if (recyclerView != null) {
            id = R.id.seek_bar;
            Slider seekBar = ViewBindings.findChildViewById(root, id);
            if (seekBar != null) {
               id = R.id.seek_bar_layout;
               ConstraintLayout seekBarLayout = ViewBindings.findChildViewById(root, id);
               if (seekBarLayout != null) {
                  // The layout's root must be a ScrollView; any other root throws
                  // ClassCastException here.
                  return new FragmentFontBgBinding((ScrollView) root, percentageTxt, recyclerView, seekBar, seekBarLayout, 0);
               }
            }
         }
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
