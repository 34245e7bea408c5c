/*
 * Lists the pictures MyWorkViewModel loads into _imageList as a two-column grid and opens a tapped
 * one on SaveAndShareActivity. The list is reloaded in onResume through getImages and drawn by the
 * observer set up in onCreateView, so the grid changes only when that live data changes. SavedRV
 * holds no state but the current list of Uris and the click callback.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.mywork.pager.childs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivatec.newtruelovebyfahad.databinding.SearchFrameItemBinding
import com.brivatec.newtruelovebyfahad.ui.activities.save.SaveAndShareActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.mywork.MyWorkViewModel
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.bumptech.glide.Glide
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * The pictures the app saved (MediaStore, Pictures/Collage Pic), newest first; a tap opens one on
 * the save-and-share screen ("from_saved": no "saved" message there).
 */
@AndroidEntryPoint(Fragment::class)
class SavedFragment : Hilt_SavedFragment() {

    /**
     * Scoped to this fragment (viewModels, not activityViewModels), so its list lives and dies
     * with this screen.
     */
    private val myWorkViewModel: MyWorkViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_my_work_list, container, false)
        val recycler = root.findViewById<RecyclerView>(R.id.my_work_rv)
        val empty = root.findViewById<View>(R.id.my_work_empty_tv)
        // Each tap hands that row's Uri to openSaved.
        val adapter = SavedRV { openSaved(it) }
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler.adapter = adapter
        // Replaces the adapter's whole list and redraws everything; zero pictures shows the empty
        // message.
        myWorkViewModel._imageList.observe(viewLifecycleOwner) { images ->
            adapter.images = images
            adapter.notifyDataSetChanged()
            empty.visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
        }
        return root
    }

    /** Read again on each return, so a picture saved meanwhile shows up. */
    override fun onResume() {
        super.onResume()
        // Skipped while detached, when there is no context.
        context?.let { myWorkViewModel.getImages(it) }
    }

    private fun openSaved(image: Uri) {
        // A tap that arrives after the fragment is detached does nothing.
        val context = context ?: return
        // The Uri goes as its string form under "image_path", so the receiving screen gets text,
        // not a Uri object.
        startActivity(
            Intent(context, SaveAndShareActivity::class.java)
                .putExtra("image_path", image.toString())
                .putExtra("from_saved", true)
        )
    }

    /** The saved pictures' grid. */
    private class SavedRV(private val onClick: (Uri) -> Unit) : RecyclerView.Adapter<SavedRV.SavedViewHolder>() {
        /**
         * Set only from the observer, which calls notifyDataSetChanged right after.
         */
        var images: List<Uri> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SavedViewHolder(SearchFrameItemBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: SavedViewHolder, position: Int) {
            val image = images[position]
            // Glide.with(view) ties the load to that view's lifecycle, and override(500, 500) asks
            // for a decode at that size rather than the full picture.
            Glide.with(holder.binding.contentIv).load(image).override(500, 500).into(holder.binding.contentIv)
            // INVISIBLE, not GONE, so the row keeps the tag's space while saved pictures never
            // show it.
            holder.binding.purchaseTagIv.visibility = View.INVISIBLE
            // The listener captures this row's Uri at bind time, so a recycled holder gets a fresh
            // listener on every bind.
            holder.itemView.setSingleClickListener { onClick(image) }
        }

        override fun getItemCount() = images.size

        class SavedViewHolder(val binding: SearchFrameItemBinding) : RecyclerView.ViewHolder(binding.rootView)
    }
}
