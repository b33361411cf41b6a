/*
 * Builds a LinearLayout button whose look comes from ButtonStyle, where each entry pairs an
 * attribute integer with a background drawable and a text color. The init block inflates the
 * layout and reads the style, disabled style, text, icon and padding from the WallaceButton
 * attributes, then applies them. Assigning style later re-applies it at once. Once a disabled
 * style is set, applyStyle shows it whenever the view is disabled, and setEnabled re-runs
 * applyStyle. setEnabledWithoutStyle changes only the enabled flag and leaves the colors alone.
 */
package com.zalnera.wallace.presentation.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalnera.wallace.R

class WallaceButton(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(
    context,
    attrs,
) {

    private lateinit var mainView: View
    private lateinit var llContainer: LinearLayout
    private lateinit var textViewButton: TextView

    /**
     * Every assignment, including the one in init, redraws the background and text color through
     * applyStyle.
     */
    var style: ButtonStyle = ButtonStyle.BLUE_DIANNE
        set(value) {
            field = value
            applyStyle()
        }

    /**
     * Only read during init. setText writes straight to the TextView and does not update this
     * field.
     */
    private var text = ""

    private var icon: Drawable? = null

    /**
     * Null means the button looks the same whether enabled or disabled.
     */
    private var disabledStyle: ButtonStyle? = null

    init {
        // With this as the root, the layout is attached and the call returns this view, so
        // findViewById searches the inflated children.
        mainView = inflate(context, R.layout.wallace_button_layout, this)
        llContainer = mainView.findViewById(R.id.ll_container)
        textViewButton = mainView.findViewById(R.id.geo_button_textview)
        val styleAttr: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.WallaceButton,
            )
        // Index 5 holds the style and index 6 the disabled style. A default of -1 means no
        // disabled style.
        val style = styleAttr.getInt(5, 0)
        val disabledStyle = styleAttr.getInt(6, -1)
        // A value that matches no entry falls back to BLUE_DIANNE; for example, 3 selects GREY.
        // Assigning through the setter applies the style straight away.
        this.style = ButtonStyle.values().firstOrNull { it.value == style } ?: ButtonStyle.BLUE_DIANNE
        // -1, or any value without a matching entry, leaves disabledStyle null.
        val disableStyle = ButtonStyle.values().firstOrNull { it.value == disabledStyle }
        disableStyle?.let { setMStyleDisabled(it) }

        styleAttr.getString(2)?.let {
            text = it
        }
        styleAttr.getDrawable(1)
            ?.let {
                icon = it
            }
        styleAttr.getBoolean(0, false)

        // Index 4 sets top and bottom padding only when it is present. The -1 default is negative,
        // so the layout's own padding stays. For example, 12 px gives 12 top and bottom.
        styleAttr.getDimension(4, -1f).toInt().let { padding ->
            if (padding >= 0) {
                textViewButton.setPadding(
                    textViewButton.paddingLeft,
                    padding,
                    textViewButton.paddingRight,
                    padding,
                )
            }
        }
        // Index 3 does the same for left and right. It keeps the vertical values just set and only
        // replaces the horizontal ones.
        styleAttr.getDimension(3, -1f).toInt().let { padding ->
            if (padding >= 0) {
                textViewButton.setPadding(padding, textViewButton.paddingTop, padding, textViewButton.paddingBottom)
            }
        }
        // Copies this view's minimum size onto the inner container that carries the background.
        llContainer.minimumWidth = minimumWidth
        llContainer.minimumHeight = minimumHeight
        // The TypedArray is recycled only after every read and must not be used afterwards.
        styleAttr.recycle()
        textViewButton.text = text
        // Places the icon at the start edge (left in LTR, right in RTL) at its intrinsic size.
        icon?.let { textViewButton.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null) }
        applyStyle()
    }

    /**
     * Stores the disabled style and redraws, so a view that is already disabled shows it right
     * away.
     */
    private fun setMStyleDisabled(mStyle: ButtonStyle) {
        disabledStyle = mStyle
        applyStyle()
    }

    // The disabled style only applies while the button is disabled.
    private fun applyStyle() {
        // With no disabled style, or while enabled, the normal pair is drawn. For example, with a
        // GREY disabled style and the view disabled, the else branch shows GREY's background and
        // white text.
        if (disabledStyle == null || this@WallaceButton.isEnabled) {
            llContainer.background =
                ContextCompat.getDrawable(
                    context,
                    style.backgroundRes,
                )
            textViewButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    style.textColorRes,
                ),
            )
        } else {
            // let only gives a non-null view of the mutable field. The else branch is reached only
            // when it is set.
            disabledStyle?.let {
                llContainer.background =
                    ContextCompat.getDrawable(
                        context,
                        it.backgroundRes,
                    )
                textViewButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        it.textColorRes,
                    ),
                )
            }
        }
    }

    /**
     * Without a disabled style nothing is redrawn, since both states look the same.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (disabledStyle != null) {
            applyStyle()
        }
    }

    /**
     * The colors stay as applyStyle last set them, so a disabled button keeps its enabled look.
     */
    fun setEnabledWithoutStyle(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * Only the TextView changes. The text field read during init keeps its old value.
     */
    fun setText(text: String) {
        textViewButton.text = text
    }

    /**
     * value is the integer the style attributes use to pick an entry. backgroundRes and
     * textColorRes are resource ids that applyStyle resolves through ContextCompat.
     */
    enum class ButtonStyle(
        val value: Int,
        val backgroundRes: Int,
        val textColorRes: Int,
    ) {
        BLUE_DIANNE(
            0,
            R.drawable.wallace_button_blue_dianne_background,
            R.color.white,
        ),
        BLUE_DIANNE_OUTLINED(
            1,
            R.drawable.wallace_button_blue_dianne_outlined_background,
            R.color.blue_dianne,
        ),
        BLUE_DIANNE_GREY_BACKGROUND_OUTLINED(
            2,
            R.drawable.wallace_button_blue_dianne_outlined_grey_background,
            R.color.blue_dianne,
        ),
        GREY(
            3,
            R.drawable.wallace_button_grey_background,
            R.color.white,
        ),
        GREY_OUTLINED(
            4,
            R.drawable.wallace_button_grey_outlined_background,
            R.color.outer_space,
        ),
        RED_ERROR(
            5,
            R.drawable.wallace_button_red_background,
            R.color.white,
        ),
        TUSK(
            6,
            R.drawable.wallace_button_tusk_background,
            R.color.dark_gun_metal,
        ),
        TUSK_OUTLINED(
            7,
            R.drawable.wallace_button_tusk_outlined_background,
            R.color.tusk,
        ),
        PRIMARY(
            8,
            R.drawable.wallace_button_primary_background,
            R.color.dark_main,
        ),
        SECONDARY(
            9,
            R.drawable.wallace_button_secondary_background,
            R.color.white,
        ),
        TERTIARY(
            10,
            R.drawable.wallace_button_terciary_background,
            R.color.orange_soda_main,
        ),
        CLAIM(
            11,
            R.drawable.wallace_button_claim_v1_background,
            R.color.white,
        ),
        SODA(
            12,
            R.drawable.wallace_button_soda_v1_background,
            R.color.white,
        ),
        SURVEY_DISABLED(
            13,
            R.drawable.wallace_button_secondary_survey_background,
            R.color.white,
        ),
    }
}
