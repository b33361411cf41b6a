/*
 * Shows WTransaction items from its transactions list as inflated AdapterTransactionBinding rows
 * in a RecyclerView. onBindViewHolder formats the timestamp and fiat price, picks a type icon for
 * a Picasso request, and fills amounts, labels and colors by transaction type, with swap rows
 * showing both sides. Row clicks go to the optional clickListener. New data comes in through
 * setTransactions or its alias submitList.
 */
package balance.adapter

import app.util.replaceItems as updateItems
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.logging.CurrencyFormatter
import app.ui.binding.AdapterTransactionBinding
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.TransactionType
import com.zalnera.wallace.data.model.WCurrency
import com.zalnera.wallace.data.model.WTransaction
import androidx.core.content.ContextCompat
import dates.formatDate
import views.setClickAction
import com.squareup.picasso.Picasso
import java.math.BigInteger

class TransactionAdapter : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    /**
     * Backing list read by getItemCount, onBindViewHolder and each row's click handler.
     */
    var transactions = ArrayList<WTransaction>()

    /**
     * Each holder looks up the sent and received colors once from its row's context, and every
     * later bind reuses them.
     */
    class TransactionViewHolder(val binding: AdapterTransactionBinding) : RecyclerView.ViewHolder(binding.root) {
        val sentColor = ContextCompat.getColor(binding.root.context, R.color.pomegranate)
        val receivedColor = ContextCompat.getColor(binding.root.context, R.color.summer_blue)
    }

    interface OnItemClickListener {
        fun onItemClick(transaction: WTransaction)
    }

    /**
     * While this is null, the click handler set in onBindViewHolder does nothing.
     */
    var clickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return transactions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(AdapterTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = transactions[position]
        val context = holder.itemView.context

        // An empty timestamp or the "--" marker is shown as is. Anything else goes through toLong,
        // so it must be numeric text or the bind throws.
        if (transaction.timestamp.isNotEmpty() && transaction.timestamp != "--") {
            holder.binding.tvTimestamp.text = transaction.timestamp.toLong().formatDate("d MMM yy - HH:mm")
        } else {
            holder.binding.tvTimestamp.text = transaction.timestamp
        }

        if (transaction.price.isNotEmpty() && transaction.price != "--") {
            val amount = CurrencyFormatter.formatAmountWithOptions(BigInteger(transaction.amount), WCurrency(currencySymbol = transaction.symbol, decimalNumber = transaction.decimalNumber), false, 6).toDouble()
            holder.binding.tvFiatPrice.text = CurrencyFormatter.formatFiatPrice(amount, transaction.price)
        } else {
            holder.binding.tvFiatPrice.text = transaction.price
        }

        //Transaction IconView
        val loader = Picasso.get().load("EMPTY")
        // SEND and CLAIM have their own icons, and every other type, SWAP included, uses the swap
        // icon.
        val id = when (transaction.transactionType) {
            TransactionType.SEND -> R.drawable.ic_sent_transaction_v1
            TransactionType.CLAIM -> R.drawable.ic_receive_transaction_v1
            else -> R.drawable.ic_swap_transaction_v1
        }

        // The chosen drawable is the request's placeholder, sized to ta_icon_size on both sides
        // and center-cropped.
        loader.placeholder(id)
        loader.resizeDimen(R.dimen.ta_icon_size, R.dimen.ta_icon_size)
        loader.centerCrop()
        loader.into(holder.binding.ivTransactionTypeIcon, null)

        // A type other than these three matches no branch, so a recycled holder keeps the amount,
        // label and colors of its previous row.
        when (transaction.transactionType) {
            TransactionType.SEND -> {
                holder.binding.tvCurrencyAmount.text = CurrencyFormatter.formatAmountWithOptions(BigInteger(transaction.amount), WCurrency(currencySymbol = transaction.symbol, decimalNumber = transaction.decimalNumber), true, 6)
                holder.binding.tvTransactionType.text = context.getString(R.string.activity_screen_transaction_send)
                holder.binding.tvCurrencyAmount.setTextColor(holder.sentColor)
                holder.binding.tvFiatPrice.setTextColor(holder.sentColor)
            }
            TransactionType.CLAIM -> {
                holder.binding.tvCurrencyAmount.text = CurrencyFormatter.formatAmountWithOptions(BigInteger(transaction.amount), WCurrency(currencySymbol = transaction.symbol, decimalNumber = transaction.decimalNumber), true, 6)
                holder.binding.tvTransactionType.text = context.getString(R.string.activity_screen_transaction_claim)
                holder.binding.tvCurrencyAmount.setTextColor(holder.receivedColor)
                holder.binding.tvFiatPrice.setTextColor(holder.receivedColor)
            }
            TransactionType.SWAP -> {
                // The source amount goes in the type label, using fromSwapSymbol with the
                // transaction's decimalNumber.
                holder.binding.tvTransactionType.text = CurrencyFormatter.formatAmountWithOptions(BigInteger(transaction.amount), WCurrency(currencySymbol = transaction.fromSwapSymbol, decimalNumber = transaction.decimalNumber), true, 6)
                // A decimalNumberTo of -1 or an amountTo of "-1" is treated as a missing target
                // side, so "--" is shown and amountTo is never parsed.
                if (transaction.decimalNumberTo == -1 || transaction.amountTo == "-1") {
                    holder.binding.tvCurrencyAmount.text = "--"
                } else {
                    holder.binding.tvCurrencyAmount.text = CurrencyFormatter.formatAmountWithOptions(BigInteger(transaction.amountTo), WCurrency(currencySymbol = transaction.toSwapSymbol, decimalNumber = transaction.decimalNumberTo), true, 6)
                }
                holder.binding.tvCurrencyAmount.setTextColor(holder.receivedColor)
                holder.binding.tvFiatPrice.setTextColor(holder.receivedColor)
            }
        }

        // The handler is replaced on every bind and reads the item at the position captured here.
        setClickAction(holder.itemView) {
            clickListener?.onItemClick(transactions[position])
        }
    }

    fun setTransactions(data: List<WTransaction>) {
        updateItems(this, transactions, data)
    }

    // The name the history screen uses for setTransactions.
    fun submitList(data: List<WTransaction>) = setTransactions(data)
}
