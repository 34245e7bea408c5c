/*
 * Lists the chosen images from dataList as thumbnail rows, loading each one with Glide from the
 * Item's uri. Each bound row gets a RowClickListener holding this adapter, the item and its
 * position. The listener toggles the item in the gallery selection through selectedImagesListener
 * and calls notifyDataSetChanged here after a removal. The constructor stores the caller's list
 * itself, so changes made elsewhere appear on the next refresh.
 */
package com.brivatec.gallerypicker.internal.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.brivatec.collage.databinding.BackgroundRowItemBinding;
import com.brivatec.gallerypicker.internal.entity.Item;
import com.brivatec.gallerypicker.ui.MatisseActivity;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedImagesAdapter extends RecyclerView.Adapter {
    /**
     * Its size is the row count, and null entries are still counted.
     */
    public List dataList;
    public final MatisseActivity selectedImagesListener;

    public SelectedImagesAdapter(ArrayList itemList, final MatisseActivity callback){
        this.dataList = itemList;
        this.selectedImagesListener = callback;
    }


    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SelectedImagesViewHolder viewHolder = (SelectedImagesViewHolder) holder;
        Object obj;
        obj = this.dataList.get(position);
        final Item item = (Item)obj;
        // A null entry gets no image and no click listener.
        if (obj != null) {
            viewHolder.bind(item);
            ((ImageView) viewHolder.binding.templateCv).setOnClickListener(new RowClickListener(this, item, position));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_images_row_item, parent, false);
        // missingId records which required child is being checked, delete and then image, so the
        // exception names the first one not found.
        int missingId = R.id.delete;
        ImageView delete = ViewBindings.findChildViewById(v, R.id.delete);
        if (delete != null) {
            missingId = R.id.image;
            ImageView image = ViewBindings.findChildViewById(v, R.id.image);
            if (image != null) {
                // The cast requires the inflated root to be a RelativeLayout.
                RelativeLayout root = (RelativeLayout) v;
                BackgroundRowItemBinding binding = new BackgroundRowItemBinding(root, delete, image, root, 4);
                return new SelectedImagesViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    public int getItemCount() {
        return this.dataList.size();
    }


    public static final class SelectedImagesViewHolder extends RecyclerView.ViewHolder {
        public final BackgroundRowItemBinding binding;
        public SelectedImagesViewHolder(BackgroundRowItemBinding binding) {
            super((RelativeLayout) binding.rootView);
            this.binding = binding;
        }
        public void bind(Item item) {
            // The view's context scopes the Glide request, and loading into the same view replaces
            // any earlier request when a holder is recycled.
            Glide.with(((ImageView) binding.disable).getContext()).asDrawable()
                    .load(item.uri)
                    .into((ImageView) binding.disable);

        }
    }
}
