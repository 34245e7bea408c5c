/*
 * Shows a list of color ints as swatches and keeps one swatch marked as selected with a 5f stroke.
 * addList swaps in the colors, and onBindViewHolder draws each swatch and wires its click. The
 * click moves the stroke and writes the picked color into the screen that the OnItemClick listener
 * names through classId. The selection lives in lastSelected, which the click reads and updates.
 * myRecyclerView, captured on attach, lets the click clear the old swatch's stroke in place while
 * that swatch is on screen.
 */
package com.project.text.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.collage.ui.layouts.childs.BorderColorFragment
import com.brivatec.collage.ui.layouts.viewstates.CollageMenuUpdateViewState
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.slider.Slider
import com.project.text.ui.fragment.FontBg
import com.project.text.ui.fragment.FontColors
import com.project.text.ui.viewstate.TextStickersUpdateViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

/**
 * lastSelected is the adapter position drawn with the stroke; a negative value matches no row, and
 * the click path only refreshes the old position when it is 0 or more.
 */
class ColorRecyclerAdapter(
    var lastSelected: Int,
    listener: OnItemClick
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val myList = ArrayList<Int>()
    private val listener: OnItemClick

    init {
        this.listener = listener
    }

    fun addList(newMediaList: List<Int>){


        // The old size is read before clear so that the removal notice covers every old row. With
        // 10 old colors and 12 new ones, rows 0–9 are reported removed and rows 0–11 inserted.
        // lastSelected is kept, so it marks the same index in the new list.
        val oldSize = myList.size
        myList.clear()
        myList.addAll(newMediaList)
        notifyItemRangeRemoved(0, oldSize)
        notifyItemRangeInserted(0, newMediaList.size)

    }

    /**
     * Stays null until the adapter is attached; while it is null, a click falls through to
     * notifyItemChanged for the old row.
     */
    var myRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.myRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.color_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        when (holder) {
            is ViewHolder -> {


                if (position < myList.size && position >= 0) {

                    val model = myList[position]


                    holder.colorImg.setBackgroundColor(model)
                    // Only the row equal to lastSelected gets a visible stroke, and every other
                    // row is reset to 0 so that a recycled holder drops the stroke of its previous
                    // row.
                    holder.colorImg.strokeWidth = if (position == lastSelected) {
                        5f
                    } else {
                        0f
                    }
                    // The handler captures position and model from this bind, so a row must be
                    // rebound after the list changes for a click to report the right index.
                    holder.itemView.setOnSingleClickListener {


                        val temp = lastSelected

                        // If the old selected row is laid out, its stroke is cleared directly. If
                        // the lookup returns null because that row is off screen, the new
                        // selection is recorded first, and notifyItemChanged then makes
                        // RecyclerView rebind the old row without a stroke.
                        myRecyclerView?.findViewHolderForAdapterPosition(temp)?.apply {


                            if (this is ViewHolder) {
                                this.colorImg.strokeWidth = 0f
                            }
                        } ?: run {

                            lastSelected = position
                            if (temp >= 0) {

                                notifyItemChanged(temp)
                            }

                        }


                        // The clicked row is marked directly rather than through
                        // notifyItemChanged, so it updates without a rebind.
                        lastSelected = position
                        holder.colorImg.strokeWidth = 5f

                        // classId decides how listener.fragment is cast, so a fragment of a
                        // different type throws ClassCastException here.
                        when (listener.classId) {
                            0 -> {
                                (listener.fragment as FontBg).let {
                                    it.stickerTextViewModel.let {
                                        // A new background color resets its opacity to 1f, which
                                        // matches the slider reset below. A null
                                        // currentTextStickerModel skips these writes, but the
                                        // update is still sent.
                                        it.currentTextStickerModel?.textBgColor = model
                                        it.currentTextStickerModel?.textBgColorOpacity = 1f

                                        it.currentTextStickerModel?.textBgColorPosition =
                                            position

                                        // setValue delivers UpdateBgColor to observers at once,
                                        // and it must be called on the main thread that click
                                        // callbacks run on.
                                        it._stickersTextUpdatesLiveData.value =
                                            TextStickersUpdateViewState.UpdateBgColor(
                                                selectedColor = model
                                            )
                                    }

                                    // _binding is forced with !!, so the fragment's view must
                                    // still exist when a swatch is clicked; the slider returns to
                                    // 1f, the label to 100, and the layout is shown if it was
                                    // hidden.
                                    it._binding!!.apply {

                                        seekBar.value = 1f
                                        percentageTxt.text = "100"
                                        if (seekBarLayout.isVisible.not()) {

                                            seekBarLayout.isVisible = true
                                        }
                                    }


                                }
                            }

                            1 -> {

                                (listener.fragment as BorderColorFragment).let {
                                    it.collageViewModel.currentCollageBordersModel?.borderBgColor =
                                        model

                                    // Unlike the text branches, this update goes out with
                                    // postValue, so observers receive it on a later main-loop
                                    // pass, after borderBgColorPosition below is written.
                                    it.collageViewModel._collageUpdatesLiveData.postValue(
                                        CollageMenuUpdateViewState.UpdateBorderColor(model)
                                    )

                                    it.collageViewModel.currentCollageBordersModel?.borderBgColorPosition =
                                        position

                                    // exitTitleTv and discardBtn are cast to Slider and TextView;
                                    // the slider is reset to 1f and made visible, and the text is
                                    // set to 100%.
                                    it._binding!!.apply {

                                        (exitTitleTv as Slider).value = 1f
                                        (discardBtn as TextView).text = "100%"
                                        if ((exitTitleTv as Slider).isVisible.not()) {

                                            (exitTitleTv as Slider).isVisible = true
                                        }
                                    }


                                }
                            }

                            else -> {
                                (listener.fragment as FontColors).let {

                                    // No opacity is written here. Color and position go into the
                                    // current sticker model, and UpdateFontColor is set on the
                                    // LiveData straight away.
                                    it.stickerTextViewModel.let {
                                        it.currentTextStickerModel?.fontColor = model
                                        it.currentTextStickerModel?.fontColorPosition = position
                                        it._stickersTextUpdatesLiveData.value =
                                            TextStickersUpdateViewState.UpdateFontColor(
                                                selectedColor = model
                                            )
                                    }

                                    it._binding!!.apply {

                                        seekBar.value = 1f
                                        percentageTxt.text = "100"
                                        if (seekBarLayout.isVisible.not()) {

                                            seekBarLayout.isVisible = true
                                        }
                                    }


                                }
                            }
                        }


                    }
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    // classId tells which screen owns the fragment: 0 text background, 1 collage border, else font color
    interface OnItemClick {
        val classId: Int
        val fragment: Fragment
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorImg: ShapeableImageView

        init {
            colorImg = itemView.findViewById(R.id.colorItem)
        }
    }
}
