/*
 * Shows news items with a thumbnail loaded by Picasso, a description stripped of markup, and a
 * publication date. Taps go to a listener. Screens replace the content through submitList, which
 * hands items and the new list to ViewHelpers.update. Each row's elevation falls with its
 * position, so rows stack downward.
 */
package app.adapters

import app.helpers.ViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.data.model.response.News
import com.squareup.picasso.Picasso
import app.ui.binding.NewsItemBinding
import extensions.setOnClick

class NewsAdapter: RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {
    /**
     * Exposed as a plain Java field and passed to ViewHelpers.update by submitList.
     */
    @JvmField var items: ArrayList<News> = arrayListOf()
    var listener: OnNewsClickListener? = null

    interface OnNewsClickListener {
        fun onNewsClick(item: News)
    }

    class NewsViewHolder(val binding: NewsItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewsViewHolder {
        val binding = NewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = items[position]

        with(holder) {
            binding.run {
                // centerCrop together with fit scales the image to the thumbnail view's size and
                // crops the overflow; no callback is passed to into.
                val request = Picasso.get().load(item.thumbnail)
                request.centerCrop()
                request.fit()
                request.into(thumbnail, null)

                // Example: "<b>Hi</b>\nthere" becomes "Hithere", because the non-greedy pattern
                // removes each tag separately and the newline is dropped.
                description.text = item.description
                    .replace("<.+?>".toRegex(), "") //remove tags
                    .replace("<p>.+?</p>".toRegex(), "")
                    .replace("\n", "")

                pubDate.text = item.pubDate
            }

            itemView.setOnClick {
                listener?.onNewsClick(items[position])
            }

            // each item sits beneath the one above it
            itemView.elevation = -position.toFloat()
        }
    }

    override fun getItemCount() = items.count()

    // Screens hand over the whole new list.
    fun submitList(list: List<News>?) = ViewHelpers.update(this, items, list.orEmpty())
}
