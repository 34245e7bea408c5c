/*
 * Shows collage templates in a RecyclerView and reports the tapped one along with a theme number.
 * onCreateViewHolder inflates one item layout and requires three child views in it.
 * onBindViewHolder casts the entry at each position to CollageTemplates and draws it in one of two
 * ways: as a live, non-touchable CollageLayout, or as a preview image for a TemplateItem. The
 * adapter holds the selected position itself. A tap stores the new position, rebinds every row so
 * that only that card is highlighted, and then calls onItemClick. isFirstRun makes the first
 * CollageLayout row that gets bound report itself once, without a tap.
 */
package com.brivatec.collage.ui.layouts.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.brivatec.collage.CollageLayout
import com.brivatec.collage.SquareCollageView
import com.brivatec.collage.databinding.BackgroundRowItemBinding
import com.brivatec.collage.irregular.model.TemplateItem
import com.brivatec.collage.templates.slants.NumberSlantLayout
import com.brivatec.collage.templates.straights.NumberStraightLayout
import com.brivatec.collage.ui.models.CollageTemplates
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.setOnSingleClickListener
import java.io.File

/**
 * Every element of dataListLayout is cast to CollageTemplates on bind, so an element of any other
 * type throws ClassCastException. A selectedPosition that matches no row, such as -1, leaves every
 * card unhighlighted.
 */
class TemplatesAdapter(
    private val dataListLayout: ArrayList<*>,
    private var isFirstRun: Boolean,
    private var selectedPosition: Int,
    private val onItemClick: (position: Int, item: CollageTemplates, theme: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class CollageTemplateViewHolder(val binding: BackgroundRowItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.collage_template_item, parent, false)
        /**
         * missingId is moved forward before each lookup, so the exception names the first view
         * that is absent; for example, if only content_iv is missing, the message names
         * content_iv.
         */
        var missingId = R.id.collage_template
        val collageTemplate: SquareCollageView? =
            ViewBindings.findChildViewById(view, R.id.collage_template)
        if (collageTemplate != null) {
            missingId = R.id.content_iv
            val contentIv: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.content_iv)
            if (contentIv != null) {
                missingId = R.id.template_cv
                val templateCv: CardView? = ViewBindings.findChildViewById(view, R.id.template_cv)
                if (templateCv != null) {
                    return CollageTemplateViewHolder(
                        BackgroundRowItemBinding(
                            view as ConstraintLayout,
                            collageTemplate,
                            contentIv,
                            templateCv
                        )
                    )
                }
            }
        }
        /**
         * This runs only when a required child is missing; getResourceName turns the numeric id
         * into its resource name for the message.
         */
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = (viewHolder as CollageTemplateViewHolder).binding
        val collageTemplates = dataListLayout[position] as CollageTemplates
        val rootView = viewHolder.itemView.context
        val cardView = holder.rootView as CardView
        // The card color is set on every bind, not only for the selected row, because a recycled
        // holder keeps the color it had for its previous position.
        val color =
            if (selectedPosition == position) R.color.selected_color else R.color.editor_bar_clr
        cardView.setCardBackgroundColor(ContextCompat.getColor(rootView, color))

        if (collageTemplates.templateList is CollageLayout) {
            val contentIv = holder.disable as AppCompatImageView
            val collageTemplate = holder.image as SquareCollageView
            // Both views have their visibility set on each bind, because a recycled holder may
            // last have shown the other kind of item.
            contentIv.visibility = View.GONE
            collageTemplate.visibility = View.VISIBLE
            collageTemplate.setNeedDrawLine(true)
            collageTemplate.setNeedDrawOuterLine(true)
            // Touch is turned off so the preview only displays the layout and taps go to the row's
            // click listener.
            collageTemplate.setTouchEnable(false)
            collageTemplate.setCollageLayout(collageTemplates.templateList as CollageLayout)

            viewHolder.itemView.setOnSingleClickListener {
                val templateList = collageTemplates.templateList
                // Only the numbered slant and straight layouts carry a theme; any other
                // CollageLayout reports 0.
                val theme = when (templateList) {
                    is NumberSlantLayout -> templateList.theme
                    is NumberStraightLayout -> templateList.theme
                    else -> 0
                }
                selectedPosition = position
                // Rebinding every row removes the highlight from the previous card; onItemClick
                // runs afterwards, when the new selection is already stored.
                notifyDataSetChanged()
                onItemClick.invoke(position, collageTemplates, theme)
            }

            // The flag is cleared before the callback, so only the first CollageLayout row bound
            // reports itself, whatever its position; TemplateItem rows neither read nor clear it.
            if (isFirstRun) {
                isFirstRun = false
                val theme = if (collageTemplates.templateList is NumberSlantLayout) {
                    (collageTemplates.templateList as NumberSlantLayout).theme
                } else if (collageTemplates.templateList is NumberStraightLayout) {
                    (collageTemplates.templateList as NumberStraightLayout).theme
                } else {
                    0
                }
                onItemClick.invoke(
                    position,
                    collageTemplates,
                    theme
                )
            }

        } else if (collageTemplates.templateList is TemplateItem) {
            val contentIv = holder.disable as AppCompatImageView
            contentIv.visibility = View.VISIBLE
            (holder.image as SquareCollageView).visibility = View.GONE
            val context = holder.root.context
            val preview = (collageTemplates.templateList as TemplateItem).preview
            // A null or one-character preview loads nothing, so the recycled image view keeps
            // whatever it showed before.
            if (preview != null && preview.length > 1) {
                if (preview.startsWith("http://") || preview.startsWith("https://")) {
                    Glide.with(context)
                        .load(preview)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(contentIv)
                } else if (preview.startsWith("drawable://")) {
                    try {
                        val resId = preview.substring("drawable://".length).toInt()
                        Glide.with(context).load(resId).into(contentIv)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (preview.startsWith("assets://")) {
                    val path = preview.substring("assets://".length)
                    Glide.with(context)
                        .asDrawable()
                        .load(Uri.parse("file:///android_asset/$path"))
                        .signature(ObjectKey(System.currentTimeMillis().toString()))
                        .into(contentIv)
                } else {
                    Glide.with(context)
                        .asDrawable()
                        .load(File(preview))
                        .into(contentIv)
                }
            }
            viewHolder.itemView.setOnSingleClickListener {
                selectedPosition = position
                notifyDataSetChanged()
                // TemplateItem rows always report theme 0.
                onItemClick.invoke(position, collageTemplates, 0)
            }
        }
    }

    override fun getItemCount(): Int {
        return dataListLayout.size
    }
}
