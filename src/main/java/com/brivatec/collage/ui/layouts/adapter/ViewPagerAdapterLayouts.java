/*
 * Supplies the pages of the layout menu pager by position, and its public fields expose the page
 * fragments to other code.
 */
package com.brivatec.collage.ui.layouts.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivatec.collage.ui.bg.Backgrounds;
import com.brivatec.collage.ui.layouts.childs.BorderColorFragment;
import com.brivatec.collage.ui.layouts.childs.BorderSizeFragment;
import com.brivatec.collage.ui.layouts.childs.Layouts;

/**
 * Pager for the collage layout menu. Each call builds a new page fragment for its position, and
 * the matching field is updated to that latest instance.
 */
public final class ViewPagerAdapterLayouts extends FragmentStateAdapter {
   public final int size;
   public Layouts layouts;
   public BorderSizeFragment borderSize;
   public BorderColorFragment borderColor;
   public Backgrounds backgrounds;

   /**
    * Instances are made up front, so the four fields hold a fragment even before the pager
    * requests any page.
    */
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
      // Positions 0 to 2 map to Layouts, border size and border colour, and every other position
      // gets Backgrounds. With size 5, positions 3 and 4 both get Backgrounds, and the field keeps
      // the one created last.
      switch(position) {
      case 0:
         fragment = this.layouts = new Layouts();
         break;
      case 1:
         fragment = this.borderSize = new BorderSizeFragment();
         break;
      case 2:
         fragment = this.borderColor = new BorderColorFragment();
         break;
      default:
         fragment = this.backgrounds = new Backgrounds();
      }

      return fragment;
   }

   @Override
   public final int getItemCount() {
      return this.size;
   }


}
