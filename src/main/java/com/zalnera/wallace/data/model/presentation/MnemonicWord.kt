/*
 * Mnemonic word with its position plus mutable, nullable display states and a pairChecked flag.
 */
package com.zalnera.wallace.data.model.presentation

data class MnemonicWord(
    val word: String,
    val position: Int,
    var status: MnemonicAdapterStatus?,
    var bottomStatus: MnemonicSelectableAdapterStatus?,
    var pairChecked: Boolean
)
