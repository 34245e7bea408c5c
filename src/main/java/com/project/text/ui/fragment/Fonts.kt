/*
 * Lets the user choose a font for the current text sticker from the font list held by the
 * activity-scoped StickerTextViewModel. The binding and adapter are built once per view and
 * dropped in onDestroyView, so the next onCreateView rebuilds them. A tap on item 0 applies the
 * bundled Palatino resource straight away. Any other tap loads a Typeface asynchronously through
 * loadFont and applies it only if loading worked, or else shows an error over the view. A sticker
 * whose saved fontPosition is 0 has the default font applied again each time the view is built.
 */
package com.project.text.ui.fragment

import androidx.recyclerview.widget.RecyclerView

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.project.text.databinding.FragmentFontsBinding
import com.project.text.ui.adapters.FontsAdapter
import com.project.text.ui.viewmodel.StickerTextViewModel
import com.normelia.collagemaker.photoeffects.photoeditor.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class Fonts : Hilt_Fonts() {

    val stickerTextViewModel: StickerTextViewModel by activityViewModels()
    var mContext:Context? = null
    private var fontsAdapter : FontsAdapter? = null

    private var _binding : FragmentFontsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept as a nullable reference and not cleared when the fragment detaches.
        mContext = context
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            // Rebinds every row only while a view and context exist, and any error during the
            // refresh is swallowed.
            if (_binding != null && context!=null){
                fontsAdapter?.notifyDataSetChanged()
            }
        }catch (e:Throwable){}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (_binding == null){
            _binding =FragmentFontsBinding.inflate(inflater, container, false)

            stickerTextViewModel.currentTextStickerModel?.let {currentTextStickerModel ->

                // A font click sets the font through the page (FontsListener).
                fontsAdapter= FontsAdapter(currentTextStickerModel.fontPosition, FontsListener(this))
                // Replace the adapter's items with the font list
                val fontList = stickerTextViewModel.fontList
                val myList = fontsAdapter!!.myList
                val size = myList.size
                myList.clear()
                myList.addAll(fontList)
                // Reports the old size as removed and then the new size as inserted, e.g. 3 old
                // and 20 new fonts give removed(0,3) and inserted(0,20), so the adapter's counts
                // match the swapped contents.
                fontsAdapter!!.notifyItemRangeRemoved(0, size)
                fontsAdapter!!.notifyItemRangeInserted(0, fontList.size)
                (binding.recyclerView as RecyclerView).adapter= fontsAdapter
                if (currentTextStickerModel.fontPosition == 0){
                    // Passes id 0 and a null Font because no list item was tapped here.
                    stickerTextViewModel.updateFont("Palatino Lino Type",0,
                        R.font.palatino_linotype, null)
                }
            }
        }
        return binding.root
    }

    private val binding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here is what lets the next onCreateView build a fresh view and adapter.
        _binding = null
        fontsAdapter = null
    }
}
