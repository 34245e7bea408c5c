/*
 * Shows a list of selectable suggestion rows and toggles a row's selection when it is tapped. Each
 * row's text colour and background follow the `selected` flag of its `Suggestions` item. A tap
 * flips that flag on the shared item, redraws the row and then passes the updated item to
 * `onClick`.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.project.gallery.databinding.SnackbarViewBinding
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener

class FeedbackRV(private val dataList: ArrayList<Suggestions>, val onClick: (Suggestions) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class FeedbackViewHolder(val binding: SnackbarViewBinding) :  RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Builds the row binding by hand from the inflated layout; if the layout's root is not a
         * ConstraintLayout the cast throws, and a missing `text` child raises the
         * NullPointerException below.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feedback_row_item, parent, false)
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text))
        return FeedbackViewHolder(
            SnackbarViewBinding(view as ConstraintLayout, text, 1)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position in 0..<dataList.size) {
            // Every holder comes from onCreateViewHolder, so this cast matches.
            val fbViewHolder = holder as FeedbackViewHolder
            if (dataList.isNotEmpty() && dataList.size > position) {
                val suggestion = dataList[position]
                // Unselected rows get the button text colour and the stroked background; selected
                // rows get white text on the solid background. Any resource failure is swallowed,
                // leaving the row's previous styling.
                if (suggestion.selected == false){
                    try {
                        fbViewHolder.binding.message.setTextColor(
                            ContextCompat.getColor(
                                fbViewHolder.binding.rootView.context,
                                R.color.btn_txt_clr))
                        fbViewHolder.binding.message.background = ContextCompat.getDrawable(
                            fbViewHolder.binding.rootView.context,
                            if (!suggestion.selected) R.drawable.corner_radius_bg_5dp_with_stroke else R.drawable.corner_radius_bg_5dp_with_solid)
                    }catch (_: Throwable){}
                }else {
                    try {
                        fbViewHolder.binding.message.setTextColor(
                            ContextCompat.getColor(
                                fbViewHolder.binding.rootView.context,
                                R.color.white
                            )
                        )
                        fbViewHolder.binding.message.background = ContextCompat.getDrawable(
                            fbViewHolder.binding.rootView.context,
                            R.drawable.corner_radius_bg_5dp_with_solid
                        )
                    }catch (_:Throwable){}
                }
                fbViewHolder.binding.message.text = suggestion.text


                // The flag is flipped before notifyItemChanged so the rebind draws the new state,
                // and `onClick` receives the already-toggled item. The position is the one
                // captured at this bind.
                holder.itemView.setOnSingleClickListener {
                    try {
                        suggestion.selected = !suggestion.selected
                        notifyItemChanged(position)
                        onClick(suggestion)
                    }catch (_:Throwable){}
                }

            }

        }

    }

    /**
     * Reads the caller's list directly, so changes made to it elsewhere only appear once the
     * adapter is notified.
     */
    override fun getItemCount(): Int {
        return dataList.size
    }
}
