/*
 * Shows the mnemonic words a user can pick from as a grid of cells and reports each pick once.
 * Callers set status to load the words and listener to receive picks. Binding draws each cell from
 * its bottomStatus. A click on a NORMAL cell flips that word to SELECTED, redraws the cell and
 * hands the word to the listener.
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
import com.zalnera.wallace.data.model.presentation.MnemonicSelectableAdapterStatus
import com.zalnera.wallace.data.model.presentation.MnemonicWord
import hb.setOnClick

class MnemonicSelectableWordAdapter(private val context: Context) : RecyclerView.Adapter<MnemonicSelectableWordAdapter.MnemonicSelectableViewHolder>() {
    /**
     * Holds the same MnemonicWord objects that were passed to status, since ArrayList(value)
     * copies only the list, so marking one SELECTED here also changes the caller's object.
     */
    var words = ArrayList<MnemonicWord>()
    var listener: OnWordSelectedListener? = null

    /** The words to pick from; setting them redraws the grid. */
    var status: List<MnemonicWord>
        get() = words
        set(value) {
            words = ArrayList(value)
            notifyDataSetChanged()
        }

    interface OnWordSelectedListener {
        fun onWordSelected(word: MnemonicWord)
    }

    /**
     * NORMAL draws the word on the base background with the position label hidden. SELECTED blanks
     * the text and swaps in the invisible background, leaving an empty gap where the word was.
     */
    override fun onBindViewHolder(holder: MnemonicSelectableViewHolder, position: Int) {
        val word = words[position]
        when (word.bottomStatus) {
            MnemonicSelectableAdapterStatus.NORMAL -> {
                holder.wordText.text = word.word
                holder.positionText.visibility = View.GONE
                holder.container.background = ContextCompat.getDrawable(context, R.drawable.v1_mnemonic_base)
            }
            MnemonicSelectableAdapterStatus.SELECTED -> {
                holder.container.background = ContextCompat.getDrawable(context, R.drawable.v1_mnemonic_invisible)
                holder.wordText.text = ""
            }
            else -> {}
        }


        holder.itemView.setOnClick {
            // A pick needs both a listener and a word that is still NORMAL, so a cell that was
            // already chosen cannot be sent twice.
            if (listener != null && words[position].bottomStatus == MnemonicSelectableAdapterStatus.NORMAL) {
                words[position].bottomStatus = MnemonicSelectableAdapterStatus.SELECTED
                notifyItemChanged(position)
                listener!!.onWordSelected(words[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MnemonicSelectableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MnemonicSelectableViewHolder(inflater.inflate(R.layout.adapter_mnemonic_word, parent, false))
    }

    override fun getItemCount(): Int = words.size

    class MnemonicSelectableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val positionText: TextView = view.findViewById(R.id.tv_word_position)
        val wordText: TextView = view.findViewById(R.id.tv_word)
        val container: ConstraintLayout = view.findViewById(R.id.ll_main_container)
    }
}
