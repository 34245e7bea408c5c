package com.brivatec.collage.ui.layouts.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivatec.collage.ui.bg.Backgrounds;
import com.brivatec.collage.ui.layouts.childs.BorderColorFragment;
import com.brivatec.collage.ui.layouts.childs.BorderSizeFragment;
import com.brivatec.collage.ui.layouts.childs.Layouts;

/**
 * Pager for the collage layout menu. Page fragments are built once in the constructor, and each
 * later call returns the same instance for its position.
 */
public final class ViewPagerAdapterLayouts extends FragmentStateAdapter {
   public final int size;
   public final Layouts layouts;
   public final BorderSizeFragment borderSize;
   public final BorderColorFragment borderColor;
   public final Backgrounds backgrounds;

   public ViewPagerAdapterLayouts(Fragment fragment, int size) {
      super(fragment);
      this.size = size;
      this.layouts= new Layouts();
      this.borderSize= new BorderSizeFragment();
      this.borderColor= new BorderColorFragment();
      this.backgrounds= new Backgrounds();
   }

   @Override
   public final Fragment createFragment(int position) {
      Fragment fragment;
      // Positions 0 to 2 map to fixed pages. Any other position, including 3 and above, gets
      // backgrounds.
      switch(position) {
      case 0:
         fragment = this.layouts;
         break;
      case 1:
         fragment = this.borderSize;
         break;
      case 2:
         fragment = this.borderColor;
         break;
      default:
         fragment = this.backgrounds;
      }

      return fragment;
   }

   @Override
   public final int getItemCount() {
      // The page count comes from the caller, so with a size under 4 the later pages are never
      // requested.
      return this.size;
   }


}
