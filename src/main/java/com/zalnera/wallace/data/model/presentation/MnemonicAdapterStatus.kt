/*
 * Display state a MnemonicWord carries in its nullable status field.
 */
package com.zalnera.wallace.data.model.presentation

enum class MnemonicAdapterStatus {
    NORMAL, EMPTY_WORD, FILLED_WORD
}
