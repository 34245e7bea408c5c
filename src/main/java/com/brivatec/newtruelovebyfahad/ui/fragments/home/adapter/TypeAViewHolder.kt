/*
 * Wraps ParentRecyclerItemBinding in a BaseViewHolder and exposes it as a public binding property.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter

import com.brivatec.newtruelovebyfahad.databinding.ParentRecyclerItemBinding

class TypeAViewHolder(val binding: ParentRecyclerItemBinding) :
    BaseViewHolder(binding)
