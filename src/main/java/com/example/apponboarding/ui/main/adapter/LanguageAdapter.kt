/*
 * Shows each Language as a row with its flag and name, and the row's selected state mirrors
 * isSelected. A click sets isSelected on the shared list items so that only the clicked one is
 * true, redraws only the rows that changed, then calls onLanguageClick. selectedLanguage scans the
 * same list, so a caller reads the tick from the very objects this adapter changes.
 */
package com.example.apponboarding.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.apponboarding.domain.Language
import com.normelia.collagemaker.photoeffects.photoeditor.R

/** The language list: a tap ticks that language (and only it) and reports it. */
class LanguageAdapter(
    private val languages: List<Language>,
    private val onLanguageClick: (Language) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.language_icon)
        val name: TextView = view.findViewById(R.id.language_name)
    }

    /** The ticked language, if any. */
    val selectedLanguage: Language? get() = languages.firstOrNull { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = languages[position]
        holder.icon.setImageResource(language.languageImage)
        holder.name.text = language.languageName
        // Rebound on each notifyItemChanged, so the row's selected state keeps following the flag.
        holder.itemView.isSelected = language.isSelected
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind, because rows can
            // move after binding; NO_POSITION means the holder is no longer bound, and the click
            // is ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            languages.forEachIndexed { i, item ->
                if (item.isSelected != (i == index)) {
                    item.isSelected = i == index
                    notifyItemChanged(i)
                }
            }
            onLanguageClick(languages[index])
        }
    }
}
