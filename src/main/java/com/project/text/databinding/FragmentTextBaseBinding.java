/*
 * Binds text-panel layouts through five constructors, each setting a fixed classId from 0 to 4 and
 * storing different widget types in the same fields. Inside this class only inflate creates an
 * instance: it uses the classId-0 constructor for fragment_text_base, with the layout root as both
 * rootView and textRootV. The other constructors put, for example, a RatingBar in shimmerView or a
 * BannerLayoutBinding in editTextTxt, so callers must check classId before casting a field.
 * getRoot returns the same rootView object in every case.
 */
package com.project.text.databinding;

import com.normelia.collagemaker.photoeffects.photoeditor.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTextBaseBinding implements ViewBinding {
   public final int classId;
   public final ConstraintLayout rootView;
   public final View crossImg;
   /**
    * Declared as Object because the classId-2 constructor stores a BannerLayoutBinding here, which
    * is not a View.
    */
   public final Object editTextTxt;
   public final View shimmerView;
   public final View tabLayout;
   public final View tickImg;
   public final View viewPager;
   public final View textRootV;

   /**
    * classId 4: the editTextTxt argument can be any View.
    */
   public FragmentTextBaseBinding(ConstraintLayout rootView, ConstraintLayout textRootV, ImageView crossImg,
                                   View editTextTxt, ImageView tickImg, RecyclerView shimmerView,
                                   TabLayout tabLayout, ImageView viewPager) {
      this.classId = 4;
      this.rootView = rootView;
      this.textRootV = textRootV;
      this.crossImg = crossImg;
      this.editTextTxt = editTextTxt;
      this.tickImg = tickImg;
      this.shimmerView = shimmerView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   /**
    * classId 3: a button goes in editTextTxt, a rating bar in shimmerView and an animation view in
    * viewPager.
    */
   public FragmentTextBaseBinding(ConstraintLayout rootView, AppCompatImageView textRootV, MaterialTextView crossImg,
                                   AppCompatImageView tickImg, MaterialButton editTextTxt, RatingBar shimmerView,
                                   MaterialTextView tabLayout, LottieAnimationView viewPager) {
      this.classId = 3;
      this.rootView = rootView;
      this.textRootV = textRootV;
      this.crossImg = crossImg;
      this.tickImg = tickImg;
      this.editTextTxt = editTextTxt;
      this.shimmerView = shimmerView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   /**
    * classId 1: a MotionLayout root fits the ConstraintLayout field because MotionLayout extends
    * it; viewPager also holds a MotionLayout.
    */
   public FragmentTextBaseBinding(MotionLayout rootView, ImageView crossImg, TextView editTextTxt,
                                   ImageView tickImg, TextView textRootV, View shimmerView,
                                   ImageView tabLayout, MotionLayout viewPager) {
      this.classId = 1;
      this.rootView = rootView;
      this.crossImg = crossImg;
      this.editTextTxt = editTextTxt;
      this.tickImg = tickImg;
      this.textRootV = textRootV;
      this.shimmerView = shimmerView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   public FragmentTextBaseBinding(ConstraintLayout rootView, ImageView crossImg, TextView editTextTxt,
                                   ShimmerFrameLayout shimmerView, TabLayout tabLayout,
                                   ConstraintLayout textRootV, ImageView tickImg, ViewPager2 viewPager) {
      this.classId = 0;
      this.rootView = rootView;
      this.crossImg = crossImg;
      this.editTextTxt = editTextTxt;
      this.shimmerView = shimmerView;
      this.tabLayout = tabLayout;
      this.textRootV = textRootV;
      this.tickImg = tickImg;
      this.viewPager = viewPager;
   }

   /**
    * classId 2: editTextTxt holds a nested binding and tabLayout holds a RecyclerView.
    */
   public FragmentTextBaseBinding(ConstraintLayout rootView, ConstraintLayout textRootV, ConstraintLayout tickImg,
                                   BannerLayoutBinding editTextTxt, ImageView crossImg, MaterialTextView shimmerView, RecyclerView tabLayout, AppCompatImageView viewPager) {
      this.classId = 2;
      this.rootView = rootView;
      this.textRootV = textRootV;
      this.tickImg = tickImg;
      this.editTextTxt = editTextTxt;
      this.crossImg = crossImg;
      this.shimmerView = shimmerView;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   public final ConstraintLayout getRootConstraintLayout() {
      return this.rootView;
   }

   @Override
   public final View getRoot() {
       ConstraintLayout root = this.rootView;
       root = switch (this.classId) {
           // This cast always succeeds for classId 1 because that constructor accepts only a
           // MotionLayout root.
           case 1 -> (MotionLayout)root;
           case 2, 3 -> root;
           default -> root;
       };
       return root;
   }



   /**
    * Inflates the text panel (classId 0).
    */
   public static FragmentTextBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is inflated unattached and added by hand only when requested, so parent must
      // not be null in that case.
      View root = inflater.inflate(R.layout.fragment_text_base, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // id tracks the last ID looked up, so a failed lookup reports the first missing view in the
      // order cross, edit text, shimmer, tabs, tick, pager.
      int id = R.id.cross_img;
      ImageView crossImg = ViewBindings.findChildViewById(root, id);
      if (crossImg != null) {
         id = R.id.edit_text_txt;
         TextView editTextTxt = ViewBindings.findChildViewById(root, id);
         if (editTextTxt != null) {
            id = R.id.shimmer_view;
            ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(root, id);
            if (shimmerView != null) {
               id = R.id.tab_layout;
               TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
               if (tabLayout != null) {
                  id = R.id.tick_img;
                  ImageView tickImg = ViewBindings.findChildViewById(root, id);
                  if (tickImg != null) {
                     id = R.id.view_pager;
                     ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
                     if (viewPager != null) {
                        // The root must be a ConstraintLayout; it is passed in twice, as rootView
                        // and as textRootV.
                        ConstraintLayout textRootV = (ConstraintLayout) root;
                        // The arguments follow the classId-0 constructor's order, which puts
                        // shimmerView and tabLayout before textRootV and tickImg, unlike the other
                        // constructors.
                        return new FragmentTextBaseBinding(textRootV, crossImg, editTextTxt, shimmerView, tabLayout, textRootV, tickImg, viewPager);
                     }
                  }
               }
            }
         }
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
