/*
 * Lists fonts as text rows, each row drawn in its own typeface, and keeps one row framed as
 * selected. onBindViewHolder sets the name, typeface and background, and a row's click moves the
 * frame. The click also sends the chosen font to updateFont on the FontsListener fragment's
 * stickerTextViewModel. lastSelected holds the selected index, and myRecyclerView lets a click
 * redraw the old row in place.
 */
package com.project.text.ui.adapters

import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.project.text.data.model.FontModel
import com.project.text.ui.fragment.FontsListener
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener
import com.project.common.utils.setDrawable

class FontsAdapter(
    var lastSelected: Int,
    listener: FontsListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is filled directly and this adapter sends no notifications when it changes, so any
     * edit to it needs a matching notify call.
     */
    val myList = ArrayList<FontModel>()
    private val listener: FontsListener

    init {
        this.listener = listener
    }

    var myRecyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.myRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fonts_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        when (holder) {
            is ViewHolder -> {


                if (position < myList.size && position >= 0) {

                    val model = myList[position]

                    holder.fontName.text = model.name.toString()

                    // A font that fails to load is logged and the row falls back to the default
                    // typeface; the name is still bound and clickable.
                    try {
                        holder.fontName.typeface =
                            ResourcesCompat.getFont(holder.fontName.context, model.fontResource)

                    } catch (ex: Exception) {
                        Log.e("error", "onBindViewHolder: ",ex )
                        holder.fontName.typeface = Typeface.DEFAULT
                    }


                    // The bordered drawable marks the selected row, and every other row gets the
                    // plain one so that a recycled holder loses an old frame.
                    if (position == lastSelected) {

                        holder.fontName.background =
                            holder.fontName.context.setDrawable(R.drawable.rounded_5dp_with_border_text)
                    } else {

                        holder.fontName.background =
                            holder.fontName.context.setDrawable(R.drawable.rounded_5dp_text)

                    }


                    holder.fontName.setOnSingleClickListener {

                        val temp = lastSelected

                        // If the old selected row is laid out, its plain background is restored in
                        // place. If the lookup is null, the new selection is recorded and the old
                        // row is rebound, unless no row was selected (-1).
                        myRecyclerView?.findViewHolderForAdapterPosition(temp)?.apply {

                            if (this is ViewHolder) {

                                this.fontName.background =
                                    holder.fontName.context.setDrawable(R.drawable.rounded_5dp_text)
                            }
                        } ?: run {

                            lastSelected = position
                            if (temp != -1) {

                                notifyItemChanged(temp)
                            }

                        }

                        holder.fontName.background = holder.fontName.context.setDrawable(R.drawable.rounded_5dp_with_border_text)
                        // This is the typeface the row actually shows, which is Typeface.DEFAULT
                        // if loading failed during bind.
                        val typeface = holder.fontName.typeface

                        listener.apply {

                            // Offline fonts go by resource id with a null typeface, and all others
                            // pass -1 as the id along with the loaded typeface.
                            if (model.offline) {

                                fragment.stickerTextViewModel.updateFont(model.name, position, model.fontResource , null)
                            } else {

                                fragment.stickerTextViewModel.updateFont(model.name, position , -1 , typeface)

                            }


                        }

                        // Set after the listener call, so while updateFont runs, lastSelected can
                        // still hold the old index.
                        lastSelected = position
                    }
                }


            }
        }
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val fontName: TextView

        init {
            fontName = itemView.findViewById(R.id.font_name_txt)
        }
    }
}
