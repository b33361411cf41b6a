/*
 * Renders survey answers where each row's mark comes straight from Answer.isMarked. Taps go to a
 * listener with the Answer object. isDarkTheme, fixed at construction, picks the row background,
 * text colour and check tint. The adapter never changes isMarked itself. The listener's owner must
 * update the answers and notify the adapter before a mark appears or disappears.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.Answer
import extensions.setOnClick
import ui.AnswerItemBinding

/**
 * Defaults to true; the name is used as given, and when true the rows get the light backgrounds
 * and dark_main text.
 */
class MultipleChoiceAdapter(
    private val isDarkTheme: Boolean = true
) :
    RecyclerView.Adapter<MultipleChoiceAdapter.AnswerViewHolder>() {
    var items: ArrayList<Answer> = arrayListOf()
    var listener: OnAnswerClickListener? = null

    interface OnAnswerClickListener {
        fun onAnswerClick(item: Answer)
    }

    class AnswerViewHolder(val binding: AnswerItemBinding) :
        RecyclerView.ViewHolder(binding.layout)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AnswerViewHolder {
        val binding = AnswerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AnswerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val item = items[position]

        with(holder) {
            with(binding.root) {
                // Only the dark-theme branches depend on isMarked. When isDarkTheme is false,
                // every row gets survey_selector_background whether or not it is marked.
                background = when {
                    isDarkTheme && item.isMarked ->
                        ContextCompat.getDrawable(binding.layout.context, R.drawable.survey_selector_light_background)
                    isDarkTheme && !item.isMarked ->
                        ContextCompat.getDrawable(binding.layout.context, R.drawable.survey_selector_light_disabled_background)
                    else ->
                        ContextCompat.getDrawable(binding.layout.context, R.drawable.survey_selector_background)
                }
            }

            // The check box is disabled and not clickable, so it only mirrors isMarked and the row
            // click below is the one way to choose.
            with(binding.checkBox) {
                isEnabled = false
                isClickable = false
            }

            with(binding.answerText) {
                text = item.answerText
                // Text and tint follow the theme only, not the mark, so marked and unmarked rows
                // differ only by background and check state.
                setTextColor(ContextCompat.getColor(binding.layout.context, if (isDarkTheme) R.color.dark_main else  R.color.white))
            }

            with(binding.checkBox) {
                isChecked = item.isMarked
                buttonTintList = ContextCompat.getColorStateList(binding.layout.context,  if (isDarkTheme) R.color.dark_main else R.color.white)
            }

            // Captures the Answer itself rather than the position, so the listener gets the object
            // bound here.
            itemView.setOnClick {
                listener?.onAnswerClick(item)
            }
        }
    }

    override fun getItemCount() = items.count()
}
