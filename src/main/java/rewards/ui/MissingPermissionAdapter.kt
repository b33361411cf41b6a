/*
 * Lists permission names, one text row each, read straight from the mutable items list. Editing or
 * replacing items sends the adapter no change notice, so callers must notify it themselves. Each
 * holder is built by inflating the row layout, checking for its one required text view, and
 * wrapping both in a LayoutBinding.
 */
package rewards.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import bindings.LayoutBinding
import com.zalnera.wallace.R
import android.view.View
import androidx.viewbinding.ViewBindings

class MissingPermissionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount reads this list, and every bind reads it again, using position as a direct
     * index.
     */
    var items = arrayListOf<String>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MissingPermissionHolder.create(parent)

    /**
     * position must be within items, which holds only while change notices match the edits made to
     * items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MissingPermissionHolder).bindTo(items[position])
    }

    class MissingPermissionHolder(
        val binding: LayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Relies on childView being the text view; create passes tv_permission in that slot.
         */
        fun bindTo(name: String) {
            (binding.childView as TextView).text = name
        }

        companion object {
            fun create(parent: ViewGroup): MissingPermissionHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_missing_permission, parent, false)
                // The row layout's root must be a ConstraintLayout, or this cast throws.
                val rootLayout = view as ConstraintLayout
                val permissionView = ViewBindings.findChildViewById<View>(view, R.id.tv_permission) as TextView?
                if (permissionView == null) {
                    // Fails when the holder is created, before any bind, if the layout lacks
                    // tv_permission.
                    throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(R.id.tv_permission)
                    )
                }
                // The root layout fills both of the first two arguments, and the checked text view
                // fills the third.
                val binding =
                    LayoutBinding(rootLayout, rootLayout, permissionView, 2)
                return MissingPermissionHolder(binding)
            }
        }
    }
}
