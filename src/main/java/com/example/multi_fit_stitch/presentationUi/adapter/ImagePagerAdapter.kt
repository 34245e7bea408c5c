/*
 * Shows each entry of imageList as an editable image page and adds one more "add image" page after
 * them. Image pages are bound by ImageCanvasViewHolder. It loads the cropped image with Glide into
 * the foreground view, applies the image's color matrix, wires color picking to colorPicked, and
 * applies the shared background state to the background view. The adapter fields filterEnable,
 * pickColorEnable and viewPagerBackgroundState are read only at bind time, so a change shows on
 * visible pages only after a rebind, which updateBackground asks for on every position. The last
 * position maps to AddImageViewHolder, whose click calls onAddImageClick.
 */
package com.example.multi_fit_stitch.presentationUi.adapter

import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.example.multi_fit_stitch.presentationUi.views.BackgroundView
import com.example.multi_fit_stitch.presentationUi.views.ForegroundImageView
import com.project.common.utils.OnSingleClickListener
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.project.common.model.ImagesModel
import com.project.common.states.BackgroundState
import com.project.frame_placer.utils.BitmapWithoutGlideCacheTarget
import com.project.text.databinding.FragmentFontsBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R

class ImagePagerAdapter(
    val onAddImageClick: (() -> Unit),
    val colorPicked: (Int) -> Unit,
    val onImageClickListener: ((ImagesModel) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries must be ImagesModel, because onBindViewHolder casts each one before binding.
     */
    val imageList = ArrayList<Any>()
    var filterEnable = false
    /**
     * While null, bind leaves the view's isColorPickingEnabled as it is; true or false is pushed
     * on every bind.
     */
    var pickColorEnable: Boolean? = null
    /**
     * While null, bind only makes the background transparent and sets no background state.
     */
    var viewPagerBackgroundState: BackgroundState? = null


    inner class ImageCanvasViewHolder(private val binding: BackgroundRowItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * runCatching drops any exception thrown while binding, so a failing bind leaves the page
         * partly set up instead of crashing.
         */
        fun bind(image: ImagesModel) = runCatching<Unit> {
            val templateIv=binding.disable as ForegroundImageView
            val templateCv=binding.templateCv as BackgroundView
            with(templateIv) {

                setOnColorPickedListener(object : ForegroundImageView.OnColorPickedListener{
                    override fun onColorPicked(color: Int) = colorPicked(color)
                })

                // Clearing the filter when there is no matrix matters because holders are
                // recycled; otherwise a reused view would keep the previous image's filter.
                image.colorMatrix?.let { matrix ->
                    Log.d("ImagePagerAdapter", "Applying ColorMatrix: $matrix")
                    colorFilter = ColorMatrixColorFilter(matrix)
                    applyFilter(matrix)
                } ?: run {
                    Log.d("ImagePagerAdapter", "No ColorMatrix found for this image")
                    clearColorFilter()
                }



                pickColorEnable?.let { enable ->
                    isColorPickingEnabled = enable
                    // Redraws so the new picking mode takes effect without waiting for another
                    // change.
                    invalidate()
                }

            }
            Glide.with(templateIv.context)
                .asBitmap()
                .load(image.croppedPath)
                .into(
                    BitmapWithoutGlideCacheTarget(
                        templateIv,
                        image
                    )
                )

            // The listener passes this holder's bound image, so it is replaced on every bind.
            itemView.setOnClickListener(OnSingleClickListener { onImageClickListener?.invoke(image) })
            // When the background view's tag is a non-blank String and filterEnable is true, bind
            // stops here. The background keeps whatever it had before: it is neither reset to
            // transparent nor given the current state.
            if (templateCv.tag is String) {
                val sticker = templateCv.tag.toString()
                if (sticker.isNotBlank() && filterEnable) {
                    return@runCatching
                }
            }
            // Resetting first means a null state still ends with a transparent background rather
            // than a recycled page's old color.
            templateCv.setBackgroundColor(Color.TRANSPARENT)


            // Log the viewPagerBackgroundState for debugging
            Log.d(
                "ImagePagerAdapter",
                "bind: viewPagerBackground $viewPagerBackgroundState"
            )

            // Use a `when` statement with sealed class types
            when (val state = viewPagerBackgroundState) {
                is BackgroundState.Color ->
                    templateCv.setBackgroundState(BackgroundState.Color(state.color))

                is BackgroundState.Transparent ->
                    templateCv.setBackgroundState(
                        BackgroundState.Transparent(
                            state.color,
                            state.clear
                        )
                    )

                is BackgroundState.Gradient ->
                    templateCv.setBackgroundState(BackgroundState.Gradient(state.gradientList))


                is BackgroundState.Image -> {
                    Log.d("ImagePagerAdapter", "bind: Checking background image state")
                    templateCv.setBackgroundState(BackgroundState.Image(state.images))
                    Log.d("ImagePagerAdapter", "bind: Background image state reset")
                }


                is BackgroundState.ApiBG ->
                    templateCv.setBackgroundState(BackgroundState.ApiBG(state.images))

                is BackgroundState.EyeDropper ->
                    templateCv.setBackgroundState(BackgroundState.EyeDropper(state.color))

                // Unlike null, None is passed on to the background view.
                BackgroundState.None -> {
                    Log.e("ImagePagerAdapter", "No background set.")
                    templateCv.setBackgroundState(BackgroundState.None)
                }

                // Nothing is applied here; only the transparent color set above remains.
                null -> {
                }
            }


        }


    }

    inner class AddImageViewHolder(binding: FragmentFontsBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        init {
            // Set up a click listener
            itemView.setOnClickListener(OnSingleClickListener { onAddImageClick() })
        }
    }


    /**
     * With 3 images, positions 0 to 2 return 0 and position 3 returns 1, so the add page is always
     * last.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == imageList.size) {
            1 // "Add Image" button
        } else {
            0 // Image item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_image, parent, false)
                // Look up the required child views; report the first one that is missing
                var missingId = R.id.backgroundView
                // missingId names the lookup that failed. If backgroundView is found but
                // foregroundView is not, the exception reports foregroundView.
                val backgroundView = ViewBindings.findChildViewById<BackgroundView>(view, R.id.backgroundView) as BackgroundView?
                if (backgroundView != null) {
                    missingId = R.id.foregroundView
                    val foregroundView = ViewBindings.findChildViewById<ForegroundImageView>(view, R.id.foregroundView) as ForegroundImageView?
                    if (foregroundView != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        val layout = view as ConstraintLayout
                        val binding = BackgroundRowItemBinding(layout, backgroundView, foregroundView, layout, 2)
                        return ImageCanvasViewHolder(binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_add_image, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root of item_add_image must be a FrameLayout, or this cast throws.
                val layout = view as FrameLayout
                val binding = FragmentFontsBinding(layout, layout, 1)
                AddImageViewHolder(binding)
            }
        }
    }

    /**
     * 3 images give 4 items. An empty list still gives 1, so the add page always shows.
     */
    override fun getItemCount(): Int = imageList.size + 1 // +1 for the "Add Image" button

    /**
     * getItemViewType makes every position below imageList.size an image holder, so the index is
     * in range. The add holder needs no binding because its listener is set in init.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, mPosition: Int) {
        when (holder) {
            is ImageCanvasViewHolder -> {
                holder.bind(imageList[mPosition] as ImagesModel)
            }

            is AddImageViewHolder -> {

            }
        }
    }


    /**
     * Stores the state and rebinds every position, including the add page, so all visible pages
     * pick up the new background. Any exception during the update is dropped.
     */
    fun updateBackground(viewPagerBackgroundState: BackgroundState?) {
        runCatching {
            this.viewPagerBackgroundState = viewPagerBackgroundState
            notifyItemRangeChanged(0, itemCount)
        }
    }
}
