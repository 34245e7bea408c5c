/*
 * Shows a mixed list of frame thumbnails and ad slots in a RecyclerView: `FrameModel` entries
 * become staggered frame rows, and the string "AD" becomes a native ad row. `updateDataList`
 * replaces the rows and records a slide direction in `isScrollingRight`. Each frame bind reads
 * that direction to slide the row in, and the end of the animation sets it back to 0. The bind
 * also loads the thumbnail through Glide, showing a placeholder chosen by thumb type, and picks
 * the purchase tag from the pro status and the frame's tags. The click, favourite and tag
 * callbacks are attached only once the thumbnail bitmap has arrived.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.ads.admobs.utils.showNative
import com.example.inapp.helpers.Constants
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.brivatec.newtruelovebyfahad.GetMainScreenQuery
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.brivatec.newtruelovebyfahad.utils.visible
import com.brivatec.newtruelovebyfahad.utils.enums.FrameThumbType
import com.google.android.gms.ads.nativead.NativeAd
import com.project.common.databinding.MediumNativeLayoutBinding
import com.project.common.utils.ConstantsCommon
import com.brivatec.newtruelovebyfahad.utils.enums.PurchaseTag
import com.normelia.collagemaker.photoeffects.photoeditor.R
import androidx.appcompat.widget.AppCompatImageView

class FramesRV(
    private val mContext: Context?,
    var dataList: ArrayList<Any>,
    private val onClick: (GetMainScreenQuery.Frame, Int) -> Unit,
    private val onFavouriteClick: (Any) -> Unit,
    private val onPurchaseTypeTagClick: (GetMainScreenQuery.Frame) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val nativeAd: NativeAd? = null
    /**
     * Once set by a successful ad display, later ad binds only reveal the existing container and
     * hide the shimmer instead of calling `showNative` again.
     */
    private var nativeAlreadyShown = false
    /**
     * View type returned by `getItemViewType` for "AD" rows; every other row uses type 0.
     */
    private val AD_VIEW = 1
    var categoryName = "all"

    /** The rows shown now (frames and ad markers). */
    val localDataSet: List<Any?> get() = dataList
    /**
     * Slide direction for the next frame binds: 1 slides rows in from the right, -1 from the left,
     * and any other value binds without animation.
     */
    var isScrollingRight: Int = 0

    /**
     * Swaps in a fresh empty list instead of clearing the current one, so a list that callers
     * already hold keeps its contents.
     */
    fun clearData() {
        try {
            dataList = ArrayList()
            notifyDataSetChanged()
        } catch (e: Exception) {
            Log.e("error", "clearData: ", e)
        }
    }

    /**
     * `isFavourite` is mutable because the favourite button flips it in place on the same object
     * the list holds.
     */
    data class FrameModel(
        val frame: GetMainScreenQuery.Frame,
        var isFavourite: Boolean=false
    )

    class AdViewHolder(val binding: MediumNativeLayoutBinding) : RecyclerView.ViewHolder(binding.rootView)

    class FeaturedViewHolder(val binding: BackgroundRowItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * Skips positions outside the list, so a bind that arrives after the data shrank does
         * nothing.
         */
        if (position in dataList.indices) {
            when (val data = dataList[position]) {
                is FrameModel -> {
                    // A row that is neither a `FrameModel` nor "AD" gets a `FeaturedViewHolder`
                    // from `onCreateViewHolder`, but no branch here binds it.
                    if (holder is FeaturedViewHolder) {


                            when (isScrollingRight) {
                                1 -> {
                                    // The row starts one and a half widths off screen: a 200 px
                                    // row begins at 300 px and slides to 0 in 500 ms.
                                    holder.itemView.translationX = holder.itemView.width * 1.5f
                                    holder.itemView.animate().translationX(0f).setDuration(500).setListener(object :
                                        Animator.AnimatorListener{
                                        override fun onAnimationStart(animation: Animator) {}

                                        override fun onAnimationEnd(animation: Animator) {
                                            // Resets the direction so that later binds, such as
                                            // those caused by ordinary scrolling, do not animate.
                                            isScrollingRight=0
                                        }

                                        override fun onAnimationCancel(animation: Animator) {}

                                        override fun onAnimationRepeat(animation: Animator) {}

                                    })

                                }

                                -1 -> {
                                    // Mirror of the right-hand case, so a 200 px row starts at
                                    // -300 px.
                                    holder.itemView.translationX = (-holder.itemView.width) * 1.5f
                                    holder.itemView.animate().translationX(0f).setDuration(500)
                                        .setListener(object :
                                            Animator.AnimatorListener{
                                            override fun onAnimationStart(animation: Animator) {}

                                            override fun onAnimationEnd(animation: Animator) {
                                                isScrollingRight=0
                                            }

                                            override fun onAnimationCancel(animation: Animator) {}

                                            override fun onAnimationRepeat(animation: Animator) {}

                                        })
                                }
                            }


                        val binding = holder.binding
                        // The staggered row: disable is the picture, image the favourite mark and
                        // templateCv the purchase tag.
                        val picture = binding.disable as AppCompatImageView
                        val favouriteIv = binding.image as AppCompatImageView
                        val purchaseTagIv = binding.templateCv as AppCompatImageView

                        try {
                            // The size override of 500 by 500 keeps decoded thumbnails small,
                            // whatever the source size.
                            Glide.with(binding.disable.context)
                                .asBitmap()
                                .override(500, 500)
                                .load(data.frame.baseUrl + data.frame.thumb)
                                .into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        picture.setImageBitmap(resource)
                                        // The listeners are attached only here, so a row whose
                                        // thumbnail has not loaded yet does not react to taps.
                                        // `position` is the value captured at bind time.
                                        holder.itemView.setSingleClickListener {
                                            onClick(data.frame, position)
                                        }
                                        binding.image.setSingleClickListener {
                                            // Flips the flag on the list's own `FrameModel` and
                                            // updates the icon right away, before the caller is
                                            // told through `onFavouriteClick`.
                                            data.isFavourite = !data.isFavourite
                                            favouriteIv.setImageResource(
                                                if (data.isFavourite) R.drawable.ic_favourite_filled
                                                else R.drawable.ic_favourite_unselected_white
                                            )
                                            onFavouriteClick(data)
                                        }
                                        binding.templateCv.setSingleClickListener {
                                            onPurchaseTypeTagClick(data.frame)
                                        }
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {

                                    }

                                    override fun onLoadStarted(placeholder: Drawable?) {
                                        // Both sides of the match are lowercased, so thumb types
                                        // compare without regard to case. An unknown type falls
                                        // back to the portrait placeholder.
                                        picture.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                mContext ?: binding.disable.context, when (data.frame.thumbtype.lowercase()) {
                                                    FrameThumbType.PORTRAIT.type.lowercase() -> R.drawable.frame_placeholder_portrait
                                                    FrameThumbType.LANDSCAPE.type.lowercase() -> R.drawable.frame_placeholder_landscape
                                                    FrameThumbType.SQUARE.type.lowercase() -> R.drawable.frame_placeholder_squre
                                                    else -> R.drawable.frame_placeholder_portrait
                                                }
                                            )
                                        )
                                    }
                                })
                        } catch (e: Exception) {
                            Log.d("TAG", "onBindViewHolder: ")
                        }

                        // A null tag string is treated as "Free" for the `contains` checks below.
                        val tags = data.frame.tags ?: "Free"
                        // A tag is shown only for non-pro users, and only when the tags are
                        // neither empty nor exactly "Free" and the frame id is not in
                        // `rewardedAssetsList`.
                        if (!Constants.isProVersion() && !(data.frame.tags.isNullOrEmpty() || data.frame.tags == "Free" || data.frame.id in ConstantsCommon.rewardedAssetsList)){
                        when {
                            // The checks run in order: a tag string containing both the PRO and
                            // REWARDED text shows the pro icon. If none of the three matches, the
                            // visibility left over from the recycled view stays as it was.
                            tags.contains(PurchaseTag.PRO.tag) -> {
                                purchaseTagIv.setImageResource(R.drawable.ic_pro_tag)
                                binding.templateCv.visibility = View.VISIBLE
                            }

                            tags.contains(PurchaseTag.REWARDED.tag) -> {
                                purchaseTagIv.setImageResource(R.drawable.ic_rewarded_tag)
                                binding.templateCv.visibility = View.VISIBLE
                            }

                            tags.contains(PurchaseTag.FREE.tag) -> {
                                binding.templateCv.visibility = View.INVISIBLE
                            }
                        }
                    } else {
                            binding.templateCv.visibility = View.INVISIBLE
                        }

                        // The icon is set on every bind so that a recycled row shows this frame's
                        // favourite state and not the previous one's.
                        favouriteIv.setImageResource(
                            if (data.isFavourite) R.drawable.ic_favourite_filled
                            else R.drawable.ic_favourite_unselected_white
                        )
                    }
                }
                else -> {
                    if (holder is AdViewHolder) {
                        // Ad rows are filled only when `nativeAd` is non-null; otherwise the
                        // holder is left as inflated.
                        nativeAd?.let {
                            if (!nativeAlreadyShown) {
                                val binding = holder.binding
                                val activity = mContext as? Activity
                                activity?.showNative(
                                    R.layout.native_ad_portrait_rv,
                                    nativeAd,
                                    {
                                        nativeAlreadyShown = true
                                        binding.adContainer.visible()
                                        binding.shimmerViewContainer.gone()
                                        binding.adContainer.apply {
                                            removeAllViews()
                                            val b = it
                                            // A View can have only one parent, and `addView`
                                            // throws for a child that is still attached elsewhere,
                                            // so the ad view is detached first.
                                            val parent = b?.parent
                                            if (parent != null) {
                                                (parent as ViewGroup).removeView(b)
                                            }

                                            addView(b)
                                        }
                                    },
                                    {
                                        // The second callback shows the container with the shimmer
                                        // still visible over it.
                                        binding.adContainer.visible()
                                        binding.shimmerViewContainer.visible()
                                    }
                                )
                            } else {
                                Log.d("ROBIN", "showAppOpenAd: RV show in rv happened")
                                holder.binding.adContainer.visibility = View.VISIBLE
                                holder.binding.shimmerViewContainer.visibility = View.INVISIBLE
                            }
                        }

                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            // Ad rows inflate the portrait native layout and bind it through `bindVariant1`. Every
            // other type gets the staggered frame row.
            AD_VIEW -> AdViewHolder(
                MediumNativeLayoutBinding.bindVariant1(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.native_layout_portrait_rv,
                        parent,
                        false
                    )
                )
            )
            else -> FeaturedViewHolder(
                BackgroundRowItemBinding.inflateStaggered(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    fun updateDataList(isScrollingRight: Int, dataList: List<Any>) {
        // The direction is stored before the notify, so the binds triggered by this update pick it
        // up.
        this.isScrollingRight = isScrollingRight
        this.dataList.clear()
        this.dataList.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {

        // Compares the item with the string "AD" by equality, so only that exact string becomes an
        // ad row.
        return when(dataList[position]) {
            "AD" -> {
                AD_VIEW
            }
            else -> {
                0
            }
        }

    }

    fun updateSingleItem(frame: FrameModel) {
        runCatching {
            // Appends at the end and notifies only that slot. With 10 rows, the new frame goes to
            // index 10, which is `indices.last()` after the add. `runCatching` discards any
            // exception thrown here.
            dataList.add(frame)
            Log.d(
                "ROBIN",
                "updateSingleItem: FRAME_RV = position = ${dataList.indices.last()}"
            )
            notifyItemInserted(dataList.indices.last())
        }

    }

}
