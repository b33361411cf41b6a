/*
 * Lists account counts as plural-formatted labels, highlights the one equal to selectedCount, and
 * reports taps to a listener. It uses the same row layout and the same selection flow as the
 * account list. Writing selectedCount marks the old and the new rows for redraw. onBindViewHolder
 * compares each Int with selectedCount to choose the check state and the white or nickel tint. The
 * selection moves only when the listener's owner writes selectedCount.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.databinding.AdapterSelectorAccountBinding as AccountItemBinding
import extensions.setOnClick

class AccountCountAdapter :
    RecyclerView.Adapter<AccountCountAdapter.CountViewHolder>() {
    /**
     * Plain Int values, so two equal counts are indistinguishable to indexOf and to the checked
     * comparison.
     */
    var items = arrayListOf<Int>()
    var listener: OnCountClickListener? = null

    /**
     * indexOf finds the first row holding the same value. Example: items [1, 2, 5] with 2
     * selected, set to 5: rows 1 and 2 are refreshed and rebind against 5, so row 1 turns
     * unchecked.
     */
    var selectedCount: Int? = null
        set(value) {
            if (value != null) {
                if (field != null) {
                    notifyItemChanged(items.indexOf(field!!))
                    field = null
                }
                field = value
                notifyItemChanged(items.indexOf(field))
            } else {
                if (field != null) {
                    notifyItemChanged(items.indexOf(field!!))
                    field = null
                }
                field = value
            }
        }

    interface OnCountClickListener {
        /**
         * The parameter is nullable, but this adapter only passes values read from items.
         */
        fun onCountClick(item: Int?)
    }

    class CountViewHolder(val binding: AccountItemBinding): RecyclerView.ViewHolder(binding.contextProvider)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CountViewHolder {
        val binding = AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CountViewHolder, position: Int) {
        val item = items[position]
        val isChecked = selectedCount == item

        with(holder) {
            binding.run {
                // The count is passed twice: once to choose the locale's plural form, and once as
                // the format argument placed into that form's text.
                idProvider.text = itemView.context.resources.getQuantityString(
                    R.plurals.accounts_number_plural,
                    item,
                    item
                )

                // Taps are handled on itemView below, not on nameProvider.
                with(nameProvider) {
                    isEnabled = false
                    isClickable = false
                }

                nameProvider.isChecked = isChecked
                nameProvider.buttonTintList = ContextCompat.getColorStateList(
                    contextProvider.context, if (isChecked) R.color.white else R.color.nickel
                )
                idProvider.setTextColor(
                    ContextCompat.getColorStateList(
                    contextProvider.context, if (isChecked)  R.color.white else R.color.nickel
                ))
            }

            // Passes the count stored at the position captured at bind time.
            itemView.setOnClick {
                listener?.onCountClick(items[position])
            }
        }
    }

    override fun getItemCount() = items.count()
}
