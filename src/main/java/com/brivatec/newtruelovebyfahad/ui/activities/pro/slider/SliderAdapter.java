/*
 * Supplies SliderItem slides to a RecyclerView. onCreateViewHolder inflates slider_item_container,
 * checks its three children and wraps them in a BackgroundRowItemBinding held by a
 * SliderAdapter$SliderViewHolder. onBindViewHolder loads the slide's drawable with Glide, sets the
 * heading and detail text, and sets a click listener built from this adapter and the slide. The
 * adapter keeps a reference to the caller's list rather than a copy, and getItemCount reads its
 * size.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro.slider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.brivatec.collage.databinding.BackgroundRowItemBinding;
import com.inmobi.media.N7$$ExternalSyntheticLambda1;
import com.normelia.collagemaker.photoeffects.photoeditor.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SliderAdapter extends RecyclerView.Adapter {
    public final ArrayList<SliderItem> dataList;
    public final Function2 onClick;

    public SliderAdapter(ArrayList<SliderItem> arrayList, Function2 function2) {
        // Both arguments are checked here because the list is read on every bind and the callback
        // is kept for the adapter's lifetime.
        Intrinsics.checkNotNullParameter(arrayList, "dataList");
        Intrinsics.checkNotNullParameter(function2, "onClick");
        this.dataList = arrayList;
        this.onClick = function2;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        SliderAdapter$SliderViewHolder sliderViewHolder = (SliderAdapter$SliderViewHolder) viewHolder;
        ArrayList<SliderItem> arrayList = this.dataList;
        // A position outside the list skips binding, and the holder keeps whatever it showed
        // before. For example, with three slides, position 3 changes nothing.
        if (!arrayList.isEmpty() && arrayList.size() > i) {
            SliderItem sliderItem = arrayList.get(i);
            BackgroundRowItemBinding binding = sliderViewHolder.binding;
            // getImage is a drawable resource id, boxed so Glide loads it as a resource. The image
            // view's own context scopes the request.
            Glide.with(((ImageView) binding.disable).getContext()).load(Integer.valueOf(sliderItem.getImage())).into((ImageView) binding.disable);
            ((TextView) binding.image).setText(sliderItem.getHeading());
            ((TextView) binding.templateCv).setText(sliderItem.getDetail());
            // A new listener replaces the old one on each bind, so a recycled view always reports
            // the slide it currently shows.
            viewHolder.itemView.setOnClickListener(new N7$$ExternalSyntheticLambda1(4, this, sliderItem));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        View inflate = from.inflate(R.layout.slider_item_container, viewGroup, false);
        // i2 tracks which required child is being checked, so the error names the first one
        // missing.
        int i2 = R.id.description_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.description_text);
        if (textView != null) {
            i2 = R.id.image_slider;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.image_slider);
            if (imageView != null) {
                i2 = R.id.title_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_text);
                if (textView2 != null) {
                    BackgroundRowItemBinding backgroundRowItemBinding = new BackgroundRowItemBinding((ConstraintLayout) inflate, textView, imageView, textView2, 8);
                    return new SliderAdapter$SliderViewHolder(backgroundRowItemBinding);
                }
            }
        }
        // The error text resolves the missing id to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    public int getItemCount() {
        // Reports the live size of the shared list, so it always matches the bounds check in
        // onBindViewHolder.
        return this.dataList.size();
    }
}
