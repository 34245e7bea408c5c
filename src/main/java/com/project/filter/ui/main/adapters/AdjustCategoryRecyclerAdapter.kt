/*
 * Shows a list of adjustment categories as rows with an icon, a name and an optional dot, and
 * highlights one row as selected. The highlighted row is tracked by lastSelected, and each bind
 * picks its colours from that. A click asks the listener's fragment to apply the category's
 * adjustment values, reveals the seek bar if it is hidden, and records the position and model on
 * the fragment. The adapter then recolours the clicked row itself and resets the previous row,
 * either in place or through notifyItemChanged. Dot positions come from addDotVisibilityPosition;
 * the adapter itself never changes myList.
 */
package com.project.filter.ui.main.adapters

import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.project.filter.data.model.AdjustCatModel
import com.project.filter.ui.main.fragment.AdjustInitListener
import com.project.filter.ui.main.viewstate.SetAdjustmentAndFiltersViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.setColor

class AdjustCategoryRecyclerAdapter( val listener: AdjustInitListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter position of the highlighted row, where -1 means none; it changes only inside the
     * click handler.
     */
    var lastSelected = -1
    /**
     * Kept from onAttachedToRecyclerView so the click handler can look up the previous row's
     * on-screen holder.
     */
    var myRecyclerView: RecyclerView? = null
    val myList: ArrayList<AdjustCatModel> = arrayListOf()
    /**
     * Positions whose dot is shown; the dot is tinted selected_color on the selected row and
     * surface_clr on the others.
     */
    val dotVisibilityList: ArrayList<Int> = arrayListOf()

    /**
     * Replaces the set rather than merging it: passing [0, 3] after [1] leaves dots only at 0 and
     * 3, and every row is rebound because any of them may change.
     */
    fun addDotVisibilityPosition(positionList: List<Int>) {
        dotVisibilityList.clear()
        dotVisibilityList.addAll(positionList)
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        myRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // Positions outside myList are skipped and keep whatever the recycled view last showed.
        if (position < myList.size && position >= 0) {
            val model: AdjustCatModel = myList[position]
            holder.tabText.text = model.text
            var color: Int
            // Text, icon and dot colours all follow from whether this row is the one stored in
            // lastSelected.
            if (position == lastSelected) {
                color = setColor(R.color.selected_color, holder.tabText.context)
                holder.tabText.setTextColor(color)
                holder.tabImg.imageTintList = ColorStateList.valueOf(color)
                if (dotVisibilityList.contains(position)) {
                    holder.dotView.backgroundTintList =
                        holder.dotView.context?.let {
                            ColorStateList.valueOf(
                                setColor(R.color.selected_color, it)
                            )
                        }
                    holder.dotView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the dot's space, so rows with and without a
                    // dot line up.
                    holder.dotView.visibility = View.INVISIBLE
                }
            } else {
                color = setColor(R.color.btn_txt_clr, holder.tabText.context)
                holder.tabText.setTextColor(color)
                holder.tabImg.imageTintList = ColorStateList.valueOf(color)
                if (dotVisibilityList.contains(position)) {
                    holder.dotView.backgroundTintList =
                        holder.dotView.context?.let {
                            ColorStateList.valueOf(
                                setColor(R.color.surface_clr, it)
                            )
                        }
                    holder.dotView.visibility = View.VISIBLE
                } else {
                    holder.dotView.visibility = View.INVISIBLE
                }
            }

            Glide.with(holder.itemView.context).load(model.icon).into(holder.tabImg)

            // The handler captures this bind's position and model, so it must be reset on every
            // bind.
            holder.itemView.setOnSingleClickListener {
                var c = false
                // A second click on the category that the fragment already holds leaves c false,
                // so nothing changes.
                if (listener.getFragment().lastSelectedPack == model) {
                    c = false
                } else {
                    val idName = model.text.lowercase()
                    listener.getFragment().setAdjustmentValues(model.type)

                    // The view model update and the two visibility changes happen only when the
                    // seek bar is hidden, which is on the first reveal.
                    if (!listener.getFragment().binding.seekBarLayout.isVisible) {
                        listener.getFragment().filterAndAdjustmentViewModel._adjustAndFilterLiveData.value =
                            SetAdjustmentAndFiltersViewState.UpdateSliderVisibilityAdjust
                        listener.getFragment().binding.seekBarLayout.visibility = View.VISIBLE
                        (listener.getFragment().binding.backgroundColorView as View).visibility = View.VISIBLE
                    }
                    // The fragment stores the position and the model so that the next click can be
                    // compared against them.
                    listener.getFragment().adjustListPosition = position
                    listener.getFragment().lastSelectedPack = model
                    (listener.getFragment().binding.categoryName as TextView).text = model.text
                    c = true
                }
                if (c) {
                    color = setColor(R.color.selected_color, holder.tabText.context)
                    holder.tabText.setTextColor(color)

                    val colorStateList = color.let {
                        ColorStateList.valueOf(
                            setColor(
                                R.color.selected_color, holder.tabText.context
                            )
                        )
                    }
                    holder.tabImg.imageTintList = colorStateList


                    // lastSelected still holds the previous row here, because it is overwritten
                    // only after this reset, so this order is required.
                    try {
                        // Reset the previously selected item if it is on screen, otherwise rebind it
                        myRecyclerView?.findViewHolderForAdapterPosition(
                            lastSelected
                        )?.apply {
                            if (this is ViewHolder) {
                                this.tabText.setTextColor(
                                    setColor(
                                        R.color.btn_txt_clr, this.tabText.context
                                    )
                                )
                                this.tabImg.imageTintList = ColorStateList.valueOf(
                                    setColor(
                                        R.color.btn_txt_clr, this.tabText.context
                                    )
                                )
                                if (dotVisibilityList.contains(lastSelected)) {
                                    this.dotView.backgroundTintList =
                                        this.dotView.context?.let {
                                            ColorStateList.valueOf(
                                                setColor(
                                                    R.color.surface_clr, it
                                                )
                                            )
                                        }
                                    this.dotView.visibility = View.VISIBLE
                                } else {
                                    this.dotView.visibility = View.INVISIBLE
                                }
                            }
                        } ?: run {
                            // When the previous row is off screen, there is no holder to recolour.
                            // The notifyItemChanged call rebinds it later, and by then
                            // lastSelected holds the new position, so the row is drawn unselected.
                            // With -1 there is no previous row to reset.
                            if (lastSelected != -1) {
                                notifyItemChanged(lastSelected)
                            }
                        }

                    } catch (e: Exception) {
                        // A failure is only logged, and the clicked row still gets its dot and
                        // becomes lastSelected.
                        Log.e("error", "resetSelection: ", e)
                    }

                    // The clicked row's dot takes the selected tint, which matches what
                    // onBindViewHolder does for the selected row.
                    if (dotVisibilityList.contains(position)) {
                        holder.dotView.backgroundTintList =
                            holder.dotView.context?.let {
                                ColorStateList.valueOf(
                                    setColor(R.color.selected_color, it)
                                )
                            }
                        holder.dotView.visibility = View.VISIBLE
                    } else {
                        holder.dotView.visibility = View.INVISIBLE
                    }
                    // From here on, a rebind of this position draws it as selected.
                    lastSelected = position
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.adjustment_item, parent, false
        )
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    /**
     * Looks up the icon, name and dot views once per inflated row, so binds do not search the view
     * tree again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tabImg: ImageView = view.findViewById(R.id.img)
        val tabText: TextView = view.findViewById(R.id.name)
        val dotView: View = view.findViewById(R.id.dot)
    }
}
