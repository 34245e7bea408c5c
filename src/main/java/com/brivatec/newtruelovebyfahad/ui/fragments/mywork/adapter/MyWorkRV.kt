/*
 * Shows saved works from a list of FrameParentModel as thumbnail rows. Each row loads its
 * thumbnailPath through Glide, and a tap passes that row's model to onClick. onCreateViewHolder
 * creates MyWorkViewHolder, whose target field carries the Glide target from one bind to the next.
 * This lets onBindViewHolder clear the earlier load before starting a new one. The adapter reads
 * dataList directly for binding and for getItemCount.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.signature.ObjectKey
import com.brivatec.newtruelovebyfahad.databinding.SearchFrameItemBinding
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.project.common.db_table.FrameParentModel
import com.normelia.collagemaker.photoeffects.photoeditor.R

class MyWorkRV(
    private val mContext: Context?,
    val dataList: ArrayList<FrameParentModel>,
    private val onClick: (FrameParentModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binding is skipped when position is past the end of dataList, and the row keeps whatever it
     * showed before. If an exception is thrown inside, the row is reset to the placeholder with no
     * click action.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns MyWorkViewHolder. It sits outside
        // the try, so any other holder type would throw instead of falling back to the
        // placeholder.
        val myWorkViewHolder = holder as MyWorkViewHolder
        if (dataList.isNotEmpty() && dataList.size > position) {
            val dataModel = dataList[position]
            try {
                val context = mContext ?: myWorkViewHolder.binding.contentIv.context
                val placeholder = R.drawable.frame_placeholder_portrait
                // An ObjectKey built from the current time gives every bind a new cache signature,
                // so Glide never matches a bitmap cached under an earlier key for this request.
                // The 500 by 500 override bounds the decoded size.
                val glideRequest = Glide.with(context).asBitmap()
                    .override(500, 500)
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .placeholder(placeholder)
                    .load(dataModel.thumbnailPath)

                // The holder's previous request is cleared first, and contentIv shows the
                // placeholder while loading or after the request is cleared.
                myWorkViewHolder.target?.let { Glide.with(context).clear(it) }
                // Storing the returned target on the holder is what lets the clear above cancel
                // this load when the holder is bound again. Without it, a late bitmap could land
                // on a row now showing another item.
                myWorkViewHolder.target = glideRequest.into(object : CustomTarget<Bitmap>() {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        myWorkViewHolder.binding.contentIv.setImageDrawable(placeholder)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        myWorkViewHolder.binding.contentIv.setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                    ) {
                        myWorkViewHolder.binding.contentIv.setImageBitmap(resource)
                    }
                })

                // The lambda captures dataModel at bind time, so a tap reports the item this row
                // was last bound to rather than looking up a position later.
                holder.itemView.setSingleClickListener {
                    onClick(dataModel)
                }
            } catch (
                e: Exception
            ) {
                Log.e("MyWorkRV", "Failed to bind saved work row", e)
                myWorkViewHolder.binding.contentIv.setImageResource(R.drawable.frame_placeholder_portrait)
                holder.itemView.setOnClickListener(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyWorkViewHolder(
            SearchFrameItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class MyWorkViewHolder(val binding: SearchFrameItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        /**
         * This is null until the first bind, and afterwards holds the target of this holder's
         * latest load.
         */
        var target: CustomTarget<Bitmap>? = null
    }
}
