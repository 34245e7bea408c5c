/*
 * Supplies the pages of a ViewPager2 hosted by a TextBase fragment. Position 0 builds a Fonts
 * fragment, position 1 a FontColors fragment, and every other position a FontBg fragment. The page
 * count is fixed when the adapter is built, so a size above three yields extra FontBg pages and a
 * size below three hides the later kinds.
 */
package com.project.text.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.project.text.ui.fragment.FontBg;
import com.project.text.ui.fragment.FontColors;
import com.project.text.ui.fragment.Fonts;
import com.project.text.ui.fragment.TextBase;

public final class ViewPagerAdapterText extends FragmentStateAdapter {

    public final int size;

    public ViewPagerAdapterText(TextBase base, int size) {
        super(base);
        this.size = size;
    }

    @Override
    public final int getItemCount() {
        return size;
    }

    @Override
    public final Fragment createFragment(int position) {
        // A new fragment is returned on each call; FragmentStateAdapter decides when to create
        // pages and keeps their state.
        switch (position) {
            case 0:
                return new Fonts();
            case 1:
                return new FontColors();
            default:
                return new FontBg();
        }
    }
}
