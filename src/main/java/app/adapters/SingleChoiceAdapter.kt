/*
 * Renders single-choice survey answers. Each row's check and background come from Answer.isMarked,
 * and a tap passes the Answer to a listener. isDarkTheme, fixed at construction, decides the text
 * colour and check tint. Together with isMarked, it also picks the background drawable. The
 * adapter never changes isMarked or unmarks other answers itself. The listener's owner must update
 * the answers and notify the adapter, so one answer at a time is shown marked.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.Answer
import com.zalnera.wallace.databinding.AdapterSingleChoiceBinding as HeaderBinding
import extensions.setOnClick

/**
 * Defaults to true, which gives the light backgrounds and dark_main text and tint.
 */
class SingleChoiceAdapter(
    private val isDarkTheme: Boolean = true
) : RecyclerView.Adapter<SingleChoiceAdapter.SingleAnswerViewHolder>() {
    var items: ArrayList<Answer> = arrayListOf()
    var listener: OnSingleAnswerClickListener? = null

    interface OnSingleAnswerClickListener {
        fun onAnswerSelected(item: Answer)
    }

    class SingleAnswerViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleAnswerViewHolder {
        val binding = HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SingleAnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SingleAnswerViewHolder, position: Int) {
        val item = items[position]

        with(holder) {
            // subtitleView holds the check state but is made non-interactive, so the row click
            // below is what selects an answer.
            with(binding.subtitleView) {
                isEnabled = false
                isClickable = false
            }

            binding.run {
                // The answer text goes on cardView. backButton only supplies the context for
                // resources in this bind.
                cardView.text = item.answerText
                cardView.setTextColor(
                    ContextCompat.getColor(
                        backButton.context,
                        if (isDarkTheme) R.color.dark_main
                        else R.color.white
                    )
                )
                // Marking changes the background only in the dark-theme branches. When isDarkTheme
                // is false, every row gets survey_selector_background, and only the check state
                // tells marked rows apart.
                titleView.background = when {
                    isDarkTheme && item.isMarked ->
                        ContextCompat.getDrawable(
                            backButton.context,
                            R.drawable.survey_selector_light_background
                        )
                    isDarkTheme && !item.isMarked ->
                        ContextCompat.getDrawable(
                            backButton.context,
                            R.drawable.survey_selector_light_disabled_background
                        )
                    else ->
                        ContextCompat.getDrawable(
                            backButton.context,
                            R.drawable.survey_selector_background
                        )
                }
                // Mirrors isMarked directly, so if several answers are marked, several rows show
                // checked.
                subtitleView.isChecked = item.isMarked
                subtitleView.buttonTintList =
                    ContextCompat.getColorStateList(
                        backButton.context,
                        if (isDarkTheme) R.color.dark_main
                        else R.color.white
                    )
            }

            // Captures the bound Answer rather than its position, so the listener receives that
            // object.
            itemView.setOnClick {
                listener?.onAnswerSelected(item)
            }
        }
    }

    override fun getItemCount() = items.count()
}
