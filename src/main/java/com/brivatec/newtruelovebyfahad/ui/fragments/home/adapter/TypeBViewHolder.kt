/*
 * Holds a ParentItemBinding so the adapter can reach its views.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter

import com.brivatec.newtruelovebyfahad.databinding.ParentItemBinding

class TypeBViewHolder(val binding: ParentItemBinding) : BaseViewHolder(binding)
