/*
 * Shows recently used frames from a list of RecentsModel as thumbnail rows with an optional
 * purchase badge, and passes the tapped model to recentRVCallback. Each bind parses the row's
 * stored frame JSON through RecentTypeConverter and drives everything from the result: the
 * placeholder shape comes from thumbtype, the image URL from baseUrl plus thumb, and the badge
 * from tags, id and whether the app runs as the pro version. dataList is a var, so a caller can
 * swap in a new list, and getItemCount reads its current size.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.databinding.SearchFrameItemBinding
import com.brivatec.newtruelovebyfahad.utils.enums.FrameThumbType
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.project.common.repo.room.helper.RecentTypeConverter
import com.project.common.repo.room.model.RecentsModel
import com.project.common.utils.ConstantsCommon
import com.brivatec.newtruelovebyfahad.utils.enums.PurchaseTag
import com.normelia.collagemaker.photoeffects.photoeditor.R
import java.util.Locale

class RecentRV(
    private val mContext: Context?,
    var dataList: List<RecentsModel>,
    private val recentRVCallback: (RecentsModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val searchViewHolder = holder as RecentViewHolder
        if (dataList.isNotEmpty() && dataList.size > position) {
            val dataModel = dataList[position]
            val frameData = RecentTypeConverter.INSTANCE.fromJson(dataModel.frame)
            // A null parse result skips the whole bind, including the click listener, so a
            // recycled row keeps its previous image, badge and listener.
            if (frameData != null) {
                try {
                    val context = mContext ?: searchViewHolder.binding.contentIv.context
                    val glideRequest = Glide.with(context)
                        .asBitmap()
                        .override(600, 600)

                    val thumbType = frameData.thumbtype.lowercase(Locale.ROOT)
                    // Matching is case-insensitive on both sides. A thumbtype of "Landscape" picks
                    // the landscape placeholder, and any value matching none of the three types
                    // falls back to portrait.
                    val placeholderRes = when (thumbType) {
                        FrameThumbType.PORTRAIT.type.lowercase(Locale.ROOT) -> R.drawable.frame_placeholder_portrait
                        FrameThumbType.LANDSCAPE.type.lowercase(Locale.ROOT) -> R.drawable.frame_placeholder_landscape
                        FrameThumbType.SQUARE.type.lowercase(Locale.ROOT) -> R.drawable.frame_placeholder_squre
                        else -> R.drawable.frame_placeholder_portrait
                    }

                    // This load is neither stored nor cleared, and onLoadCleared leaves contentIv
                    // untouched, so the view keeps the last bitmap delivered to it until another
                    // onResourceReady arrives.
                    glideRequest
                        .placeholder(placeholderRes)
                        .load(frameData.baseUrl + frameData.thumb)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onLoadCleared(placeholder: Drawable?) {
                                // Handle cleanup if needed
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                            ) {
                                searchViewHolder.binding.contentIv.setImageBitmap(resource)
                            }
                        })

                    // The FREE fallback only applies when tags is null, and that case already goes
                    // to the hidden branch below. As a result, the when only ever sees a non-empty
                    // tags string.
                    val purchaseTag = frameData.tags ?: PurchaseTag.FREE.tag
                    if (!Constants.isProVersion()) {
                        // The badge is hidden for missing, empty or free tags, and for any frame
                        // whose id appears in ConstantsCommon.rewardedAssetsList, whatever its
                        // tag.
                        if (frameData.tags.isNullOrEmpty() || frameData.tags == PurchaseTag.FREE.tag || ConstantsCommon.rewardedAssetsList.contains(
                                frameData.id
                            )
                        ) {
                            searchViewHolder.binding.purchaseTagIv.visibility = View.INVISIBLE
                        } else {
                            // These are contains checks, not equality, so a tags string holding
                            // both the pro and rewarded tags shows the pro badge because that
                            // branch is tested first.
                            when {
                                purchaseTag.contains(PurchaseTag.PRO.tag) -> {
                                    searchViewHolder.binding.purchaseTagIv.setImageResource(R.drawable.ic_pro_tag)
                                    searchViewHolder.binding.purchaseTagIv.visibility = View.VISIBLE
                                }

                                purchaseTag.contains(PurchaseTag.REWARDED.tag) -> {
                                    searchViewHolder.binding.purchaseTagIv.setImageResource(R.drawable.ic_rewarded_tag)
                                    searchViewHolder.binding.purchaseTagIv.visibility = View.VISIBLE
                                }

                                else -> {
                                    searchViewHolder.binding.purchaseTagIv.visibility = View.INVISIBLE
                                }
                            }
                        }
                    } else {
                        // In the pro version no frame shows a badge.
                        searchViewHolder.binding.purchaseTagIv.visibility = View.INVISIBLE
                    }

                    holder.itemView.setSingleClickListener {
                        recentRVCallback(dataModel)
                    }
                } catch (
                    e: Exception
                ) {

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecentViewHolder(
            SearchFrameItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class RecentViewHolder(val binding: SearchFrameItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
