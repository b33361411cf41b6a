/*
 * A password field with a label, a hint and an eye icon that switches masking on and off. Setup
 * reads the XML attributes once, picks the label text and makes the view the edit text's
 * TextWatcher. Each edit then updates the label's visibility when no title was given, and passes
 * the text to the FieldChangeListener. Focus, the IME next action and text access all go to the
 * inner EditText, not to this layout.
 */
package com.zalnera.wallace.presentation.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalnera.wallace.R

import extensions.setDebouncedClickListener

class WallacePassword(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), TextWatcher {

    /**
     * Created on the first toggle and reused after that.
     */
    private val mPasswordInputMethod: PasswordTransformationMethod by lazy { PasswordTransformationMethod.getInstance() }

    private var listener: FieldChangeListener? = null

    private var placeholder: String = ""
    private var titleText: String = ""
    /**
     * -1 means the attribute was absent; any value from 0 up is applied to the edit text.
     */
    private var minHeight: Int = -1

    private lateinit var mMainView: View
    lateinit var mEditText: EditText
    private lateinit var mEyeIcon: ImageView
    private lateinit var mTitle: TextView

    init {
        setupViews(attrs)
    }

    private fun setupViews(attrs: AttributeSet?) {
        // With a root given, View.inflate attaches the layout to this view and returns this view,
        // so the lookups below search the inflated children.
        mMainView = View.inflate(context, R.layout.layout_wallace_password, this)
        mEditText = mMainView.findViewById(R.id.et_field)
        mTitle = mMainView.findViewById(R.id.tv_placeholder_title)
        mEyeIcon = mMainView.findViewById(R.id.iv_eye_icon)

        context.obtainStyledAttributes(attrs, R.styleable.WallacePassword).apply {
            placeholder = getString(2) ?: ""
            titleText = getString(3) ?: ""
            minHeight = getDimensionPixelSize(0, -1)
            getBoolean(1, false)
            recycle()
        }

        // Si no hay título, usamos el placeholder.
        if (titleText.isNotEmpty()) {
            mTitle.text = titleText
            mTitle.visibility = View.VISIBLE
        } else if (placeholder.isNotEmpty()) {
            mTitle.text = placeholder
        }

        // El placeholder se usa como hint del EditText.
        if (placeholder.isNotEmpty()) {
            mEditText.hint = placeholder
        }

        if (minHeight > -1) {
            mEditText.minHeight = minHeight
        }

        mEditText.addTextChangedListener(this)
        mEyeIcon.setDebouncedClickListener { toggleVisibility() }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (titleText.isEmpty()) {
            // Floating label: with placeholder "PIN" and no title, an empty field shows only the
            // hint, and the first typed character makes the "PIN" label appear. INVISIBLE rather
            // than GONE keeps the label's space, so the field does not shift.
            mTitle.visibility = if (s?.isEmpty() == true) INVISIBLE else VISIBLE
        }
        // A null sequence is sent as an empty string.
        listener?.onFieldChanged(s?.toString() ?: "")
    }
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    fun getText(): String = mEditText.text.toString()

    /**
     * Runs the block when the keyboard's next key is pressed in this field (the screen moves the
     * focus on).
     */
    fun focusNextOnImeAction(block: () -> Unit) {
        // Returns true, consuming the event, only for the next action. Other actions return false,
        // so their default handling still runs.
        mEditText.setOnEditorActionListener { _, actionId, _ ->
            (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_NEXT).also { if (it) block() }
        }
    }

    fun setFieldChangeListener(listener: FieldChangeListener) {
        this.listener = listener
    }

    /**
     * Attaches to the edit text, not to this layout, and replaces any focus listener set there
     * before.
     */
    fun setOnFocusChangeListener(block: (Boolean) -> Unit) {
        mEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> block(hasFocus) }
    }

    private fun toggleVisibility() {
        // A null method means the text shows in clear: a tap masks it and shows the open eye. Any
        // other method is removed, which unmasks the text and shows the closed eye.
        when (mEditText.transformationMethod) {
            null -> {
                mEditText.transformationMethod = mPasswordInputMethod
                mEyeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_password_eye_open))
            }
            else -> {
                mEditText.transformationMethod = null
                mEyeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_password_eye_close))
            }
        }
    }

    interface FieldChangeListener {
        fun onFieldChanged(value: String)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
