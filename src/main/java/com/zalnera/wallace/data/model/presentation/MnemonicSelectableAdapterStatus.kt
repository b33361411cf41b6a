/*
 * Selection state a MnemonicWord keeps in its nullable bottomStatus field.
 */
package com.zalnera.wallace.data.model.presentation

enum class MnemonicSelectableAdapterStatus {
    NORMAL, SELECTED
}
