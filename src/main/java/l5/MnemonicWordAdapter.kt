/*
 * Draws the numbered slots where the user rebuilds a mnemonic, and fills them one by one. Callers
 * first set status to create all slots, then call addWord for each confirmed word. addWord stores
 * a FILLED_WORD copy at the word's slot and redraws just that cell, while binding picks each
 * cell's look from its status.
 */
package l5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.MnemonicAdapterStatus
import com.zalnera.wallace.data.model.presentation.MnemonicWord

class MnemonicWordAdapter (private val context: Context) : RecyclerView.Adapter<MnemonicWordAdapter.MnemonicWordViewHolder>() {

    /**
     * Replaced as a whole when status is set; addWord only overwrites entries by index and never
     * adds or removes them.
     */
    var words = ArrayList<MnemonicWord>()

    /** The confirmation slots; setting them redraws the grid. */
    var status: List<MnemonicWord>
        get() = words
        set(value) {
            words = ArrayList(value)
            notifyDataSetChanged()
        }

    /** Fills the word's numbered slot (words are confirmed in their order). */
    fun addWord(word: MnemonicWord) {
        // position is 1-based, so a word with position 3 lands at index 2. The slot must already
        // exist from status, because the list is written by index, not grown.
        words[word.position - 1] = word.copy(status = MnemonicAdapterStatus.FILLED_WORD)
        notifyItemChanged(word.position - 1)
    }

    override fun onBindViewHolder(holder: MnemonicWordViewHolder, position: Int) {
        val word = words[position]

        // Pads one-digit numbers to two digits: position 7 shows as "07." and position 12 as
        // "12.".
        val positionStr =
            if (word.position < 10)
                "0" + word.position.toString() + "."
            else
                word.position.toString() + "."
        holder.positionText.text = positionStr

        // NORMAL shows both the number and the word. EMPTY_WORD keeps the word's space but hides
        // it (INVISIBLE), and shows the number in the iron color on the pending background.
        // FILLED_WORD removes the number entirely (GONE) and shows the word in white.
        when (word.status) {
            MnemonicAdapterStatus.NORMAL -> {
                holder.wordText.visibility = View.VISIBLE
                holder.wordText.text = word.word
                holder.wordText.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.positionText.visibility = View.VISIBLE
                holder.container.background = ContextCompat.getDrawable(context, R.drawable.v1_mnemonic_base)
            }
            MnemonicAdapterStatus.EMPTY_WORD -> {
                holder.wordText.visibility = View.INVISIBLE
                holder.positionText.visibility = View.VISIBLE
                holder.positionText.setTextColor(ContextCompat.getColor(context, R.color.iron))
                holder.container.background = ContextCompat.getDrawable(context, R.drawable.v1_mnemonic_pending)
            }
            MnemonicAdapterStatus.FILLED_WORD -> {
                holder.positionText.visibility = View.GONE
                holder.wordText.visibility = View.VISIBLE
                holder.wordText.text = word.word
                holder.wordText.setTextColor(ContextCompat.getColor(context, R.color.white))
                holder.container.background = ContextCompat.getDrawable(context, R.drawable.v1_mnemonic_base)
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MnemonicWordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MnemonicWordViewHolder(inflater.inflate(R.layout.adapter_mnemonic_word, parent, false))
    }

    override fun getItemCount(): Int =
        words.size

    class MnemonicWordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val positionText: TextView = view.findViewById(R.id.tv_word_position)
        val wordText: TextView = view.findViewById(R.id.tv_word)
        val container: ConstraintLayout = view.findViewById(R.id.ll_main_container)
    }
}
