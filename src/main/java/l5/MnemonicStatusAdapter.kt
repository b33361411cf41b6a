package l5

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.presentation.MnemonicWord

/**
 * The grid that shows the new mnemonic's words with their numbers; setting the words redraws it.
 */
class MnemonicStatusAdapter(private val context: Context) : RecyclerView.Adapter<MnemonicWordAdapter.MnemonicWordViewHolder>() {
    var words: List<MnemonicWord> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: MnemonicWordAdapter.MnemonicWordViewHolder, position: Int) {
        val word = words[position]
        holder.positionText.text = (if (word.position < 10) "0" else "") + word.position + "."
        holder.wordText.text = word.word
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MnemonicWordAdapter.MnemonicWordViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_mnemonic_word, parent, false)
        )

    override fun getItemCount(): Int = words.size
}
