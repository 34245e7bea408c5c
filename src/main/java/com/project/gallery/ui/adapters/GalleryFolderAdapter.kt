/*
 * Lists media folders, each row showing a cover thumbnail, the folder name and the number of
 * entries. addList replaces the backing list and redraws every row. Binding chooses the cover path
 * by folder position and loads it with Glide, or clears the image when the folder has no entries.
 * A row tap hands that folder's entries, its name and its position to listener.onItemClick.
 */
package com.project.gallery.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.project.gallery.data.model.GalleryModel
import com.project.gallery.ui.main.GalleryListDialogListener
import com.normelia.collagemaker.photoeffects.photoeditor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.project.common.utils.setOnSingleClickListener

class GalleryFolderAdapter(private val listener: GalleryListDialogListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val myList: MutableList<GalleryModel> = ArrayList()

    fun addList(newMediaList: List<GalleryModel>) {
        val oldSize = myList.size
        myList.clear()
        myList.addAll(newMediaList)
        notifyItemRangeRemoved(0, oldSize)
        notifyItemRangeInserted(0, newMediaList.size)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val forMedia: ImageFilterView = itemView.findViewById(R.id.gallerImg)
        val folderName: TextView = itemView.findViewById(R.id.folderName)
        val countTxt: TextView = itemView.findViewById(R.id.count_txt)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
     val modelItem=   holder as ViewHolder
             try {
                 if (i < myList.size && i >= 0) {
                     val model = myList[i]
                     modelItem.folderName.text = model.folderName
                     // Stays empty when no cover is picked, for example when the first folder has
                     // only one or two entries.
                     var imgPath = ""
                     if (myList[i].folderImagesVideoPaths.isNotEmpty()) {
                         // The first folder never uses index 0 for its cover. With entries [a,
                         // "offline", c] the cover is c. With [a, b, c] the cover is b.
                         if (i == 0) {
                             // In the first folder, skip an "offline" entry when picking the cover image
                             if (myList[i].folderImagesVideoPaths.size > 2) {
                                 imgPath = if (myList[i].folderImagesVideoPaths[1].path ==
                                     "offline") myList[i].folderImagesVideoPaths[2].path
                                 else
                                     myList[i].folderImagesVideoPaths[1].path

                             }
                         } else {
                             if (myList[i].folderImagesVideoPaths.isNotEmpty()) {
                                 // Folders after the first use their first entry as the cover.
                                 imgPath = myList[i].folderImagesVideoPaths[0].path
                             }
                         }
                         modelItem.countTxt.text = myList[i].folderImagesVideoPaths.size.toString()
                         // The work is launched on the IO dispatcher but switches straight to
                         // Main, because Glide's into must run on the main thread. imgPath is read
                         // there after the branches above have set it.
                         CoroutineScope(Dispatchers.IO).launch {
                             withContext(Dispatchers.Main) {
                                 Glide.with(modelItem.forMedia.context)
                                     .load(imgPath)
                                     .into(modelItem.forMedia)
                             }
                         }
                     } else {
                         // An empty folder shows "0". Its pending Glide request and drawable are
                         // cleared so a recycled holder does not keep another folder's cover.
                         modelItem.countTxt.text = myList[i].folderImagesVideoPaths.size.toString()
                         Glide.with(modelItem.forMedia.context).clear(modelItem.forMedia)
                         modelItem.forMedia.setImageDrawable(null)
                     }
                     // The handler captures the bind-time position. It checks the size again at
                     // tap time because addList may have shrunk the list since then.
                     modelItem.itemView.setOnSingleClickListener {
                         if (i < myList.size) {
                             // A folder with a null name ignores the tap.
                             myList[i].folderName?.let { folderName ->
                                 val mediaModelList =
                                     myList[i].folderImagesVideoPaths
                                 listener.onItemClick(
                                     folderImages = mediaModelList,
                                     folderName = folderName,
                                     position = i
                                 )
                             }
                         }
                     }
                 }
             }catch (e:Exception){
                 // A failure while binding is printed, and the row keeps whatever views it already
                 // showed.
                 e.printStackTrace()
             }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The view is not attached to the parent here. RecyclerView adds it itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gallery_folder_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return myList.size
    }
}
