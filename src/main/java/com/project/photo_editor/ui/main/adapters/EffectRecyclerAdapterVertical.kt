/*
 * Binds effect models into frames_item_vertical rows, using the same Glide cover loading, id-based
 * highlight and lock badges as the horizontal adapter but with a thinner stroke. Binding divider
 * items calls changeTabPosition only while the host has set scrollStart. A click only forwards to
 * onPackClick. Because of that, the highlight changes only when callers set selectedId and notify
 * so rows rebind.
 */
package com.project.photo_editor.ui.main.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.inapp.helpers.Constants
import com.google.android.material.card.MaterialCardView
import com.project.common.utils.ConstantsCommon
import com.project.common.utils.setOnSingleClickListener
import com.project.photo_editor.data.constant.model.EffectAllDataModel
import com.normelia.collagemaker.photoeffects.photoeditor.R

class EffectRecyclerAdapterVertical(private val listener: OnItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by callers; changes show only after a matching notify call.
     */
    val myList: ArrayList<EffectAllDataModel> = ArrayList()
    var selectedPosition: Int = -1
    var selectedId: Long = -1L
    /**
     * While false, binding divider items does not call changeTabPosition. Nothing in this adapter
     * sets it, so the host turns it on.
     */
    var scrollStart = false

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val purchaseImg: AppCompatImageView = view.findViewById(R.id.purchase_tag_iv)
        val coverImg: AppCompatImageView = view.findViewById(R.id.content_iv)
        val container: MaterialCardView = view.findViewById(R.id.container)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val customViewHolder = holder as ViewHolder
        Log.i("TAG", "onBindViewHolder: $position")
        if (position >= myList.size || position < 0) {
            return
        }

        val model = myList[position]

        // Without a size override, Glide sizes the load from the target view.
        Glide.with(customViewHolder.itemView.context).load(model.fileLink)
            .placeholder(model.placeholder).into(customViewHolder.coverImg)



        // With scrollStart true, a divider item bound at its own position, or any item with
        // dividerPosition -2, reports its tabPosition. For example, dividerPosition 5 bound at
        // position 5 reports; bound at position 6 it does not.
        if (position == model.dividerPosition && scrollStart) {
            listener.changeTabPosition(model.tabPosition)
        }
        if (model.dividerPosition == -2 && scrollStart) {
            listener.changeTabPosition(model.tabPosition)
        }

        // Highlights with a 3 px stroke when the id matches. This is the only place
        // selectedPosition is updated.
        if (model.id != -1L && model.id == selectedId) {
            customViewHolder.container.strokeWidth = 3
            selectedPosition = position
        } else {
            customViewHolder.container.strokeWidth = 0
        }



        // Same badge rule as the horizontal adapter. Non-pro users see it for tags other than
        // exactly Free whose ids are not in the rewarded list, and Paid is tested before Rewarded.
        if (!Constants.isProVersion() && model.tag_title != "Free"
            && !ConstantsCommon.rewardedAssetsList.contains(model.id.toInt())
        ) {

            when {
                model.tag_title.contains("Paid") -> {
                    customViewHolder.purchaseImg.isVisible = true
                    Glide.with(customViewHolder.itemView.context)
                        .load(R.drawable.ic_pro_tag).into(customViewHolder.purchaseImg)
                }

                model.tag_title.contains("Rewarded") -> {
                    customViewHolder.purchaseImg.isVisible = true
                    Glide.with(customViewHolder.itemView.context)
                        .load(R.drawable.ic_rewarded_tag).into(customViewHolder.purchaseImg)
                }

                else -> {
                    customViewHolder.purchaseImg.isVisible = false
                }

            }


        } else {
            customViewHolder.purchaseImg.isVisible = false
        }



        // The listener is replaced on every bind and captures this bind's model and position.
        customViewHolder.itemView.setOnSingleClickListener {
            try {
                // The Boolean result is ignored, so a click never moves the highlight here; the
                // host must update selectedId and notify.
                listener.onPackClick(model, position, model.tag_title)
            } catch (e: Exception) {
                Log.e("error", "onBindViewHolder: ", e)
            }

        }

        // Animate Views when bind
        val animation = AlphaAnimation(0.0f, 1.0f)
        // Fades the row in over 40 ms on every bind.
        animation.duration = 40
        customViewHolder.itemView.startAnimation(animation)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.frames_item_vertical, parent, false)
        return ViewHolder(layoutInflater)
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    /**
     * onPackClick returns a Boolean like the horizontal version, but this adapter does not act on
     * it.
     */
    interface OnItemClick {
        fun onPackClick(
            model: EffectAllDataModel,
            position: Int,
            content_type: String
        ): Boolean

        fun changeTabPosition(
            position: Int
        )
    }

}
