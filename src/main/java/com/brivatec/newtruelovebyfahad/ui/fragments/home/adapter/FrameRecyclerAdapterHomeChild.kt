/*
 * Binds the frame thumbnails of one home category. Each cell loads baseUrl plus thumb through
 * Glide, with a placeholder chosen by thumbtype, and shows a pro or rewarded badge. The caller
 * fills myList and sets apiOption and categoryName, which the click handler reads when the tap
 * happens. On a tap, the RecyclerView captured on attach is passed to the listener's parent,
 * followed by the frame, its position, apiOption, the purchase tag and categoryName.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.GetHomeAndTemplateScreenDataQuery
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.brivatec.newtruelovebyfahad.utils.enums.FrameThumbType
import com.project.common.utils.ConstantsCommon
import com.brivatec.newtruelovebyfahad.utils.enums.PurchaseTag
import com.normelia.collagemaker.photoeffects.photoeditor.R

class FrameRecyclerAdapterHomeChild(
    private val listener: HomeParentRecyclerListener
) : RecyclerView.Adapter<FrameRecyclerAdapterHomeChild.ViewHolder>() {


    /**
     * A null entry makes binding return early, so the recycled cell keeps its previous image and
     * click listener.
     */
    val myList = ArrayList<GetHomeAndTemplateScreenDataQuery.Frame?>()

    var apiOption:String = ""
    var categoryName:String = ""

    /**
     * Set on attach; while it is null, thumb clicks do nothing.
     */
    private var myRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImg: AppCompatImageView = itemView.findViewById(R.id.content_iv)
        val purchaseImg: AppCompatImageView = itemView.findViewById(R.id.purchase_tag_iv)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position >= myList.size || position < 0) return
        val item = myList[position]
        // Exceptions during binding are swallowed, and because runCatching is inline, the return
        // below exits onBindViewHolder itself.
        kotlin.runCatching {
            if (item == null) {
                return
            }
            val requestBuilder = Glide.with(holder.itemView.context)
                .load(item.baseUrl + item.thumb)

            // Both sides are lowercased, so the match ignores case; any unmatched thumbtype falls
            // back to the portrait placeholder.
            val placeHolder = when(item.thumbtype.lowercase()){
                FrameThumbType.PORTRAIT.type.lowercase() -> R.drawable.frame_placeholder_portrait.asDrawable(holder.itemView.context)
                FrameThumbType.LANDSCAPE.type.lowercase() -> R.drawable.frame_placeholder_landscape.asDrawable(holder.itemView.context)
                FrameThumbType.SQUARE.type.lowercase() -> R.drawable.frame_placeholder_squre.asDrawable(holder.itemView.context)
                else -> R.drawable.frame_placeholder_portrait.asDrawable(holder.itemView.context)
            }

            requestBuilder.placeholder(placeHolder).into(holder.coverImg)
            // A null tags value counts as "Free", which hides the badge.
            val itemPurchaseTag: String = setupPurchaseIcon(holder, item.tags ?: "Free", item.id)

            // The lambda captures the position from bind time, not the holder's current adapter
            // position.
            holder.itemView.setSingleClickListener {
                // The index is checked again because myList may have shrunk between bind and
                // click.
                if (position < myList.size) {
                    val singleFrame = myList[position]
                    myRecyclerView?.let { rv ->
                        singleFrame?.let {
                            // clickedView is assigned before onThumbClick, so it already holds
                            // this RecyclerView during that call.
                            listener.parent.clickedView = rv
                            listener.parent.onThumbClick(
                                it,
                                position,
                                apiOption,
                                itemPurchaseTag,
                                categoryName
                            )
                        }

                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.child_recycler_item, parent, false)
        )
    }


    override fun getItemCount(): Int {
        return myList.size
    }

    // Shows the matching purchase icon and returns the tag reported on click ("Free" when no icon is shown).
    private fun setupPurchaseIcon(holder: ViewHolder, tag: String, assetId: Int?): String {
        // For pro users no badge is shown and every item reports "Free".
        val isProUser = Constants.isProVersion()
        val iconView = holder.purchaseImg

        if (isProUser || tag.isEmpty() || tag == "Free") {
            iconView.gone()
            return "Free"
        }

        when {
            // PRO is checked before REWARDED, so a tag containing both shows the pro badge.
            tag.contains(PurchaseTag.PRO.tag) -> {
                iconView.setImageResource(R.drawable.ic_pro_tag)
                iconView.visibility = View.VISIBLE
            }
            tag.contains(PurchaseTag.REWARDED.tag) -> {
                // Rewarded assets whose id is in rewardedAssetsList show no badge and report
                // "Free".
                if (ConstantsCommon.rewardedAssetsList.contains(assetId)) {
                    iconView.gone()
                    return "Free"
                } else {
                    iconView.setImageResource(R.drawable.ic_rewarded_tag)
                    iconView.visibility = View.VISIBLE
                }
            }
            else -> {
                iconView.gone()
                return "Free"
            }
        }
        // The full original tag string is returned, not the matched constant.
        return tag
    }

}
