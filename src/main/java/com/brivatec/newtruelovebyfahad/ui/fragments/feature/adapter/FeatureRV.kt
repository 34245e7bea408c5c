/*
 * A RecyclerView adapter renders a mixed list of frame entries and "AD" string markers, choosing
 * between a staggered thumbnail row and a native ad row by view type. Frame rows ask Glide for the
 * thumbnail through a custom target. While it loads they show a placeholder picked by thumb type,
 * and they attach their click, favourite and purchase-tag listeners only once the bitmap arrives.
 * The purchase tag and favourite icon are set right after the load request, in the same bind. Ad
 * rows depend on nativeAd being assigned before binding, and callers change the shared list
 * through clearData and updateSingleItem, which notify the adapter.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.feature.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.ads.admobs.utils.showNative
import com.example.inapp.helpers.Constants
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.brivatec.newtruelovebyfahad.GetFeatureScreenQuery
import com.brivatec.newtruelovebyfahad.utils.enums.FrameThumbType
import com.brivatec.newtruelovebyfahad.utils.gone
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.brivatec.newtruelovebyfahad.utils.visible
import com.google.android.gms.ads.nativead.NativeAd
import com.project.common.databinding.MediumNativeLayoutBinding
import com.project.common.utils.ConstantsCommon
import com.brivatec.newtruelovebyfahad.utils.enums.PurchaseTag
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.frame_placer.utils.Utils.checkForSafety
import androidx.appcompat.widget.AppCompatImageView
import java.util.Locale

/**
 * dataList is the caller's own ArrayList reference, so clearData and updateSingleItem mutate the
 * list the caller holds as well.
 */
class FeatureRV(
    private val mContext: Context?,
    private val dataList: ArrayList<Any>,
    private val onClick: (GetFeatureScreenQuery.Frame, Int) -> Unit,
    private val onFavouriteClick: (Any) -> Unit,
    private val onPurchaseTypeTagClick: (GetFeatureScreenQuery.Frame) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for ad rows; every other item uses view type 0.
     */
    val AD_VIEW = 1
    /**
     * Set to true only inside the showNative success callback and never reset here, so after one
     * successful show, later ad binds just toggle visibility and do not call showNative again.
     */
    private var nativeAlreadyShown = false
    /**
     * When this is still null at bind time, an ad row binds nothing and keeps its inflated default
     * state.
     */
    var nativeAd: NativeAd? = null

    class FeaturedViewHolder(val binding: BackgroundRowItemBinding) :
        RecyclerView.ViewHolder(binding.root)
    class AdViewHolder(val binding: MediumNativeLayoutBinding) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * Empties the shared list and forces a full refresh, since no per-item range is known.
     */
    fun clearData(){
        dataList.clear()
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Builds a new list holding only the FrameModel entries. For example, [frame, "AD", frame]
     * gives two items. The models are the same objects, so favourite toggles made in the rows show
     * up here.
     */
    fun getCurrentDataList(): ArrayList<FrameModel> {
        val list = arrayListOf<FrameModel>()
        dataList.forEach {
            if (it is FrameModel) {
                list.add(it)
            }
        }
        return list
    }
    /**
     * Appends rather than replacing. After the add, the last index is size minus one; for example,
     * a list grown to 5 notifies an insert at 4.
     */
    fun updateSingleItem(frame: FeatureRV.FrameModel) {
        dataList.add(frame)
        notifyItemInserted(dataList.indices.last)
    }

    override fun getItemViewType(position: Int): Int {
        // Only an item equal to the string "AD" becomes an ad row. Any other non-FrameModel item
        // gets type 0, and onBindViewHolder then matches neither branch for it.
        return if (dataList[position] == "AD") AD_VIEW else 0
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Ad rows inflate the portrait native layout and bind it through bindVariant1, while frame
        // rows use the staggered row binding.
        return if (viewType == AD_VIEW) {
            val binding =
                MediumNativeLayoutBinding.bindVariant1(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.native_layout_portrait_rv, parent, false)
                )
            AdViewHolder(binding)
        } else {
            val binding = BackgroundRowItemBinding.inflateStaggered(
                LayoutInflater.from(parent.context),
                parent
            )
            FeaturedViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (checkForSafety(position, dataList)) {
            try {
                when {
                    // Both the item kind and the holder kind must agree, so a mismatched pair is
                    // left unbound rather than cast.
                    dataList[position] !is FrameModel && holder is AdViewHolder -> {
                        val binding = holder.binding
                        val nativeAd = this.nativeAd
                        if (nativeAd != null) {
                            if (!nativeAlreadyShown) {
                                // showNative needs an Activity; with an application context or
                                // null mContext, the ad row is never filled.
                                val activity = if (mContext is Activity) mContext else null
                                activity?.let {
                                    it.showNative(
                                        R.layout.native_ad_portrait_rv,
                                        nativeAd,
                                        {
                                            // The callback receives the ad view as it. It is
                                            // detached from any previous parent first, because
                                            // Android throws IllegalStateException when a view
                                            // that already has a parent is added to another
                                            // ViewGroup.
                                            nativeAlreadyShown = true
                                            binding.adContainer.visible()
                                            binding.shimmerViewContainer.gone()
                                            binding.adContainer.removeAllViews()
                                            if (it?.parent != null){
                                                (it.parent as ViewGroup).removeView(it)
                                            }
                                            binding.adContainer.addView(it)
                                        },
                                        {
                                            // On failure both the container and the shimmer stay
                                            // visible.
                                            binding.adContainer.visible()
                                            binding.shimmerViewContainer.visible()
                                        }
                                    )
                                }
                            } else {
                                binding.adContainer.visibility = View.VISIBLE
                                binding.shimmerViewContainer.visibility = View.INVISIBLE
                            }
                        }
                    }
                    dataList[position] is FrameModel && holder is FeaturedViewHolder -> {
                        val model = dataList[position] as FrameModel
                        val binding = holder.binding
                        // The staggered row: disable is the picture, image the favourite mark and
                        // templateCv the purchase tag.
                        val picture = binding.disable as AppCompatImageView
                        val favouriteIv = binding.image as AppCompatImageView
                        val purchaseTagIv = binding.templateCv as AppCompatImageView
                        // onResourceReady reads this flag, and the when block below sets it, so
                        // whichever of the two runs last decides templateCv's visibility; a later
                        // callback hides non-VIP tags with GONE rather than INVISIBLE.
                        var isVip = false
                        try {
                            val builder =
                                Glide.with(binding.disable.context).asBitmap()
                                    .load(model.frame.baseUrl + model.frame.thumb)
                            builder.into(object : CustomTarget<Bitmap>() {
                                // Left empty, so a cleared load keeps whatever image the view last
                                // showed.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                                override fun onLoadStarted(placeholder: Drawable?) {
                                    // Falls back to the row's own context when the adapter was
                                    // built with a null context.
                                    val context = mContext ?: binding.disable.context
                                    picture.setImageDrawable(
                                        when (model.frame.thumbtype.lowercase(Locale.ROOT)) {
                                            FrameThumbType.PORTRAIT.type.lowercase(Locale.ROOT) -> {
                                                ContextCompat.getDrawable(context,
                                                    R.drawable.frame_placeholder_portrait)
                                            }
                                            FrameThumbType.LANDSCAPE.type.lowercase(Locale.ROOT) -> {
                                                ContextCompat.getDrawable(context,
                                                    R.drawable.frame_placeholder_landscape
                                                )
                                            }
                                            FrameThumbType.SQUARE.type.lowercase(Locale.ROOT) -> {
                                                ContextCompat.getDrawable(context,
                                                    R.drawable.frame_placeholder_squre
                                                )
                                            }
                                            else -> {
                                                ContextCompat.getDrawable(context,
                                                    R.drawable.frame_placeholder_portrait
                                                )
                                            }
                                        }
                                    )
                                }
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    // Any exception here is swallowed, which would leave the row's
                                    // listeners unset for this bind.
                                    runCatching {
                                        picture.setImageBitmap(resource)
                                        binding.templateCv.visibility =
                                            if (isVip) View.VISIBLE else View.GONE
                                        // Listeners are attached only here, after a bitmap has
                                        // arrived, and they capture the position as it was at bind
                                        // time.
                                        holder.itemView.setSingleClickListener {
                                            onClick.invoke(
                                                model.frame,
                                                position,
                                            )
                                        }
                                        binding.image.setSingleClickListener {
                                            // The model's flag is flipped in place and the icon is
                                            // updated at once. The callback then receives the
                                            // whole FrameModel, not just the frame.
                                            model.isFavourite = !model.isFavourite
                                            favouriteIv.setImageResource(
                                                if (model.isFavourite) R.drawable.ic_favourite_filled
                                                else R.drawable.ic_favourite_unselected_white
                                            )
                                            onFavouriteClick.invoke(model)
                                        }
                                        binding.templateCv.setSingleClickListener {
                                            onPurchaseTypeTagClick.invoke(model.frame)
                                        }
                                    }
                                }
                            })
                        } catch (e: Exception) {}
                        val frame = model.frame
                        // A null tags value is treated as the FREE tag for the substring checks
                        // below.
                        var myTag = frame.tags ?: PurchaseTag.FREE.tag

                        // The purchase tag is only shown for paid items not yet unlocked
                        when {
                            Constants.isProVersion() -> {
                                binding.templateCv.visibility = View.INVISIBLE
                            }
                            // This hides the tag when tags is null or empty, equals the FREE tag
                            // exactly, or the frame id is in rewardedAssetsList. A paid frame
                            // whose id is in that list therefore shows no tag.
                            !(frame.tags?.isNotEmpty() == true && frame.tags != PurchaseTag.FREE.tag) || ConstantsCommon.rewardedAssetsList.contains(
                                frame.id
                            ) -> {
                                binding.templateCv.visibility = View.INVISIBLE
                            }
                            // These are substring checks, so a tag string containing both the PRO
                            // and REWARDED values gets the pro icon, because this branch is tested
                            // first.
                            myTag.contains(PurchaseTag.PRO.tag) -> {
                                isVip = true
                                purchaseTagIv.setImageResource(R.drawable.ic_pro_tag)
                                binding.templateCv.visibility = View.VISIBLE
                            }
                            myTag.contains(PurchaseTag.REWARDED.tag) -> {
                                isVip = true
                                purchaseTagIv.setImageResource(R.drawable.ic_rewarded_tag)
                                binding.templateCv.visibility = View.VISIBLE
                            }
                            myTag.contains(PurchaseTag.FREE.tag) -> {
                                binding.templateCv.visibility = View.INVISIBLE
                            }
                            else -> {
                                binding.templateCv.visibility = View.INVISIBLE
                            }
                        }
                        // The favourite icon is reset from the model on every bind, so a recycled
                        // row never keeps another item's state.
                        favouriteIv.setImageResource(
                            if (model.isFavourite) R.drawable.ic_favourite_filled
                            else R.drawable.ic_favourite_unselected_white
                        )
                    }
                }
            } catch (ex : Exception){
                // Any failure during binding is only logged, which can leave the row partially
                // bound.
                Log.e("TAG", "onBindViewHolder: $ex", )
            }
        }
    }

    @Keep
    class FrameModel(
        var frame: GetFeatureScreenQuery.Frame,
        var isFavourite: Boolean = false
    )

}
