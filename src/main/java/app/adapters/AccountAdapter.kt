/*
 * Shows WAccount rows, highlights the one matching selectedAccount, and reports taps to a
 * listener. A screen fills items and sets listener. Writing selectedAccount asks RecyclerView to
 * redraw the old and the new selected rows. onBindViewHolder then reads selectedAccount to set
 * each row's check state and its white or nickel tint. A tap does not change the selection here;
 * the listener's owner must write selectedAccount for the highlight to move.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.databinding.AdapterSelectorAccountBinding as AccountItemBinding
import extensions.setOnClick

class AccountAdapter :
    RecyclerView.Adapter<AccountAdapter.AccountViewHolder>() {
    var items = ArrayList<WAccount>()

    /**
     * Rows are redrawn on a later bind, which reads the new value, so the old row comes back
     * unchecked. Example: items [A, B, C] with A selected, then set to C: rows 0 and 2 are
     * refreshed and row 0 binds as unchecked. Rows are found with indexOf, which uses equals,
     * while binding matches by accountIndex.
     */
    var selectedAccount: WAccount? = null
        set(value) {
            if (value != null) {
                if (field != null) {
                    notifyItemChanged(items.indexOf(field))
                    field = null
                }
                field = value
                notifyItemChanged(items.indexOf(field))
            } else {
                if (field != null) {
                    notifyItemChanged(items.indexOf(field))
                    field = null
                }
                field = value
            }
        }

    var listener: OnAccountClickListener? = null

    interface OnAccountClickListener {
        fun onAccountClick(item: WAccount)
    }

    class AccountViewHolder(val binding: AccountItemBinding): RecyclerView.ViewHolder(binding.contextProvider)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AccountViewHolder {
        val binding = AccountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = items[position]
        // Matching is by accountIndex, so another WAccount instance with the same index still
        // shows as checked.
        val isChecked = selectedAccount?.accountIndex == item.accountIndex

        with(holder) {
            binding.run {
                idProvider.text = item.getFilterAccountName(contextProvider.context)

                // nameProvider is made non-interactive, so it only displays the check state that
                // this bind sets.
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
                    )
                )
            }

            // The handler reads items at the position captured during this bind and passes that
            // account to the listener.
            itemView.setOnClick {
                listener?.onAccountClick(items[position])
            }
        }
    }

    override fun getItemCount() = items.count()
}
