/*
 * Shows effect thumbnails from myList in a RecyclerView, loading each cover with Glide, marking
 * the chosen item with a card stroke, and showing a pro or rewarded badge on locked items. The
 * selection is held two ways: selectedId survives rebinding, and selectedPosition is refreshed by
 * bind whenever a bound item's id matches. Clicks go to the listener's onPackClick, and only a
 * true result moves the highlight. The old row is cleared directly if it is on screen, or rebound
 * otherwise. Binding an item at a divider position also tells the listener which tab to show.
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

class EffectRecyclerAdapter(private val listener: OnItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled by callers and read directly at bind time, so any change must be followed by a notify
     * call before rows update.
     */
    val myList: ArrayList<EffectAllDataModel> = ArrayList()
    /**
     * Position last seen holding the selected item, or -1 for none; the click handler uses it to
     * find the row to unhighlight.
     */
    var selectedPosition: Int = -1
    /**
     * Id of the selected item; -1L means none, and bind never highlights an item whose id is -1L.
     */
    var selectedId: Long = -1L
    /**
     * Captured on attach so a click can look up the holder of the previously selected position.
     */
    private var myRecyclerView: RecyclerView? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImg: AppCompatImageView = view.findViewById(R.id.content_iv)
        val purchaseImg: AppCompatImageView = view.findViewById(R.id.purchase_tag_iv)
        val container: MaterialCardView = view.findViewById(R.id.container)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val customViewHolder = holder as ViewHolder
        // Ignores a position outside myList, leaving the holder showing whatever it last
        // displayed.
        if (position >= myList.size || position < 0) {
            return
        }

        val model = myList[position]

        // The override caps the decoded image at 400 by 400 pixels, and the model's placeholder
        // shows until the file loads.
        Glide.with(customViewHolder.itemView.context).load(model.fileLink).override(400,400)
            .placeholder(model.placeholder).into(customViewHolder.coverImg)


        // Both checks call changeTabPosition during bind, so scrolling an item into view can
        // switch the tab. An item with dividerPosition 12 reports its tabPosition when bound at
        // position 12, and a dividerPosition of -2 reports at any position.
        if (position == model.dividerPosition) {
            listener.changeTabPosition(model.tabPosition)
        }
        if (model.dividerPosition == -2) {
            listener.changeTabPosition(model.tabPosition)
        }


        // Matches by id rather than position and records where the match was bound, so the click
        // handler can later find this row.
        if (model.id != -1L && model.id == selectedId) {
            customViewHolder.container.strokeWidth = 10
            selectedPosition =position
        } else {
            customViewHolder.container.strokeWidth = 0
        }


        // A badge appears only for non-pro users, for tags other than exactly Free, and for ids
        // missing from the rewarded list, with the id narrowed to Int for that lookup. Paid is
        // tested first, so a tag containing both words shows the pro badge.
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



        // Each bind replaces the listener, so it captures this bind's model and position.
        customViewHolder.itemView.setOnSingleClickListener {
            try {
                // A false return leaves both the highlight and the stored selection unchanged.
                if (listener.onPackClick(model, position, model.tag_title)) {
                    val preSelectedPosition = selectedPosition
                    val preSelectedView: RecyclerView.ViewHolder? =
                        myRecyclerView?.findViewHolderForAdapterPosition(preSelectedPosition)
                    if (preSelectedView != null) {
                        if (preSelectedView is ViewHolder) {
                            preSelectedView.container.strokeWidth = 0
                        }
                    } else {
                        selectedPosition = position

                        if (preSelectedPosition >= 0)
                            notifyItemChanged(preSelectedPosition)
                    }
                    selectedPosition = position
                    selectedId = model.id
                    customViewHolder.container.strokeWidth = 10
                }
            } catch (e: Exception) {
                // Any exception from the listener or the view lookup is logged and the click is
                // dropped.
                Log.e("error", "onBindViewHolder: ", e)
            }

        }

        // Animate Views when bind
        val animation = AlphaAnimation(0.0f, 1.0f)
        // This 40 ms fade-in replays every time a holder is bound, including rebinds of rows
        // already on screen.
        animation.duration = 40
        customViewHolder.itemView.startAnimation(animation)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        val layoutInflater =
            LayoutInflater.from(parent.context).inflate(R.layout.frames_item, parent, false)
        return ViewHolder(layoutInflater)
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    /**
     * Implemented by the host. onPackClick returns whether the click should become the new
     * selection.
     */
    interface OnItemClick {
        fun onPackClick(model: EffectAllDataModel, position: Int, content_type: String) : Boolean
        fun changeTabPosition(position: Int)
    }

}
