/*
 * A search bar that starts as tappable collapsed text and opens through a debounced toggle action
 * built around this view. Text changes flow through onTextChanged. It keeps the current query,
 * shows the close button only while the query is non-empty, and hands the query to the
 * SearchListener. The width fields are public so the toggle action can store its measurements
 * there.
 */
package com.zalnera.wallace.presentation.widget

import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.wallace.R

import app.ui.binding.SearchBarBinding

import app.util.DebouncedClickListener
import app.search.widget.SearchToggleAction

class WallaceSearchField(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), TextWatcher {
    lateinit var binding: SearchBarBinding

    // UI State
    var isExpanded = false

    // Display & size
    var displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
    private var lastWidth: Int = -1
    private var lastHeight: Int = -1
    // The bar's collapsed and expanded widths, measured on the first animated toggle
    // (app.search.widget.SearchToggleAction); -1 until then.
    var collapsedWidth: Int = -1
    var expandedWidth: Int = -1

    /**
     * Can be assigned directly or through setSearchTextWatcherListener. While it is null, text
     * changes update only the view.
     */
    var searchListener: SearchListener? = null
    /**
     * The last text seen by onTextChanged; it starts empty.
     */
    var query = ""

    var isSearchEnabled = true

    interface SearchListener {
        fun onQueryChanged(query: String)
        fun onExpandedChanged(isExpanded: Boolean)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.wallace_search_bar_layout, this, false)
        addView(view)
        binding = SearchBarBinding.bind(view)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.WallaceSearchField)
        attributes.recycle()

        // The full toggle: it animates the bar and gives its clear and close buttons their taps.
        binding.collapsedSearchText.setOnClickListener(DebouncedClickListener(300L, SearchToggleAction(this)))

    }

    private fun updateViews() {
        if (isExpanded) {
            binding.llContainer.visibility = View.VISIBLE
            binding.searchEdittext.requestFocus()
        } else {
            binding.llContainer.visibility = View.GONE
            binding.searchEdittext.setText("")
        }
        searchListener?.onExpandedChanged(isExpanded)
    }

    /**
     * Deleting the last character hides the close button again. The listener is called after the
     * button is updated.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        query = s.toString()

        if (query.isNotEmpty()) {
            binding.closeSearchBarButton.visibility = View.VISIBLE
        } else {
            binding.closeSearchBarButton.visibility = View.GONE
        }

        searchListener?.onQueryChanged(query)
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    fun setSearchTextWatcherListener(listener: SearchListener) {
        searchListener = listener
    }


    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
