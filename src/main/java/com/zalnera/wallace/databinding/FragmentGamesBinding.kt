package com.zalnera.wallace.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.zalnera.wallace.R

/**
 * Binding of layout/fragment_games, as view binding generates it: one field per view with an id.
 */
class FragmentGamesBinding private constructor(
    override val root: ConstraintLayout,
    @JvmField val wfSearch: EditText,
    @JvmField val loadingView: ProgressBar,
    @JvmField val gamesRecyclerview: RecyclerView,
    @JvmField val tvEmptyView: TextView,
) : ViewBinding {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentGamesBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentGamesBinding {
            val root = inflater.inflate(R.layout.fragment_games, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentGamesBinding {
            var id = R.id.wf_search
            run {
                val wfSearch = ViewBindings.findChildViewById<EditText>(rootView, id) ?: return@run
                id = R.id.loading_view
                val loadingView = ViewBindings.findChildViewById<ProgressBar>(rootView, id) ?: return@run
                id = R.id.games_recyclerview
                val gamesRecyclerview = ViewBindings.findChildViewById<RecyclerView>(rootView, id) ?: return@run
                id = R.id.tv_empty_view
                val tvEmptyView = ViewBindings.findChildViewById<TextView>(rootView, id) ?: return@run
                return FragmentGamesBinding(rootView as ConstraintLayout, wfSearch, loadingView, gamesRecyclerview, tvEmptyView)
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
