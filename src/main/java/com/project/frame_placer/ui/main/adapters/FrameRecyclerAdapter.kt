/*
 * Binds frame thumbnails from myList into frames_item cards, where each entry must be a
 * FrameAllDataModel. Each bind loads the image with Glide, may tell the listener which tab the
 * item belongs to, draws a selection stroke when the item's id matches selectedId, and shows a pro
 * or rewarded badge on locked frames. A click asks listener.onPackClick whether to select the
 * item, and the adapter moves the stroke only when that call returns true. To clear the old card
 * it uses myRecyclerView, which onAttachedToRecyclerView sets.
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

class FrameRecyclerAdapter(private val listener: OnItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the selected card, or -1 when there is none. Binding the item whose id
     * equals selectedId resets it, and a click reads it to find the card whose stroke must be
     * cleared.
     */
    var selectedPosition = -1
    /**
     * Id of the selected frame, or -1 for none. Matching on id rather than position keeps the
     * stroke on the right item after views are reused during scrolling.
     */
    var selectedId = -1L

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val coverImg: AppCompatImageView = view.findViewById(R.id.content_iv)
        val purchaseImg: AppCompatImageView = view.findViewById(R.id.purchase_tag_iv)

        val container = view.findViewById<MaterialCardView>(R.id.container)
    }

    /**
     * Declared as Any, but onBindViewHolder casts each entry to FrameAllDataModel, so an entry of
     * any other type throws ClassCastException when it is bound.
     */
    val myList = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.frames_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Stays null until the adapter is attached. While it is null, a click falls through to the
     * notifyItemChanged branch.
     */
    var myRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        // A position outside myList returns early, and the reused view keeps whatever it showed
        // before.
        if (position >= myList.size || position < 0) {
            return
        }
        val modelData = myList[position] as FrameAllDataModel
        Glide.with(viewHolder.itemView.context)
            .load(modelData.fileLink)
            .override(400, 400)
            .placeholder(modelData.placeholder)
            .into(viewHolder.coverImg)

        // An item reports its tab when it is bound at its own dividerPosition. For example, with
        // dividerPosition 12, binding position 12 calls changeTabPosition(tabPosition). A
        // dividerPosition of -2 reports the tab on every bind of that item.
        modelData.dividerPosition.let {
            if (position == it) {
                listener.changeTabPosition(modelData.tabPosition)
            }
        }

        if (modelData.dividerPosition == -2) {
            listener.changeTabPosition(modelData.tabPosition)
        }


        viewHolder.container.run {
            // Id -1 never counts as selected, so items without an id stay unstroked even while
            // selectedId is also -1.
            if (modelData.id != -1L && modelData.id == selectedId) {
                strokeWidth = 10
                selectedPosition = position
            } else {
                strokeWidth = 0
            }
        }

        // A badge is chosen only for main or feature screen frames shown to a non-pro user with a
        // tag_title other than "Free". Any other object type hides the badge.
        modelData.obj?.let { data ->
            when {
                ((data is GetMainScreenQuery.Frame) && !Constants.isProVersion() &&
                        modelData.tag_title != "Free") -> {
                    // A frame whose id is already in rewardedAssetsList shows no badge.
                    if (ConstantsCommon.rewardedAssetsList.contains(data.id)
                    ) {
                        viewHolder.purchaseImg.visibility = View.GONE
                    } else {

                        // These checks are case-sensitive and run in order. Tags "Paid,Rewarded"
                        // show the pro badge, and "paid" matches neither check.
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
                    // Applies the same badge rules to feature-screen frames.
                    if (ConstantsCommon.rewardedAssetsList.contains(data.id)
                    ) {
                        viewHolder.purchaseImg.visibility = View.GONE
                    } else {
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

        // The click handler uses the position captured at this bind, and it changes selection only
        // when onPackClick returns true.
        viewHolder.itemView.setOnSingleClickListener {
            try {
                modelData.obj?.let {
                    val res = listener.onPackClick(position, it, modelData.tag_title)
                    if (res) {
                        val lastPos = selectedPosition
                        // If the previously selected card is on screen, its stroke is cleared
                        // directly. Otherwise the elvis branch asks for a rebind of lastPos, which
                        // runs after selectedId is updated below, so that card draws no stroke.
                        myRecyclerView?.findViewHolderForAdapterPosition(lastPos)?.apply {
                            ((this as? ViewHolder)?.container as? MaterialCardView)?.strokeWidth  = 0
                        } ?: selectedPosition.apply {
                            selectedPosition = position
                            if (lastPos >= 0) notifyItemChanged(lastPos)
                        }
                        selectedPosition = position
                        selectedId= modelData.id
                        viewHolder.container.strokeWidth = 10
                    }
                }

            } catch (e: Exception) {
                Log.e("error", "onBindViewHolder: ", e)
            }
        }

        // Each bind that passes the range check replays a 40 ms fade-in from fully transparent.
        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 40
        holder.itemView.startAnimation(animation)
    }

    interface OnItemClick {
        /**
         * Returning true lets the adapter mark the clicked card as selected. Returning false
         * leaves the current selection untouched.
         */
        fun onPackClick(position: Int, dataObj: Any, tag: String?): Boolean
        fun changeTabPosition(tabPosition: Int)
    }
}
