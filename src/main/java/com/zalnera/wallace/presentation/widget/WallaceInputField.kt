/*
 * A labelled text field inflated from a layout and set up once from XML attributes: an optional
 * action icon, a title, a hint, a length cap and a multi-line mode. The view is its edit text's
 * TextWatcher and passes each edit, and each debounced tap on the icon, to the current
 * InputListener. The listener is looked up at call time, so it can be set after construction. The
 * title line also serves as the error line: setError swaps the background and colours and shows
 * the message, and clearing it brings back the title.
 */
package com.zalnera.wallace.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.zalnera.wallace.R

import databinding.InputFieldBinding

import extensions.setDebouncedClickListener

import app.util.ScrollOnFocusListener

open class WallaceInputField(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), TextWatcher {
    lateinit var binding: InputFieldBinding

    var mIcon: Drawable? = null
    var mTitle: String = ""
    var mPlaceholder: String = ""
    var mListener: InputListener? = null
    /**
     * Kept so that clearing an error restores the title's visibility from XML instead of leaving
     * it shown.
     */
    var mIsTitleVisible: Boolean = true

    // Hosts override the calls they need: the action icon's tap, every edit, the end of editing.
    interface InputListener {
        fun onActionClicked() {}
        fun onTextChanged(value: String) {}
        fun onEditingFinished() {}
    }

    init {
        // Inflated without attaching and then added by hand, so the binding wraps the layout's own
        // root, which sits as a child of this view.
        val view = LayoutInflater.from(context).inflate(R.layout.wallace_input_bar_layout, this, false)
        addView(view)
        binding = InputFieldBinding.bind(view)

        // Recoger parámetros
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.WallaceInputField)
        // Values are read by index into the R.styleable.WallaceInputField array. Each has a
        // fallback when absent: no icon, empty title and hint, title shown, no length cap, single
        // line.
        mIcon = attributes.getDrawable(0)
        mTitle = attributes.getString(4) ?: ""
        mPlaceholder = attributes.getString(3) ?: ""
        mIsTitleVisible = attributes.getBoolean(5, true)
        val maxLength = attributes.getInteger(1, DEFAULT_VALUE)
        val multiline = attributes.getBoolean(2, false)

        // Recycled only after every value has been copied out, since a TypedArray must not be read
        // after recycle.
        attributes.recycle()

        // Configurar estados iniciales
        if (mPlaceholder.isNotEmpty()) {
            binding.inputFieldEdittext.hint = mPlaceholder
        }

        binding.tvTitleOrError.text = mTitle
        binding.tvTitleOrError.visibility = if (mIsTitleVisible) View.VISIBLE else View.GONE

        val icon = mIcon
        if (icon != null) {
            setIcon(icon)
            // The listener is read on each tap, so one set after construction still receives it.
            binding.ivActionIcon.setDebouncedClickListener {
                mListener?.onActionClicked()
            }
        } else {
            binding.ivActionIcon.visibility = View.GONE
        }

        // Configurar longitud máxima
        if (maxLength > 0) {
            binding.inputFieldEdittext.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        binding.inputFieldEdittext.addTextChangedListener(this)

        // Configurar multilínea
        if (multiline) {
            // Only the later inputType assignment stays: class text plus the multi-line flag.
            // IME_FLAG_NO_ENTER_ACTION makes the Enter key insert a new line instead of firing an
            // editor action.
            binding.inputFieldEdittext.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
            binding.inputFieldEdittext.isSingleLine = false
            binding.inputFieldEdittext.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
            binding.inputFieldEdittext.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            // setLines(1) fixes both the minimum and maximum at one line. Raising maxLines to 5
            // afterwards lets the box start one line tall and grow to five, after which the text
            // scrolls inside it.
            binding.inputFieldEdittext.setLines(1)
            binding.inputFieldEdittext.maxLines = 5
            binding.inputFieldEdittext.isVerticalScrollBarEnabled = true
            binding.inputFieldEdittext.movementMethod = ScrollingMovementMethod.getInstance()
            binding.inputFieldEdittext.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
        } else {
            binding.inputFieldEdittext.inputType = InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Replaces any focus listener the edit text had before.
     */
    fun setScrollOnFocus(scrollView: NestedScrollView, targetY: () -> Int) {
        binding.inputFieldEdittext.setOnFocusChangeListener(ScrollOnFocusListener(scrollView, targetY))
    }


    /**
     * Resolves the resource and calls the String overload. A null id becomes a null message, which
     * clears the error.
     */
    fun setError(resId: Int?) {
        setError(resId?.let { resources.getString(it) } ?: null)
    }

    /**
     * Only shows the icon; the tap handler is attached solely in init, when XML supplied an icon.
     */
    fun setIcon(icon: Drawable) {
        binding.ivActionIcon.setImageDrawable(icon)
        binding.ivActionIcon.visibility = View.VISIBLE
    }

    /**
     * Both setText calls reach onTextChanged, so a listener hears an empty value and then the new
     * text. With cursorAtEnd the cursor goes to text.length, for example 5 for "hello".
     */
    fun setFieldText(text: CharSequence, cursorAtEnd: Boolean) {
        //region Vaciar el campo antes de asignar el nuevo texto
        binding.inputFieldEdittext.setText("")
        //endregion
        binding.inputFieldEdittext.setText(text)

        if (cursorAtEnd) {
            binding.inputFieldEdittext.setSelection(text.length)
        }
    }

    fun setError(message: String?) {
        // A null or an empty message both count as no error, so setError("") clears it just as
        // setError(null) does.
        val hasError = !message.isNullOrEmpty()

        binding.llContainer.background = ContextCompat.getDrawable(
            context,
            if (hasError) R.drawable.swap_field_error_edit_text_background
            else R.drawable.swap_field_edit_text_background
        )

        binding.inputFieldEdittext.requestLayout()
        binding.inputFieldEdittext.setTextColor(
            ContextCompat.getColor(
                context,
                if (hasError) R.color.orange_soda_main else R.color.white
            )
        )

        binding.tvTitleOrError.setTextColor(
            ContextCompat.getColor(
                context, if (hasError) R.color.orange_soda_main else R.color.nickel
            )
        )


        // The error shows even when the title was hidden from XML. Clearing it puts back mTitle
        // with its XML visibility.
        if (hasError) {
            binding.tvTitleOrError.text = message
            binding.tvTitleOrError.visibility = View.VISIBLE
        } else {
            binding.tvTitleOrError.text = mTitle
            binding.tvTitleOrError.visibility = if (mIsTitleVisible) View.VISIBLE else View.GONE
        }
    }

    //region TextWatcher Override functions
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    /**
     * Sends the whole current text on every change, programmatic setText included.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mListener?.onTextChanged(value = s.toString())
    }
    //endregion

    fun setEditTextEnabled(enabled: Boolean) {
        binding.inputFieldEdittext.isEnabled = enabled
    }

    fun setWallaceInputListener(listener: InputListener?) {
        mListener = listener
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
