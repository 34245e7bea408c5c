/*
 * Keeps one slide's binding so onBindViewHolder can reach its image and text views. The binding's
 * getRoot_3 view becomes the holder's item view.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro.slider;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.collage.databinding.BackgroundRowItemBinding;

public final class SliderAdapter$SliderViewHolder extends RecyclerView.ViewHolder {
    public final BackgroundRowItemBinding binding;

    public SliderAdapter$SliderViewHolder(BackgroundRowItemBinding backgroundRowItemBinding) {
        super(backgroundRowItemBinding.getRoot_3());
        this.binding = backgroundRowItemBinding;
    }
}
