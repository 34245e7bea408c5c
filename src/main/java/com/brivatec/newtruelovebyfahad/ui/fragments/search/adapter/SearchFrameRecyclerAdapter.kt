/*
 * Shows search-result frames in a RecyclerView, loading each thumbnail with Glide and, for non-pro
 * users, overlaying a pro or rewarded badge. addList replaces the whole list. Each row's click
 * re-reads myList at its bound position and passes the frame, the position, the tag resolved
 * during binding and the attached RecyclerView to the listener. Because the tag comes from
 * binding, an already-unlocked rewarded frame is reported as Free.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.inapp.helpers.Constants
import com.brivatec.newtruelovebyfahad.GetSearchFramesQuery
import com.brivatec.newtruelovebyfahad.databinding.SearchFrameItemBinding
import com.brivatec.newtruelovebyfahad.ui.fragments.search.SearchFrameClickListener
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.brivatec.newtruelovebyfahad.utils.enums.FrameThumbType
import com.brivatec.newtruelovebyfahad.utils.enums.PurchaseTag
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R

class SearchFrameRecyclerAdapter(
    val listener: SearchFrameClickListener
) : RecyclerView.Adapter<SearchFrameRecyclerAdapter.ViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView and null until then; clicks reach the listener only once it
     * is set.
     */
    var myRecyclerView: RecyclerView? = null
    /**
     * Entries may be null; a null entry binds nothing, so a recycled row keeps its previous image,
     * badge and click handler.
     */
    val myList = ArrayList<GetSearchFramesQuery.Search?>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    @SuppressLint("NotifyDataSetChanged", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.apply {
            runCatching {
                // Out-of-range positions are skipped, and any exception thrown while binding is
                // swallowed by runCatching.
                if (i >= myList.size || i < 0) return@runCatching
                val item: GetSearchFramesQuery.Search = myList[i] ?: return@runCatching
                with(binding) {
                    // The URL is baseUrl and thumb joined as they are. The placeholder shape
                    // follows the thumb type, compared case-insensitively, and falls back to
                    // portrait for null or unknown types.
                    Glide.with(root.context)
                        .load(item.baseUrl + item.thumb)
                        .placeholder(
                            when (item.thumbtype?.lowercase()) {
                                FrameThumbType.PORTRAIT.type.lowercase() -> R.drawable.frame_placeholder_portrait
                                FrameThumbType.LANDSCAPE.type.lowercase() -> R.drawable.frame_placeholder_landscape
                                FrameThumbType.SQUARE.type.lowercase() -> R.drawable.frame_placeholder_squre
                                else -> R.drawable.frame_placeholder_portrait
                            }
                        )
                        .into(contentIv)
                    // tagType is the value later reported on click. A null tag starts as Free, and
                    // every branch below either keeps the raw tag or forces it to Free.
                    var tagType = item.tags?:"Free"
                    // Pro users never see a badge, and every frame is reported to them as Free.
                    if (Constants.isProVersion().not()) {
                        // Null, empty or exactly "Free" tags hide the badge. PRO is tested before
                        // REWARDED, so a tag containing both shows the pro badge.
                        if (item.tags != null && item.tags.isNotEmpty() && item.tags != "Free") {
                            when {
                                tagType.contains(PurchaseTag.PRO.tag) -> {
                                    purchaseTagIv.setImageResource(
                                        R.drawable.ic_pro_tag
                                    )
                                    purchaseTagIv.visibility = View.VISIBLE
                                }

                                // A rewarded frame whose numeric id is in the shared unlocked list
                                // is reported as Free with no badge. If id.toInt() throws,
                                // runCatching ends the bind before the click handler is set.
                                tagType.contains(PurchaseTag.REWARDED.tag) -> {
                                    // check whether the rewarded asset is still locked
                                    if (!ConstantsCommon.rewardedAssetsList.contains(item.id.toInt())) {
                                        // show rewarded tag
                                        purchaseTagIv.setImageResource(
                                            R.drawable.ic_rewarded_tag
                                        )
                                        purchaseTagIv.visibility = View.VISIBLE
                                    } else {
                                        tagType = "Free"
                                        purchaseTagIv.gone()
                                    }
                                }

                                else -> {
                                    // Tags that contain neither known value are treated as Free.
                                    tagType = "Free"
                                    purchaseTagIv.gone()
                                }
                            }
                        } else {
                            tagType = "Free"
                            purchaseTagIv.gone()
                        }
                    } else {
                        tagType = "Free"
                        purchaseTagIv.gone()
                    }

                    // The click keeps the position i and the tagType from this bind. It re-checks
                    // i against the current list size, because addList may have shrunk the list
                    // since then.
                    root.setSingleClickListener {
                        if ( i < myList.size) {
                        val item1: GetSearchFramesQuery.Search = myList[i] ?: return@setSingleClickListener
                        myRecyclerView?.let {
                            listener.onPackClick(
                                item1, i, tagType, it
                            )


                        }
                        }
                    }


                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val item = SearchFrameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addList(newFrameList:ArrayList<GetSearchFramesQuery.Search?>){
        // Every old row is removed before all new rows are inserted, so each row is rebound even
        // when the items are unchanged. For example, replacing 5 items with 3 reports removal of
        // 0–4, then insertion of 0–2. addAll copies the elements, so later edits to newFrameList
        // do not reach the adapter.
        val prevSize = myList.size
        myList.clear()
        notifyItemRangeRemoved(0, prevSize)
        myList.addAll(newFrameList)
        notifyItemRangeInserted(0, newFrameList.size)
    }
    override fun getItemCount(): Int  {
        return myList.size
    }
    class ViewHolder(val binding: SearchFrameItemBinding) : RecyclerView.ViewHolder(binding.root)


}
