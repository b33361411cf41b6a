package androidx.activity

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.logging.KeyboardVisibilityListener
import com.zalnera.wallace.presentation.widget.WallaceSearchField

/**
 * An R8-merged runnable of the app, in the package an obfuscated build placed it in (a
 * `(target, kind)` constructor and a switch on the kind). Its one caller,
 * app.search.widget.SearchToggleAction, posts kind 3 for the search field once a toggle has run:
 * the field has just expanded and its text field taken focus, so the keyboard opens for it, or
 * the field has collapsed, so the keyboard goes. Posted, as the keyboard only opens for a field
 * that is laid out and focused.
 */
class e_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val searchField = target as WallaceSearchField
                if (searchField.isExpanded) {
                    val inputMethodManager =
                        searchField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(searchField.binding.searchEdittext, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    KeyboardVisibilityListener.hideKeyboard(searchField)
                }
            }
        }
    }
}
