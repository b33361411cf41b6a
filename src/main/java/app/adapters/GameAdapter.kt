/*
 * Shows games as an icon and a name taken from each Game, and reports taps to an optional
 * listener. submitList passes this adapter, items and the new list to ViewHelpers.update. A null
 * list is passed as an empty one.
 */
package app.adapters

import app.helpers.ViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setDebouncedClick
import app.ui.binding.IconLabelBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.response.Game
import com.squareup.picasso.Picasso

class GameAdapter : RecyclerView.Adapter<GameAdapter.GameViewHolder>() {

    interface OnGameClickListener {
        fun onGameClick(game: Game)
    }

    var listener: OnGameClickListener? = null
    @JvmField val items = ArrayList<Game>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_game, parent, false)

        return GameViewHolder(IconLabelBinding.bind(view))
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val game = items[position]

        // Clips the icon to its view outline, so the cropped image takes the view's shape.
        holder.binding.icon.clipToOutline = true
        // Picasso shows the placeholder while loading, scales the image to game_icon_size on both
        // sides and crops it to fill. The null callback means load results are not observed.
        Picasso.get()
            .load(game.icon)
            .placeholder(R.drawable.ic_avatar_placeholder)
            .resizeDimen(R.dimen.game_icon_size, R.dimen.game_icon_size)
            .centerCrop()
            .into(holder.binding.icon, null)

        holder.binding.label.text = game.name

        holder.itemView.setDebouncedClick { listener?.onGameClick(items[position]) }
    }

    override fun getItemCount() = items.size

    class GameViewHolder(val binding: IconLabelBinding)
        : RecyclerView.ViewHolder(binding.root)

    // Screens hand over the whole new list.
    fun submitList(list: List<Game>?) = ViewHelpers.update(this, items, list.orEmpty())
}
