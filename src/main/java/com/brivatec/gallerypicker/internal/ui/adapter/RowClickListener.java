/*
 * Handles row clicks for two RecyclerView adapters and picks its behavior from the kind set by the
 * constructor. Kind 0 is a SelectedImagesAdapter row holding an Item, and kind 1 is a
 * GradientAdapter row holding a GradientItem. For an image, the click toggles the item in the
 * gallery grid's SelectedItemCollection, which it reaches through the activity's
 * "MediaSelectionFragment". It then refreshes the grid, and refreshes the selected list only after
 * a removal. For a gradient, it moves the adapter's selected position, redraws the old and new
 * rows and passes the colors to the adapter's callback.
 */
package com.brivatec.gallerypicker.internal.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.multi_fit_stitch.presentationUi.adapter.GradientAdapter;
import com.brivatec.gallerypicker.internal.entity.IncapableCause;
import com.brivatec.gallerypicker.internal.entity.Item;
import com.brivatec.gallerypicker.internal.model.SelectedItemCollection;
import com.brivatec.gallerypicker.internal.ui.MediaSelectionFragment;
import com.brivatec.gallerypicker.ui.MatisseActivity;
import com.project.common.model.GradientItem;

import kotlin.jvm.internal.Intrinsics;

public final class RowClickListener implements View.OnClickListener {
    /**
     * onClick uses kind to decide how to cast adapter and payload, and only the constructors set
     * it.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Only the gradient branch reads the position, which is captured when the row is bound.
     */
    public final int position;
    public final Object payload;

    public RowClickListener(SelectedImagesAdapter adapter, Item payload, int position) {
        this.kind = 0; // selected image row click
        this.adapter = adapter;
        this.payload = payload;
        this.position = position;
    }

    public RowClickListener(GradientAdapter adapter, int position, GradientItem payload) {
        this.kind = 1; // gradient row click
        this.adapter = adapter;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View v) {
        if (this.kind == 0) {
            SelectedImagesAdapter adapter = (SelectedImagesAdapter) this.adapter;
            Item item = (Item) this.payload;
            // These checks throw if the adapter or the item is null, before any selection work
            // starts.
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");

            MatisseActivity callback = adapter.selectedImagesListener;
            boolean removed = false;

            FragmentManager manager = callback.getSupportFragmentManager();
            // If the gallery fragment is missing or has no context, the selection stays unchanged,
            // and the list is not notified.
            Fragment f = manager.findFragmentByTag("MediaSelectionFragment");
            if (f instanceof MediaSelectionFragment) {
                MediaSelectionFragment fragment = (MediaSelectionFragment) f;
                if (fragment.getContext() != null) {
                    AlbumMediaAdapter albumAdapter = fragment.mAdapter;
                    Context context = fragment.getContext();
                    // With countable selection, the item's check number decides whether to add or
                    // remove it; without it, membership in mItems decides.
                    boolean countable = albumAdapter.mSelectionSpec.countable;
                    SelectedItemCollection selectedCollection = albumAdapter.mSelectedCollection;
                    // Toggle the item's selection state in the gallery grid
                    if (countable) {
                        // Integer.MIN_VALUE from checkedNumOf is treated as not selected, so this
                        // branch tries to add the item, and any other value removes it.
                        if (selectedCollection.checkedNumOf(item) == Integer.MIN_VALUE) {
                            // handleCause always receives the result, and the item is added only
                            // when no cause is returned.
                            IncapableCause cause = selectedCollection.isAcceptable(item);
                            IncapableCause.handleCause(context, cause);
                            if (cause == null) {
                                selectedCollection.add(item);
                                albumAdapter.notifyCheckStateChanged();
                            }
                        } else {
                            selectedCollection.remove(item);
                            albumAdapter.notifyCheckStateChanged();
                            removed = true;
                        }
                    } else if (selectedCollection.mItems.contains(item)) {
                        selectedCollection.remove(item);
                        albumAdapter.notifyCheckStateChanged();
                        removed = true;
                    } else {
                        IncapableCause cause = selectedCollection.isAcceptable(item);
                        IncapableCause.handleCause(context, cause);
                        if (cause == null) {
                            selectedCollection.add(item);
                            albumAdapter.notifyCheckStateChanged();
                        }
                    }
                }
            }

            // The list is refreshed only when the item was actually removed from the selection.
            if (removed) {
                adapter.notifyDataSetChanged();
            }

        } else {
            RecyclerView.Adapter adapter = this.adapter;
            GradientItem gradientItem = (GradientItem) this.payload;

            GradientAdapter gradientAdapter = (GradientAdapter) adapter;
            Intrinsics.checkNotNullParameter(gradientAdapter, "this$0");
            Intrinsics.checkNotNullParameter(gradientItem, "$gradientItem");
            // The old position is saved before it is overwritten so both rows rebind; moving from
            // 2 to 5 redraws rows 2 and 5.
            int previousPosition = gradientAdapter.selectedPosition;
            gradientAdapter.selectedPosition = this.position;
            gradientAdapter.notifyItemChanged(previousPosition);
            gradientAdapter.notifyItemChanged(this.position);
            // The callback receives the chosen gradient's colors after both redraws have been
            // requested.
            gradientAdapter.onGradientSelected.invoke(gradientItem.getColors());
        }
    }
}
