/*
 * Lists search suggestions as text rows and colours the first case-insensitive occurrence of
 * subString in each. Clicking a row saves the term to recents through the listener's fragment view
 * model. When the host is MainActivity it also logs a category event, and it then navigates from
 * the search screen to the frame results for that term. subString must be set before binding for
 * the highlight to apply, and addList replaces the whole list.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.search.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivatec.newtruelovebyfahad.ui.activities.main.FrameObject
import com.brivatec.newtruelovebyfahad.ui.activities.main.MainActivity
import com.brivatec.newtruelovebyfahad.ui.fragments.search.SearchClickListener
import com.brivatec.newtruelovebyfahad.ui.fragments.search.SearchFragmentDirections
import com.project.common.utils.getEventCategoryName
import com.project.common.utils.navigateFragment
import com.brivatec.newtruelovebyfahad.utils.setSingleClickListener
import com.normelia.collagemaker.photoeffects.photoeditor.R

class SearchRecyclerAdapter(
    val listener: SearchClickListener
) : RecyclerView.Adapter<SearchRecyclerAdapter.ViewHolder>() {

    /**
     * Suggestion strings in display order, replaced as a whole by addList.
     */
    val myList = ArrayList<String>()
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    @SuppressLint("NotifyDataSetChanged", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        with(holder) {
            runCatching {
                if (i >= myList.size || i < 0) return@runCatching
                val item: String = myList[i]
                // This plain text is at once replaced by the spanned version from
                // highlightSubstring.
                search.text = item
                highlightSubstring(search, item)
                itemView.setSingleClickListener{
                    // The click uses the position captured at bind time and re-checks it, because
                    // addList may have changed the list since binding.
                    if (i >= myList.size || i < 0) return@setSingleClickListener
                    val searchedText = myList[i]
                    listener.fragment.searchViewModel.addToRecent(searchedText)
                    val activity = listener.fragment.activity
                     if (activity != null) {
                         // Only a MainActivity host reports the category event; the other
                         // FrameObject arguments are fixed values, with the term's category name
                         // in third place.
                         if (activity is MainActivity) {

                             MainActivity.eventForCategoryClick(
                                 FrameObject(
                                     "search",
                                     "",
                                     searchedText.getEventCategoryName(),
                                     "search",
                                     2019
                                 )
                             )

                         }
                     }
                    // Navigation runs whether or not the event was logged, and is skipped when the
                    // fragment has no activity.
                    listener.fragment.activity?.navigateFragment(
                        navDirections = SearchFragmentDirections.actionSearchFragmentToSearchFrameFragment(
                            searchedText
                        ),
                        destinationId = R.id.searchFragment
                    )
                    }
           }
        }
    }

    /**
     * Colours the first case-insensitive match of subString. For example, "Birthday" with
     * subString "day" starts at index 5 and colours characters 5–7, because the end index 8 is
     * exclusive. An empty subString matches at 0 with zero length, so nothing is coloured.
     */
    fun highlightSubstring(textView: TextView, text: String) {
        try {
            val spannableString = SpannableString(text)
            val startIndexOfLink = text.indexOf(subString, ignoreCase = true)
            if (startIndexOfLink >= 0) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#3A55FF")),
                    startIndexOfLink,
                    startIndexOfLink + subString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textView.text = spannableString
        } catch (e: Exception) {
            // On failure the error is logged and the TextView keeps the plain text set before the
            // call.
            Log.e("error", "highlightSubstring: ", e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.search_recycler_item, parent, false)
        return ViewHolder(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addList(newMediaList: List<String>) {
        // Unlike the frame adapter, the list is swapped before both notifications; either way,
        // every row is rebound.
        val prevSize = myList.size
        myList.clear()
        myList.addAll(newMediaList)
        notifyItemRangeRemoved(0, prevSize)
        notifyItemRangeInserted(0, newMediaList.size)
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    /**
     * The query text used for highlighting; changing it does not refresh rows that are already
     * bound.
     */
    var subString = ""
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val search: TextView = view.findViewById(R.id.search)

    }


}
