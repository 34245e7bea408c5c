/*
 * Shows the chosen images as a horizontal-agnostic RecyclerView list of thumbnails, each with a
 * cross icon that asks the listener to remove that image. addList swaps the whole backing list and
 * tells the RecyclerView to redraw every row. Binding loads each image's path with Glide at a
 * reduced size. A cross tap passes the row's model and the current
 * GalleryListDialogFragment.selectedFolderPos to listener.removeItem.
 */
package com.project.gallery.ui.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.project.gallery.data.model.GalleryChildModel
import com.project.gallery.ui.main.GalleryListDialogFragment
import com.project.gallery.ui.main.GalleryListDialogListener
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

class GalleryAdapterForSelectedImages(private val listener: GalleryListDialogListener) :

    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private  val myList: MutableList<GalleryChildModel> = ArrayList()

    /**
     * Replaces all contents at once and reports it as a full removal followed by a full insertion.
     * For example, with 3 old and 5 new items the adapter signals removal of 0..2 and then
     * insertion of 0..4.
     */
    fun addList(newMediaList: List<GalleryChildModel>) {
        val oldSize = myList.size
        myList.clear()
        myList.addAll(newMediaList)
        notifyItemRangeRemoved(0, oldSize)
        notifyItemRangeInserted(0, newMediaList.size)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val forMedia: ImageView = itemView.findViewById(R.id.selected_img)
        val cancelImg: ImageView = itemView.findViewById(R.id.cross_icon)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        val modelItem = holder as ViewHolder
        try {
            // A position outside the list binds nothing, so the holder keeps its previous image
            // and click handler.
            if (i < myList.size && i >= 0) {
                val model = myList[i]
                try {
                    Glide
                        .with(modelItem.forMedia.context)
                        .load(model.path)
                        .sizeMultiplier(0.6f)
                        .also {
                            // The scale type is set before the request starts so the loaded bitmap
                            // is cropped to fill the square view.
                            modelItem.forMedia.scaleType = ImageView.ScaleType.CENTER_CROP
                            it.into(modelItem.forMedia)
                        }

                } catch (mainError: Exception) {

                    Log.e("error", "onBindViewHolder: ", mainError)
                }
                // The model is captured at bind time, but selectedFolderPos is read only when the
                // cross is tapped.
                modelItem.cancelImg.setOnSingleClickListener {
                    listener.removeItem(model,GalleryListDialogFragment.selectedFolderPos)
                }
            }
        }catch (e:Exception){
            Log.e("error", "onBindViewHolder: ", e)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.selected_image_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return myList.size
    }
}
