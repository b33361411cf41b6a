package app.adapters

import androidx.recyclerview.widget.t

class NonCollapsibleBalanceType : t.e<Any>() {
    /**
     * Both overrides return false, where CollapsibleBalanceType returns true.
     */
    override fun b(): Boolean {
        return false
    }

    override fun a(): Boolean {
        return false
    }
}
