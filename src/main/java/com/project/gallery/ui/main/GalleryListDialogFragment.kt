/*
 * Shows the device's pictures one folder at a time in a three-column grid, with a folder list that
 * tapping the folder name shows or hides, and a horizontal strip of picks. Folders arrive from the
 * activity-scoped GalleryViewModel: loadFolders fills its folders LiveData, and the observer here
 * passes the chosen folder to ImagesAdapter.submit. Picks live in the view model's selectedImages,
 * so they outlive this view; taps, strip removals and tickIconUpdates all end in a grid redraw and
 * showPicks. The host must set myListener before the view is created, because
 * setRecyclerViewListener is sent only once, at the end of onViewCreated.
 */
package com.project.gallery.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener
import com.project.gallery.data.model.GalleryChildModel
import com.project.gallery.data.model.GalleryModel
import com.project.gallery.ui.adapters.GalleryAdapterForSelectedImages
import com.project.gallery.ui.adapters.GalleryFolderAdapter
import com.project.gallery.ui.main.viewmodel.GalleryViewModel
import kotlinx.coroutines.launch

/**
 * The photo picker the editors' Gallery screens host as a child: the device's pictures of one
 * folder in a grid, the folder list behind the folder name, back and next, and (when several
 * pictures are picked, argument "from_collage") the strip of picks. Each pick goes to the host's
 * [myListener] as [OnImageSelection.onSelection]; next and back go to it too.
 *
 * Arguments: "from_collage" (several picks), "fromReplace", "bgOrNot", "showDivider", "new_flow",
 * "parent_screen".
 */
class GalleryListDialogFragment : Fragment(), GalleryListDialogListener {

    /** What the hosting screen is told. */
    interface OnImageSelection {
        /** A picture was picked. */
        fun onSelection(path: String)

        /** Next was tapped. */
        fun onNextClick()

        /** Back was tapped. */
        fun onBackClick()

        /** The picture grid, once it exists. */
        fun setRecyclerViewListener(view: RecyclerView)
    }

    companion object {
        /** The folder shown; hosts set it back to 0 (all pictures) when they open. */
        @JvmStatic
        var selectedFolderPos = 0
    }

    /**
     * Every call through it is null-safe, so events are dropped while no host is set.
     */
    var myListener: OnImageSelection? = null

    private val galleryViewModel: GalleryViewModel by activityViewModels()

    /**
     * Read from "from_collage" in onViewCreated; it decides whether taps toggle picks and whether
     * the strip can show.
     */
    private var multiPick = false
    /**
     * The last list the view model delivered; showFolder indexes it by selectedFolderPos.
     */
    private var folders: List<GalleryModel> = emptyList()
    private var imagesAdapter: ImagesAdapter? = null
    private var selectedAdapter: GalleryAdapterForSelectedImages? = null
    private var folderList: RecyclerView? = null
    private var selectedList: RecyclerView? = null
    private var folderName: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_gallery_list_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean already gives false for a missing key; the elvis covers a fragment with no
        // arguments at all.
        multiPick = arguments?.getBoolean("from_collage") ?: false
        view.findViewById<View>(R.id.gallery_divider).isVisible =
            arguments?.getBoolean("showDivider") ?: false
        view.findViewById<View>(R.id.gallery_next_btn).apply {
            // Next shows in multi-pick mode or when "new_flow" is set.
            isVisible = multiPick || (arguments?.getBoolean("new_flow") ?: false)
            setOnSingleClickListener { myListener?.onNextClick() }
        }
        view.findViewById<View>(R.id.gallery_back_btn).setOnSingleClickListener {
            myListener?.onBackClick()
        }
        folderName = view.findViewById<TextView>(R.id.gallery_folder_name).apply {
            setOnSingleClickListener { folderList?.let { it.isVisible = !it.isVisible } }
        }

        val imagesList = view.findViewById<RecyclerView>(R.id.gallery_images_rv)
        imagesList.layoutManager = GridLayoutManager(view.context, 3)
        imagesAdapter = ImagesAdapter().also { imagesList.adapter = it }

        val folderAdapter = GalleryFolderAdapter(this)
        folderList = view.findViewById<RecyclerView>(R.id.gallery_folders_rv).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = folderAdapter
        }

        selectedAdapter = GalleryAdapterForSelectedImages(this)
        selectedList = view.findViewById<RecyclerView>(R.id.gallery_selected_rv).apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = selectedAdapter
        }
        // Draws the strip at once, from picks the view model may still hold from an earlier view,
        // before any folder has loaded.
        showPicks()

        galleryViewModel.folders.observe(viewLifecycleOwner) { list ->
            folders = list
            folderAdapter.addList(list)
            // Keeps the shared index in range when the folder list shrinks, e.g. position 5 with 3
            // folders falls back to 0, the all-pictures folder.
            if (selectedFolderPos !in list.indices) selectedFolderPos = 0
            showFolder(selectedFolderPos)
        }
        // Collection stops below STARTED and restarts on return; since a StateFlow replays its
        // current value, each restart causes one extra redraw.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                galleryViewModel.tickIconUpdates.collect {
                    imagesAdapter?.notifyDataSetChanged()
                    showPicks()
                }
            }
        }
        // Queries the media store on every view creation, so pictures added meanwhile appear; the
        // result arrives through the observer above.
        galleryViewModel.loadFolders()
        myListener?.setRecyclerViewListener(imagesList)
    }

    /**
     * Only position is used; the folder's pictures and name are taken again from folders.
     */
    override fun onItemClick(folderImages: List<GalleryChildModel>, folderName: String, position: Int) {
        selectedFolderPos = position
        showFolder(position)
        folderList?.isVisible = false
    }

    /**
     * folderPos is not used; the grid is simply redrawn so the unpicked picture loses its marks.
     */
    override fun removeItem(model: GalleryChildModel, folderPos: Int) {
        unpick(model)
        imagesAdapter?.notifyDataSetChanged()
        showPicks()
    }

    /**
     * The fragment can outlive its view, so these references are dropped to avoid holding the old
     * view tree.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        imagesAdapter = null
        selectedAdapter = null
        folderList = null
        selectedList = null
        folderName = null
    }

    private fun showFolder(position: Int) {
        // A position outside folders leaves the grid unchanged.
        val folder = folders.getOrNull(position) ?: return
        folderName?.text = folder.folderName
        imagesAdapter?.submit(folder.folderImagesVideoPaths)
    }

    /** A tap on a picture: with several picks it picks or unpicks it, otherwise it picks it. */
    private fun onImageTap(model: GalleryChildModel) {
        // In single-pick mode nothing is marked or stored; the path is only reported, and a second
        // tap reports it again.
        if (multiPick && model.isSelected) {
            unpick(model)
        } else {
            if (multiPick) {
                model.isSelected = true
                galleryViewModel.selectedImages.add(model)
                // The counter is the list size after adding, so the third pick gets 3.
                model.selectedImageCounter = galleryViewModel.selectedImages.size
            }
            myListener?.onSelection(model.path)
        }
        imagesAdapter?.notifyDataSetChanged()
        showPicks()
    }

    /** Unpicks [model]; the later picks move up one place. */
    private fun unpick(model: GalleryChildModel) {
        model.isSelected = false
        model.selectedImageCounter = 0
        galleryViewModel.selectedImages.remove(model)
        // Renumbers from 1 in list order: with picks A, B, C at 1, 2, 3, removing B leaves A at 1
        // and C at 2.
        galleryViewModel.selectedImages.forEachIndexed { index, picked ->
            picked.selectedImageCounter = index + 1
        }
    }

    private fun showPicks() {
        // Passes a copy, so later changes to selectedImages reach the strip only through the next
        // showPicks.
        selectedAdapter?.addList(galleryViewModel.selectedImages.toList())
        // Hidden in single-pick mode and whenever nothing is picked.
        selectedList?.isVisible = multiPick && galleryViewModel.selectedImages.isNotEmpty()
    }

    private inner class ImagesAdapter : RecyclerView.Adapter<ImagesAdapter.Holder>() {
        private val items = arrayListOf<GalleryChildModel>()

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.gallery_img)
            val tick: View = view.findViewById(R.id.gallery_tick)
            val counter: TextView = view.findViewById(R.id.gallery_counter_txt)
        }

        fun submit(list: List<GalleryChildModel>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
            LayoutInflater.from(parent.context).inflate(R.layout.gallery_image_item, parent, false)
        )

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val model = items[position]
            Glide.with(holder.image.context).load(model.path).centerCrop().into(holder.image)
            holder.tick.isVisible = model.isSelected
            // A picked picture whose counter is still 0 shows the tick but no number.
            holder.counter.isVisible = model.isSelected && model.selectedImageCounter > 0
            holder.counter.text = model.selectedImageCounter.toString()
            // Set on every bind so a recycled holder taps the model it now shows, not the one it
            // showed before.
            holder.itemView.setOnSingleClickListener { onImageTap(model) }
        }
    }
}
