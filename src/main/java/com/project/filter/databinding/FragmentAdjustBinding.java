/*
 * Holds typed references to the child views of a layout, so a fragment can reach them without
 * repeated lookups, and one binding type is shared by four different layouts. Each of the four
 * constructors fills the same thirteen reference fields from a different set of view types and
 * stamps a classId. Because of this, the declared field types are only common supertypes such as
 * View, ConstraintLayout or Object. Only the classId 0 layout has factories here: inflate creates
 * the view tree and hands it to bind, which resolves each child by ID and calls the first
 * constructor.
 */
package com.project.filter.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.normelia.collagemaker.photoeffects.photoeditor.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.ads.databinding.BannerLayoutBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAdjustBinding implements ViewBinding {
   // Tells which of the merged layouts this binding was created for.
   public final int classId;
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout adjustRootV;
   @NonNull
   public final View adjustCatRecycler;
   @NonNull
   public final View categoryName;
   @NonNull
   public final View crossImg;
   /**
    * Declared as Object rather than View because the classId 2 constructor stores a
    * BannerLayoutBinding here, which is a binding object and not a view. Check classId before
    * casting it.
    */
   @NonNull
   public final Object backgroundColorView;
   @NonNull
   public final View divL;
   @NonNull
   public final View percentageTxt;
   @NonNull
   public final View resetImg;
   /**
    * What this field holds depends on the layout. It is a SeekBar for classId 0, a TextView for 1,
    * a FragmentContainerView for 2 and a ShimmerFrameLayout for 3.
    */
   @NonNull
   public final View seekBar;
   @NonNull
   public final ConstraintLayout seekBarLayout;
   @NonNull
   public final View textView;
   @NonNull
   public final View tickImg;

   /**
    * Builds the classId 0 shape; bind is the only caller shown. In this shape each field holds the
    * view type its name suggests, for example a RecyclerView in adjustCatRecycler.
    */
   public FragmentAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView adjustCatRecycler, @NonNull ConstraintLayout adjustRootV, @NonNull View backgroundColorView, @NonNull TextView categoryName, @NonNull ImageView crossImg, @NonNull View divL, @NonNull TextView percentageTxt, @NonNull ImageView resetImg, @NonNull SeekBar seekBar, @NonNull ConstraintLayout seekBarLayout, @NonNull TextView textView, @NonNull ImageView tickImg) {
      this.classId = 0;
      this.rootView = rootView;
      this.adjustCatRecycler = adjustCatRecycler;
      this.adjustRootV = adjustRootV;
      this.backgroundColorView = backgroundColorView;
      this.categoryName = categoryName;
      this.crossImg = crossImg;
      this.divL = divL;
      this.percentageTxt = percentageTxt;
      this.resetImg = resetImg;
      this.seekBar = seekBar;
      this.seekBarLayout = seekBarLayout;
      this.textView = textView;
      this.tickImg = tickImg;
   }

   /**
    * Builds the classId 1 shape. Three Sliders land in adjustCatRecycler, backgroundColorView and
    * tickImg, and crossImg holds a ConstraintLayout, so code must switch on classId before casting
    * any field.
    */
   public FragmentAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adjustRootV, @NonNull TextView categoryName, @NonNull Slider adjustCatRecycler, @NonNull TextView percentageTxt, @NonNull ConstraintLayout seekBarLayout, @NonNull TextView textView, @NonNull Slider backgroundColorView, @NonNull TextView divL, @NonNull ConstraintLayout crossImg, @NonNull TextView resetImg, @NonNull Slider tickImg, @NonNull TextView seekBar) {
      this.classId = 1;
      this.rootView = rootView;
      this.adjustRootV = adjustRootV;
      this.categoryName = categoryName;
      this.adjustCatRecycler = adjustCatRecycler;
      this.percentageTxt = percentageTxt;
      this.seekBarLayout = seekBarLayout;
      this.textView = textView;
      this.backgroundColorView = backgroundColorView;
      this.divL = divL;
      this.crossImg = crossImg;
      this.resetImg = resetImg;
      this.tickImg = tickImg;
      this.seekBar = seekBar;
   }

   /**
    * Builds the classId 3 shape. The id values do not follow constructor order: this third
    * constructor sets 3 and the fourth sets 2.
    */
   public FragmentAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox divL, @NonNull ImageView crossImg, @NonNull View backgroundColorView, @NonNull ConstraintLayout adjustRootV, @NonNull TextView categoryName, @NonNull RecyclerView adjustCatRecycler, @NonNull Slider tickImg, @NonNull ConstraintLayout seekBarLayout, @NonNull ShimmerFrameLayout seekBar, @NonNull TextView percentageTxt, @NonNull TextView textView, @NonNull ImageView resetImg) {
      this.classId = 3;
      this.rootView = rootView;
      this.divL = divL;
      this.crossImg = crossImg;
      this.backgroundColorView = backgroundColorView;
      this.adjustRootV = adjustRootV;
      this.categoryName = categoryName;
      this.adjustCatRecycler = adjustCatRecycler;
      this.tickImg = tickImg;
      this.seekBarLayout = seekBarLayout;
      this.seekBar = seekBar;
      this.percentageTxt = percentageTxt;
      this.textView = textView;
      this.resetImg = resetImg;
   }

   /**
    * Builds the classId 2 shape. Here backgroundColorView receives a BannerLayoutBinding, and divL
    * receives a BottomNavigationView.
    */
   public FragmentAdjustBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout adjustRootV, @NonNull MaterialTextView adjustCatRecycler, @NonNull ImageView crossImg, @NonNull ConstraintLayout seekBarLayout, @NonNull BannerLayoutBinding backgroundColorView, @NonNull BottomNavigationView divL, @NonNull ImageView resetImg, @NonNull AppCompatImageView categoryName, @NonNull MaterialCardView percentageTxt, @NonNull ConstraintLayout textView, @NonNull ImageFilterView tickImg, @NonNull FragmentContainerView seekBar) {
      this.classId = 2;
      this.rootView = rootView;
      this.adjustRootV = adjustRootV;
      this.adjustCatRecycler = adjustCatRecycler;
      this.crossImg = crossImg;
      this.seekBarLayout = seekBarLayout;
      this.backgroundColorView = backgroundColorView;
      this.divL = divL;
      this.resetImg = resetImg;
      this.categoryName = categoryName;
      this.percentageTxt = percentageTxt;
      this.textView = textView;
      this.tickImg = tickImg;
      this.seekBar = seekBar;
   }

   /**
    * Meets the ViewBinding contract by returning the outermost layout given to whichever
    * constructor built this instance.
    */
   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates the adjust panel's layout (classId 0).
    */
   @NonNull
   public static FragmentAdjustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach set to false and adds the view by hand afterwards, because inflating
      // with true would return the parent instead of the inflated root that bind needs. parent
      // must be non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.fragment_adjust, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Binds the adjust panel's layout (classId 0).
    */
   @NonNull
   public static FragmentAdjustBinding bind(@NonNull View rootView) {
      // id always holds the ID currently being looked up, so when a lookup fails the break leaves
      // id naming the missing view.
      int id = R.id.adjust_cat_recycler;
      // Any break in this labeled block skips the constructor and falls through to the exception.
      // Reaching the return means all eleven lookups found a view.
      missingId: {
         RecyclerView adjustCatRecycler = ViewBindings.findChildViewById(rootView, id);
         if (adjustCatRecycler == null) break missingId;
         id = R.id.background_color_view;
         View backgroundColorView = ViewBindings.findChildViewById(rootView, id);
         if (backgroundColorView == null) break missingId;
         id = R.id.category_name;
         TextView categoryName = ViewBindings.findChildViewById(rootView, id);
         if (categoryName == null) break missingId;
         id = R.id.cross_img;
         ImageView crossImg = ViewBindings.findChildViewById(rootView, id);
         if (crossImg == null) break missingId;
         id = R.id.divL;
         View divL = ViewBindings.findChildViewById(rootView, id);
         if (divL == null) break missingId;
         id = R.id.percentage_txt;
         TextView percentageTxt = ViewBindings.findChildViewById(rootView, id);
         if (percentageTxt == null) break missingId;
         id = R.id.reset_img;
         ImageView resetImg = ViewBindings.findChildViewById(rootView, id);
         if (resetImg == null) break missingId;
         id = R.id.seek_bar;
         SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
         if (seekBar == null) break missingId;
         id = R.id.seek_bar_layout;
         ConstraintLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
         if (seekBarLayout == null) break missingId;
         id = R.id.textView;
         TextView textView = ViewBindings.findChildViewById(rootView, id);
         if (textView == null) break missingId;
         id = R.id.tick_img;
         ImageView tickImg = ViewBindings.findChildViewById(rootView, id);
         if (tickImg == null) break missingId;
         // adjustRootV needs no lookup because it is the root itself cast to ConstraintLayout. The
         // layout's root must therefore be a ConstraintLayout, and rootView and adjustRootV end up
         // as the same object.
         ConstraintLayout adjustRootV = (ConstraintLayout) rootView;
         return new FragmentAdjustBinding((ConstraintLayout) rootView, adjustCatRecycler, adjustRootV, backgroundColorView, categoryName, crossImg, divL, percentageTxt, resetImg, seekBar, seekBarLayout, textView, tickImg);
      }
      // For example, if percentage_txt is absent, the lookups succeed through divL, id is left at
      // percentage_txt, and the message names that resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
