/*
 * Binds frame thumbnails from myList into frames_item_vertical cards, using the same badge rules
 * and id-based selection as the other frame adapter. Tab changes reach the listener only while
 * scrollStart is true, so binds made while it is false leave the tab alone. A click moves the
 * selection first and then calls listener.onPackClick, which returns nothing and cannot reject the
 * selection. myRecyclerView is private and is read only in the click handler, to reach the
 * previously selected card.
 */
package com.project.frame_placer.ui.main.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.google.android.material.card.MaterialCardView
import com.project.common.model.for_frame.FrameAllDataModel
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.setOnSingleClickListener
import com.normelia.collagemaker.photoeffects.photoeditor.R

class FrameRecyclerAdapterVertical(private val listener: OnItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the selected card, or -1. Binding the item with the selected id updates
     * it, and a click reads it to locate the old card.
     */
    var selectedPosition = -1
    /**
     * Id of the selected frame, or -1. Keying the stroke on id keeps it on the right item when
     * views are recycled.
     */
    var selectedId = -1L

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImg: AppCompatImageView = view.findViewById(R.id.content_iv)
        val container: MaterialCardView = view.findViewById(R.id.container)
        val purchaseImg: AppCompatImageView = view.findViewById(R.id.purchase_tag_iv)
    }

    /**
     * Every entry is cast to FrameAllDataModel during binding, so any other type throws
     * ClassCastException.
     */
    val myList = ArrayList<Any>()
    /**
     * Gates the changeTabPosition calls made during binding. It starts false and is only ever
     * changed from outside this class.
     */
    var scrollStart = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.frames_item_vertical, parent, false)
        return ViewHolder(view)
    }

    private var myRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return myList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // Logs every requested position, including positions the range check then rejects.
        Log.i("TAG", "onBindViewHolder: $position")

        if (position >= myList.size || position < 0) {
            return
        }

        val modelData = myList[position] as FrameAllDataModel

        // No size override is given here, so Glide sizes the image to the target view.
        Glide.with(viewHolder.itemView.context)
            .load(modelData.fileLink)
            .placeholder(modelData.placeholder)
            .into(viewHolder.coverImg)

        modelData.dividerPosition.let {
            // A bind at position 7 of an item with dividerPosition 7 reports tabPosition, but only
            // when scrollStart is true.
            if (position == it && scrollStart) {
                listener.changeTabPosition(modelData.tabPosition)
            }
        }

        // A dividerPosition of -2 reports the tab on every bind while scrollStart is true.
        if (modelData.dividerPosition == -2 && scrollStart) {
            listener.changeTabPosition(modelData.tabPosition)
        }

        // same id maintain the select color on scroll
        viewHolder.container.run {
            // A bind draws a 3 px stroke, while a click draws 10 px. The selected card's stroke
            // therefore changes from 10 to 3 when it is next rebound.
            if (modelData.id != -1L && modelData.id == selectedId) {
                strokeWidth = 3
                selectedPosition = position
            } else {
                strokeWidth = 0
            }
        }

        // A badge appears only for main or feature screen frames shown to a non-pro user whose
        // tag_title is not "Free". Any other object type hides it.
        modelData.obj?.let { data ->
            when {
                ((data is GetMainScreenQuery.Frame) && !Constants.isProVersion() &&
                        modelData.tag_title != "Free") -> {
                    // An id already in rewardedAssetsList hides the badge.
                    if (ConstantsCommon.rewardedAssetsList.contains(data.id)
                    ) {
                        viewHolder.purchaseImg.visibility = View.GONE
                    } else {

                        // These checks are case-sensitive and run in order, so "Paid" wins over
                        // "Rewarded" when both tags are present.
                        when {
                            (data.tags ?: "").contains("Paid", false) -> {
                                viewHolder.purchaseImg.visibility = View.VISIBLE
                                Glide.with(viewHolder.itemView.context)
                                    .load(R.drawable.ic_pro_tag)
                                    .into(viewHolder.purchaseImg)
                            }

                            (data.tags ?: "").contains("Rewarded", false) -> {
                                viewHolder.purchaseImg.visibility = View.VISIBLE
                                Glide.with(viewHolder.itemView.context)
                                    .load(R.drawable.ic_rewarded_tag)
                                    .into(viewHolder.purchaseImg)
                            }

                            else -> {
                                viewHolder.purchaseImg.visibility = View.GONE
                            }
                        }

                    }
                }

                (data is GetFeatureScreenQuery.Frame) && !Constants.isProVersion() &&
                        modelData.tag_title != "Free"
                -> {
                    if (ConstantsCommon.rewardedAssetsList.contains(data.id)
                    ) {
                        viewHolder.purchaseImg.visibility = View.GONE
                    } else {
                        // Uses the same tag order and case rules as the main-screen branch.
                        when {
                            (data.tags ?: "").contains("Paid", false) -> {
                                viewHolder.purchaseImg.visibility = View.VISIBLE
                                Glide.with(viewHolder.itemView.context)
                                    .load(R.drawable.ic_pro_tag)
                                    .into(viewHolder.purchaseImg)
                            }

                            (data.tags ?: "").contains("Rewarded", false) -> {
                                viewHolder.purchaseImg.visibility = View.VISIBLE
                                Glide.with(viewHolder.itemView.context)
                                    .load(R.drawable.ic_rewarded_tag)
                                    .into(viewHolder.purchaseImg)
                            }

                            else -> {
                                viewHolder.purchaseImg.visibility = View.GONE
                            }
                        }
                    }

                }

                else -> {
                    viewHolder.purchaseImg.visibility = View.GONE
                }
            }
        }

        // Selection moves before the listener is called and does not depend on the listener's
        // outcome. The position used is the one captured at this bind.
        viewHolder.itemView.setOnSingleClickListener {
            try {
                val lastPos = selectedPosition
                // An old card that is on screen is cleared and then re-bound. If it is off screen,
                // nothing is notified, and its next bind draws no stroke because selectedId
                // changes below.
                myRecyclerView?.findViewHolderForAdapterPosition(lastPos)?.let {
                    if (it is ViewHolder) {
                        it.container.strokeWidth = 0
                        selectedPosition = position
                        if (lastPos >= 0)
                            notifyItemChanged(lastPos)
                    }
                }
                selectedPosition = position
                selectedId = modelData.id
                viewHolder.container.strokeWidth = 10
                // When obj is null, the card is still selected but the listener is not called.
                modelData.obj?.let{
                    listener.onPackClick(position, it, modelData.tag_title)
                }
            } catch (e: Exception) {
                Log.e("error", "onBindViewHolder: ", e)
            }
        }

        // Each bind past the range check replays a 40 ms fade-in.
        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 40
        holder.itemView.startAnimation(animation)
    }

    interface OnItemClick {
        /**
         * Returns Unit, so the listener only learns of a selection the adapter has already
         * applied.
         */
        fun onPackClick(position: Int, dataObj: Any, tag: String?)
        fun changeTabPosition(tabPosition: Int)
    }
}
