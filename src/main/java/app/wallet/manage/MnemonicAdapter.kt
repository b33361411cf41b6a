/*
 * Shows mnemonic words in a RecyclerView, each cell holding its position number and a word styled
 * by its status. The words list is a public field that callers fill or replace. The adapter never
 * notifies itself, so changes show only after the caller calls a notify method. Each view holder
 * keeps the layout's original text colors and background from creation, so a NORMAL cell can
 * restore them after a recycled view was styled as FILLED_WORD.
 */
package app.wallet.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.MnemonicAdapterStatus
import com.zalnera.wallace.data.model.presentation.MnemonicWord

class MnemonicAdapter(
    private val context: Context
) : RecyclerView.Adapter<MnemonicAdapter.MnemonicWordViewHolder>() {

    @JvmField var words: ArrayList<MnemonicWord> = ArrayList()

    override fun onBindViewHolder(holder: MnemonicWordViewHolder, position: Int) {
        // Inside run, this is the MnemonicWord, so this.position is the word's stored number and
        // not the adapter position argument.
        words.get(position).run {
            holder.positionView.text = this.position.toString()

            // set display status.
            context.let { ctx ->
                when (this.status) {

              	    // Both visible branches set visibility back to VISIBLE, so a cell hidden by
              	    // EMPTY_WORD shows again when it is rebound.
              	    MnemonicAdapterStatus.NORMAL -> {
                        holder.wordView.visibility = View.VISIBLE
                        holder.wordView.text = this.word
                        holder.wordView.setTextColor(holder.defaultTextColors)
                        holder.containerView.background = holder.defaultBackground
                    }

                    MnemonicAdapterStatus.FILLED_WORD -> {
                        holder.wordView.visibility = View.VISIBLE
                        holder.wordView.text = this.word
                        holder.wordView.setTextColor(ContextCompat.getColor(ctx, R.color.white))
                        holder.containerView.background =
                            ContextCompat.getDrawable(
                                ctx,
                                R.drawable.mnemonic_white_background
                            )
                    }

                    // Only visibility changes here. The text, color and background stay as the
                    // recycled view last had them.
                    MnemonicAdapterStatus.EMPTY_WORD -> {
                        holder.wordView.visibility = View.INVISIBLE
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MnemonicWordViewHolder {
        return MnemonicWordViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_display_mnemonic_word, parent, false)
        )
    }

    override fun getItemCount(): Int = words.size


    class MnemonicWordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val positionView = itemView.findViewById<View>(R.id.tv_word_position) as TextView
        val wordView = itemView.findViewById<View>(R.id.tv_word) as TextView
        val containerView = itemView.findViewById<View>(R.id.ll_main_container) as LinearLayout
        val defaultTextColors = wordView.textColors
        val defaultBackground = containerView.background
    }
}
