/*
 * A ConstraintLayout that inflates a layout with an input field (divider), a title label
 * (errorView), a button (titleView) and two more labels, and styles them from XML attributes read
 * once at construction. Each edit in the input field reaches the InputListener through this view's
 * own TextWatcher callbacks. Button clicks are routed through a DoubleInputClickAction built from
 * this view. setError switches colors and backgrounds between the error and normal looks, using
 * the light-mode flag, and restores the stored title when the error is cleared.
 */
package com.zalnera.wallace.presentation.widget

import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.zalnera.wallace.R
import com.zalnera.wallace.databinding.WallaceDoubleInputBarLayoutBinding as FormStateBinding
import extensions.setClickAction
import app.search.widget.DoubleInputClickAction
import com.zalnera.wallace.R.styleable as WallaceStyleable

class WallaceDoubleInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), TextWatcher {
    /**
     * Assigned in init right after inflation, before any method can reach it.
     */
    private lateinit var binding: FormStateBinding
    var mTitle: String = ""
    var mButtonText: String = ""
    var mLightMode: Boolean = false
    var mIsTitleVisible: Boolean = true
    /**
     * While null, text changes are simply dropped.
     */
    var mListener: InputListener? = null
    var mPlaceholder:String = ""
    companion object {
        /**
         * Attributes are read by position from this base: offset 0 gives button text, 1 light
         * mode, 2 placeholder, 3 title and 4 title visibility.
         */
        const val DEFAULT_INDEX = 0
    }

    init {
        // Inflated without attaching and then added by hand, so the bound root is the inflated
        // view itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.wallace_double_input_bar_layout, this, false
        )
        addView(view)
        binding = FormStateBinding.bind(view)

        val typedArray = getContext().obtainStyledAttributes(attrs, WallaceStyleable.WallaceDoubleInputField)
        mButtonText = typedArray.getString(DEFAULT_INDEX) ?: ""
        mTitle = typedArray.getString(DEFAULT_INDEX + 3) ?: ""
        mPlaceholder = typedArray.getString(DEFAULT_INDEX + 2) ?: ""
        mLightMode = typedArray.getBoolean(DEFAULT_INDEX +1, false)
        mIsTitleVisible = typedArray.getBoolean(DEFAULT_INDEX + 4, true)
        // The array goes back to the pool here, so every attribute must be read before this line.
        typedArray.recycle()
        if (mLightMode) {
            binding.formLayout.background = ContextCompat.getDrawable(
                context,
                R.drawable.swap_field_edit_text_light_background
            )
            binding.divider.setTextColor(
                ContextCompat.getColor(context, R.color.dark_main)
            )
            binding.errorView.setTextColor(
                ContextCompat.getColor(context, R.color.dark_main)
            )
            // The textCursorDrawable setter exists only from API 29, so older devices keep the
            // default cursor in light mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                binding.divider.textCursorDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.wallace_field_text_cursor_dark
                )
            }
            binding.errorView.typeface = ResourcesCompat.getFont(
                context,
                R.font.grotesk_md
            )
        }

        if (mPlaceholder.isNotEmpty()) {
            binding.divider.hint = mPlaceholder
        }
        binding.errorView.text = mTitle
        binding.errorView.isVisible = mIsTitleVisible
        // An empty button text from attributes hides the button for good unless setButtonText
        // later gets non-empty text.
        if (mButtonText.isNotEmpty()) {
            binding.titleView.text = mButtonText
        } else {
            binding.titleView.isVisible = false
        }

        // Because this is registered as the watcher, programmatic changes such as setInputText
        // also notify the listener.
        binding.divider.addTextChangedListener(this)

        binding.titleView.setClickAction(DoubleInputClickAction(this))
    }

    fun setInteractive(interactive: Boolean) {
        binding.titleView.isClickable = interactive
        binding.divider.isEnabled = interactive
    }

    /**
     * Empty text falls back to the attribute text, and the button is hidden only when both are
     * empty. For example, "" with mButtonText "Max" shows "Max".
     */
    fun setButtonText(text: String) {
        if (text.isNotEmpty()) {
            binding.titleView.isVisible = true
        } else if (mButtonText.isEmpty())
            binding.titleView.isVisible = false
        binding.titleView.text = text.ifEmpty { mButtonText }
    }

    /**
     * A null resource id clears the error.
     */
    fun setError(@StringRes title: Int?) {
        setError(title?.let{resources.getString(it)})
    }

    fun setTitle(title: String) {
        this.mTitle = title
        binding.errorView.text = this.mTitle
    }

    /**
     * Clearing first means the listener gets two calls, first with "" and then with newText;
     * moveToEnd puts the cursor after the last character.
     */
    fun setInputText(newText: CharSequence, moveToEnd: Boolean) {
        binding.divider.setText("")
        binding.divider.setText(newText)
        if(moveToEnd)
            binding.divider.setSelection(newText.length)
    }

    fun setError(title: String?) {
        // Null and "" both count as no error, so either one restores the normal look.
        val hasError = !title.isNullOrEmpty()

        // Picks one of four backgrounds from error × light mode.
        val backgroundResId =
            if (hasError) if (mLightMode) R.drawable.dropdown_v1_outlined_field_soda_light_background else R.drawable.dropdown_v1_outlined_field_soda_background
            else if (mLightMode) R.drawable.swap_field_edit_text_light_background else R.drawable.swap_field_edit_text_background
        binding.formLayout.background = ContextCompat.getDrawable(
            context,
            backgroundResId
        )
        binding.divider.requestLayout()

        val textColorResId =
            if (hasError) R.color.orange_soda_main else if (mLightMode) R.color.dark_main else R.color.white
        binding.divider.setTextColor(ContextCompat.getColor(context, textColorResId))
        binding.actionView.setTextColor(ContextCompat.getColor(context, textColorResId))

        val hintTextColorResId =
            if (hasError) R.color.orange_soda_main else if (mLightMode) R.color.dark_main else R.color.nickel
        binding.errorView.setTextColor(ContextCompat.getColor(context, hintTextColorResId))

        if (hasError) {
            binding.errorView.text = title
            binding.errorView.visibility = View.VISIBLE
        } else {
            // Restores the stored title and its visibility from attributes, so a title changed
            // during an error must go through setTitle to survive.
            binding.errorView.text = this.mTitle
            binding.errorView.visibility = if (mIsTitleVisible) View.VISIBLE else View.GONE
        }
        // The button color ignores light mode; it is white unless there is an error.
        binding.titleView.setTextColor(ContextCompat.getColor(context,
            if(hasError) R.color.orange_soda_main else R.color.white))
    }

    override fun beforeTextChanged(arg: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(arg: CharSequence?, start: Int, before: Int, count: Int) {
        mListener?.onInputChanged(arg.toString())
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    /**
     * Unlike setInteractive, this leaves the button clickable.
     */
    fun setEditTextEnabled(enable: Boolean) {
        binding.divider.isEnabled = enable
    }

    fun setSecondaryTitle(newValue: String) {
        binding.hintView.text = newValue
    }

    fun setSubtitleValue(newValue: String) {
        binding.actionView.text = newValue
    }

    fun setWallaceInputListener(listener: InputListener?) {
        this.mListener = listener
    }

    /**
     * onInputChanged receives the full current text after each change.
     */
    interface InputListener {
        fun onInputChanged(newString: String)
        fun onActionClicked()
    }


}
