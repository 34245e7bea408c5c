/*
 * Supplies four pages to a ViewPager2 hosted by a parent fragment, creating a new child fragment
 * for a position whenever the adapter asks. FragmentStateAdapter manages those children through
 * the parent's child fragment manager and lifecycle, so the pages are recreated rather than reused
 * across state restores.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivatec.newtruelovebyfahad.ui.fragments.favourite.FavouriteFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.DraftFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.RecentlyUsedFragment;
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs.SavedFragment;

public final class MyWorkPagerAdapter extends FragmentStateAdapter {
   public MyWorkPagerAdapter(Fragment parentFragment) {
      super(parentFragment);
   }

   @Override
   public final int getItemCount() {
      // Must stay in step with the switch below, where positions 0 to 3 map to recently used,
      // favourite, draft and saved.
      return 4;
   }

   @Override
   public final Fragment createFragment(int position) {
      switch (position) {
         case 1:
            return new FavouriteFragment();
         case 2:
            return new DraftFragment();
         case 3:
            return new SavedFragment();
         // Position 0, and any position outside 1 to 3, gets a new RecentlyUsedFragment.
         default:
            return new RecentlyUsedFragment();
      }
   }
}
