/*
 * Shows filter packs as thumbnails in a RecyclerView and reports taps to the filter screen. Each
 * row loads the shared image path, or a drawable, through Glide, tints it with the item's color
 * matrix, adds a pro or rewarded badge and marks the selected row. A tap moves the mark from the
 * old row to the tapped one and shows or hides the seek bar. For a pack different from the last
 * one, it also applies the filter through the listener's Filter and posts the pro-layout state to
 * its view model. lastSelected, selectedId and myRecyclerView are shared between binding and the
 * click handler, and position 0 never shows the selection mark.
 */
package com.project.filter.ui.main.adapters

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.inapp.helpers.Constants
import com.google.android.material.imageview.ShapeableImageView
import com.project.filter.data.model.EffectsSpecificCategoryDataModel
import com.project.filter.ui.main.fragment.Filter
import com.project.filter.ui.main.fragment.FilterListener
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.setColor
import com.google.android.material.slider.Slider

/**
 * lastSelected is the adapter position that carries the selection mark, with -1 meaning none, and
 * imgPath is the image shown on every non-ORIGINAL row.
 */
class EffectsPacksAdapter(
    var lastSelected: Int,
    var imgPath: String,
    val listener: FilterListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the id of the item at lastSelected, updated both while binding and on tap; it stays -1
     * until then.
     */
    var selectedId = -1
    /**
     * Kept so a tap can find the previously selected row's holder and clear its mark directly.
     */
    var myRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        myRecyclerView = recyclerView
    }
    /**
     * Filled by the caller; getItemCount reads its size and nothing here calls notify after
     * changes.
     */
    val myList = ArrayList<EffectsSpecificCategoryDataModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.effect_packs_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ViewHolder) {
            if (position < myList.size && position >= 0) {
                val item = myList[position]
                Log.d("EffectsPacksAdapter", "EffectsPacksAdapter onBind:obj.state ${item.state} ")
                Log.d("EffectsPacksAdapter", "EffectsPacksAdapter onBind:imgPath ${imgPath} ")

                // img is either a drawable resource Int or the String path, and Glide's load
                // accepts both. An empty imgPath falls back to the portrait placeholder.
                val img = if (item.state == "ORIGINAL") {
                    R.drawable.filter_none_icon
                } else {
                    if (imgPath.isNotEmpty()) {
                        imgPath
                    } else {
                        R.drawable.frame_placeholder_portrait
                    }
                }
                nameTxt.text = item.title

                if (item.state == "ORIGINAL") {
                    packImg.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    packImg.setBackgroundColor(
                        packImg.context.setColor(
                            R.color.editor_bar_clr,
                            packImg.context
                        )
                    )
                    // An identity ColorMatrix leaves the "none" icon untinted.
                    packImg.colorFilter = ColorMatrixColorFilter(ColorMatrix())
                } else {
                    // Views are recycled, so each branch resets the background and scale type the
                    // other branch may have set.
                    packImg.setBackgroundColor(0)
                    packImg.scaleType = ImageView.ScaleType.CENTER_CROP
                    if (item.colorList.isNotEmpty()){
                        packImg.colorFilter = ColorMatrixColorFilter(item.colorList)
                    }
                }
                Glide.with(itemView.context)
                    .load(img)
                    .sizeMultiplier(0.7f)
                    .into(packImg)

                // The filter is assigned again after the Glide request, from item.colorList, for
                // every state.
                packImg.colorFilter = ColorMatrixColorFilter(item.colorList)


                // Badges match tag_title case-insensitively and only for non-pro users whose
                // rewardedAssetList lacks this id. For example, "Rewarded" with the id already
                // rewarded falls through to GONE.
                if (item.tag_title.contains("Paid", true) && !Constants.isProVersion()
                        && !Filter.rewardedAssetList.contains(item.id)) {

                    purchaseImg.visibility = View.VISIBLE
                    Glide.with(itemView.context)
                        .load(R.drawable.ic_pro_tag)
                        .into(purchaseImg)
                } else if (item.tag_title.contains(
                        "Rewarded",
                        true,
                    ) && !Constants.isProVersion() && !Filter.rewardedAssetList.contains(item.id)) {
                    purchaseImg.visibility = View.VISIBLE
                    Glide.with(itemView.context)
                        .load(R.drawable.ic_rewarded_tag)
                        .into(purchaseImg)
                } else {
                    purchaseImg.visibility = View.GONE
                }

                // Row 0 never shows the mark even when lastSelected is 0, and selectedId is not
                // taken from it during binding.
                if (position != 0) {
                    if (position == lastSelected) {
                        selectedImg.visibility = View.VISIBLE

                        selectedId = item.id

                    } else {
                        selectedImg.visibility = View.GONE
                    }
                } else {
                    selectedImg.visibility = View.GONE
                }



                // position is the value captured at bind time, so the handler relies on the row
                // being rebound whenever items shift.
                packImg.setOnSingleClickListener {
                    // Saved because lastSelected may be overwritten in the fallback below before
                    // notifyItemChanged needs the old value.
                    val lastSelectedForDiff = lastSelected
                    // Hide the previous selection mark; if its holder isn't bound, refresh that item instead
                    myRecyclerView?.findViewHolderForAdapterPosition(lastSelected)
                        ?.let {
                            if (it is EffectsPacksAdapter.ViewHolder) {
                                it.selectedImg.visibility = View.GONE
                            }
                        } ?: run {

                        // Runs only when no holder is bound at the old position. For example, with
                        // lastSelected 5 scrolled off and row 2 tapped, lastSelected becomes 2 and
                        // item 5 is rebound without its mark.
                        lastSelected = position

                        if (lastSelectedForDiff != -1) {
                            notifyItemChanged(lastSelectedForDiff)
                        }
                    }

                    selectedId = item.id
                    // Inside run, the view model, binding, image counts and lastSelectedPack all
                    // belong to the listener's Filter.
                    listener.filter.run {
                        if (position == 0) {
                            filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                                SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter
                            binding.apply {
                                seekBarLayout.visibility = View.GONE
                                // divL hides with zero or one image, or when imagesIndexOrLimit
                                // equals allImagesCount; for example, a count of 3 with an index
                                // of 3 hides it.
                                divL.isGone = (allImagesCount in 0..<2) || (imagesIndexOrLimit == allImagesCount )
                            }
                        } else {
                            filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                                SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityFilter
                            binding.apply {
                                seekBarLayout.visibility = View.VISIBLE
                                divL.isGone = (allImagesCount in 0..<2) || (imagesIndexOrLimit == allImagesCount )
                            }
                        }
                        // Tapping the same pack again skips reapplying the filter, so the slider
                        // is not reset to 100.
                        if (lastSelectedPack != item) {
                            setFilter(position, item.colorList)
                            lastSelectedPack = item
                            item.positionInList = position
                            (binding.tickImg as Slider).value = 100f

                            // Unlike the badge check, this compares exactly: any tag other than
                            // "Free" counts as locked, and the second ShowProLayout argument is
                            // true only for exactly "Paid". resetImg.tag records "pro" or "free"
                            // for the Filter screen.
                            if (item.tag_title != "Free" && !Filter.rewardedAssetList.contains(item.id)
                                && !Constants.isProVersion()
                            ) {
                                filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                                    SetAdjustmentAndFiltersViewState.ShowProLayout(
                                        true,
                                        item.tag_title == "Paid"
                                    )

                                binding.resetImg.tag = "pro"
                            } else {
                                filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                                    SetAdjustmentAndFiltersViewState.ShowProLayout(
                                        false,
                                        false
                                    )
                                binding.resetImg.tag = "free"
                            }
                        }
                    }
                    // Set after the listener so the next tap can locate this row as the previous
                    // selection.
                    lastSelected = position

                    if (position != 0) {
                        selectedImg.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return myList.size
    }

    /**
     * Looks up the row's views once when the holder is created, so binding reuses them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val packImg: ImageFilterView = view.findViewById(R.id.packImg)
        val nameTxt: TextView = view.findViewById(R.id.name_txt)
        val forBack: ImageView = view.findViewById(R.id.forBack)
        val selectedImg: ShapeableImageView = view.findViewById(R.id.selected_img)
        val lockedOrUnlocked: ImageView = view.findViewById(R.id.lockedOrUnlocked)
        val purchaseImg: ImageView = view.findViewById(R.id.purchase_tag_iv)

    }
}
