/*
 * Base view holder that takes its item root view from either of two view-binding types.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.newtruelovebyfahad.databinding.ParentItemBinding;
import com.brivatec.newtruelovebyfahad.databinding.ParentRecyclerItemBinding;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(Object binding) {
        // Anything that is not a ParentRecyclerItemBinding is cast to ParentItemBinding, so
        // another type throws ClassCastException and null fails when reading rootView.
        super(binding instanceof ParentRecyclerItemBinding ?
                ((ParentRecyclerItemBinding) binding).rootView :
                ((ParentItemBinding) binding).rootView);
    }

}
