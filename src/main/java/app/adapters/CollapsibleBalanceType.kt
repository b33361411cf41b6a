package app.adapters

import androidx.recyclerview.widget.t

class CollapsibleBalanceType : t.e<Any>() {
    /**
     * Both overrides return true, where NonCollapsibleBalanceType returns false.
     */
    override fun b(): Boolean {
        return true
    }

    override fun a(): Boolean {
        return true
    }
}
