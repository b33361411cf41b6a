package app.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays a list out vertically, one row under another, as the onboarding's account list shows. */
fun RecyclerView.setUp(context: Context) {
    layoutManager = LinearLayoutManager(context)
}
