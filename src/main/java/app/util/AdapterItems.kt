package app.util

import androidx.recyclerview.widget.RecyclerView
import app.helpers.ViewHelpers

/**
 * The name the balance adapters use for ViewHelpers.update. Their rows sit in a mutable list they
 * expose as List, so it is updated in place.
 */
@Suppress("UNCHECKED_CAST")
fun <T> replaceItems(adapter: RecyclerView.Adapter<*>, items: List<T>, newItems: List<T>) =
    ViewHelpers.update(adapter, items as MutableList<T>, newItems)
