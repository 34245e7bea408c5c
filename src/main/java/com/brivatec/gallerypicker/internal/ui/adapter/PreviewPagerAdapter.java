/*
 * Shows a swipeable preview with one PreviewItemFragment page per Item in mItems, passing each
 * page its Item under the "args_item" argument. instantiateItem and destroyItem open a single
 * FragmentTransaction on first use and add to it, and finishUpdate commits it. Calls must
 * therefore follow the ViewPager cycle of startUpdate, then instantiate or destroy, then
 * finishUpdate. Pages are tagged by container id and position, so a page that comes back is
 * reattached instead of rebuilt. setPrimaryItem tracks the page in view and turns its menu and
 * user-visible hint on or off.
 */
package com.brivatec.gallerypicker.internal.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.brivatec.gallerypicker.internal.entity.Item;
import com.brivatec.gallerypicker.internal.ui.PreviewItemFragment;

import java.util.ArrayList;

public final class PreviewPagerAdapter extends PagerAdapter {

    public final FragmentManager mFragmentManager;
    public FragmentTransaction mCurTransaction = null;
    /**
     * The list's size is the page count, and instantiateItem reads entries by position, so the
     * list must be filled before the pager asks for pages.
     */
    public final ArrayList mItems;

    public Fragment mCurrentPrimaryItem = null;
    /**
     * This flag is set while the pending transaction commits, so a nested finishUpdate during that
     * commit skips the commit and only drops the transaction.
     */
    public boolean mExecutingFinishUpdate;

    public PreviewPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
        mItems = new ArrayList();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }


        // Detaching rather than removing keeps the fragment in the manager under its tag, so
        // instantiateItem can find and reattach it later.
        mCurTransaction.detach(fragment);

        // Clearing the reference stops setPrimaryItem from later hiding a fragment that is no
        // longer shown.
        if (fragment.equals(mCurrentPrimaryItem)) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is part of every tag and is the target of each add, so a pager without
        // an id cannot host pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }


        // The position serves as the item id, so container id 42 and position 3 give the tag
        // "android:switcher:42:3"; tags match items only while the list order stays the same.
        final long itemId = position;

        // Do we already have this fragment?
        String name = "android:switcher:" + container.getId() + ":" + itemId;
        Fragment fragment = (Fragment) mFragmentManager.findFragmentByTag(name);

        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            // Only new fragments read mItems; a reattached fragment keeps the arguments it was
            // first given.
            Item item = (Item) mItems.get(position);

            fragment = new PreviewItemFragment();
            Bundle args = new Bundle();

            args.putParcelable("args_item", item);

            fragment.setArguments(args);
            mCurTransaction.add(container.getId(), fragment,
                    "android:switcher:" + container.getId() + ":" + itemId);
        }

        // New pages start hidden, and only setPrimaryItem makes one visible.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // Repeat calls for the same fragment change nothing.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }

            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            if (!mExecutingFinishUpdate) {
                try {
                    mExecutingFinishUpdate = true;
                    // The batch runs at once, and the commit does not throw if state was already
                    // saved.
                    mCurTransaction.commitNowAllowingStateLoss();
                } finally {
                    mExecutingFinishUpdate = false;
                }
            }
            mCurTransaction = null;
        }
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // No state is saved or restored here, so pages come back only through the tags the
        // FragmentManager already holds.
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

}
