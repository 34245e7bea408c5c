/*
 * Feeds a ViewPager2 with one page per element of pack. Each page is a fresh StickerPacks fragment
 * that receives only its index, under the "position" key.
 */
package com.project.sticker.ui.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.project.sticker.ui.fragment.Sticker;
import com.project.sticker.ui.fragment.StickerPacks;

import java.util.List;

public final class ViewPagerAdapter extends FragmentStateAdapter {

    public final List pack;


    /**
     * The host is the Sticker fragment, so the pages' fragments are managed within that fragment.
     */
    public ViewPagerAdapter(Sticker fragmentActivity, List pack) {
        super(fragmentActivity);
       // Throws if pack is null.
       Intrinsics.checkNotNullParameter(pack, "pack");
        this.pack = pack;
    }
    @Override
    public final Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        Fragment fragment = new StickerPacks();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public final int getItemCount() {
        return pack.size();
    }
}
