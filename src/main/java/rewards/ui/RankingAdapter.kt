/*
 * Draws ranking rows, each with an avatar, a position label, a username, a formatted balance, and
 * a background that marks the owner's own row. items is a public mutable list, and nothing in this
 * adapter sends change notifications. A caller that replaces or edits it must notify the adapter
 * itself. onCreateViewHolder checks that five child views exist and wraps them in a
 * FormStateBinding. onBindViewHolder fills them from the RankingItem at the bound position.
 */
package rewards.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FormStateBinding
import app.images.setUsernameAvatar
import app.logging.CurrencyFormatter
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RankingItem
import com.squareup.picasso.Picasso

class RankingAdapter : RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {

    /**
     * Owned and changed by the caller. Its size is the item count, so it must not shrink without a
     * matching notification.
     */
    var items: ArrayList<RankingItem> = arrayListOf()

    override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        with(binding.ivAvatar) {
            // Clips the avatar image to the view's outline shape.
            clipToOutline = true
        }
        val image = item.image
        // With an image, Picasso loads its data with a placeholder, resizes both sides to the same
        // dimension and center-crops it. With no image, the avatar is drawn from the username
        // instead.
        image?.let {
            Picasso.get().load(it.data).apply {
                this.placeholder(R.drawable.ic_avatar_placeholder)
                this.resizeDimen(R.dimen.rra_footer_icon_size, R.dimen.rra_footer_icon_size)
                this.centerCrop()
            }.into(binding.ivAvatar, null)
        } ?: binding.ivAvatar.setUsernameAvatar(item.username)

        // The position number is passed as the format argument of the ranking string resource.
        binding.hintView.text = holder.itemView.resources.getString(R.string.rewards_ranking_position, item.position)
        binding.titleView.text = item.username.value
        (binding.actionView as TextView).text = CurrencyFormatter.formatWithUnit(item.balance)
        // Both branches set a background on every bind, so a recycled row never keeps the owner
        // style from an earlier item.
        binding.formLayout.background = ResourcesCompat.getDrawable(
            holder.itemView.resources,
            if (item.isOwnerPosition) R.drawable.adapter_rewards_ranking_owner else R.drawable.adapter_rewards_ranking_other,
            null
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_rewards_ranking, parent, false)
        val layout = view as ConstraintLayout
        // Look up each required child view; the ID of the first missing one is reported
        var missingId = R.id.g_pos
        // Each lookup sets missingId first, so a failure reports the exact view that was absent.
        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.g_pos)
        if (guideline != null) {
            missingId = R.id.iv_avatar
            val avatarView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_avatar)
            if (avatarView != null) {
                missingId = R.id.tv_name
                val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                if (nameView != null) {
                    missingId = R.id.tv_position
                    val positionView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_position)
                    if (positionView != null) {
                        missingId = R.id.tv_score
                        val scoreView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_score)
                        if (scoreView != null) {
                            // All five views have been found at this point, and the root layout is
                            // passed for two of the binding's parameters.
                            return RankingViewHolder(
                                binding = FormStateBinding(layout, layout, guideline, avatarView, nameView, positionView, scoreView, 0)
                            )
                        }
                    }
                }
            }
        }
        // Thrown when any lookup above returns null, and the message includes that view's resource
        // name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    class RankingViewHolder(val binding: FormStateBinding) : RecyclerView.ViewHolder(binding.rootLayout)

}
