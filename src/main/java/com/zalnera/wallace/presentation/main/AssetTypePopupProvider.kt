/*
 * Builds the asset-selection popup on demand, passing the wallet view model's current asset as a
 * serializable argument. If no balance update has arrived yet, it falls back to COINS.
 */
package com.zalnera.wallace.presentation.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zalnera.wallace.data.model.AssetType
import app.popup.AssetPopupFragment

    class AssetTypePopupProvider(private val walletFragment: WalletFragment) : () -> Fragment {
        override fun invoke(): Fragment {
            val currentIndex = walletFragment.getViewModel().balanceUpdates.value?.currentAsset ?: AssetType.COINS
            return AssetPopupFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("asset_popup_selected_arg", currentIndex)
                }
            }
        }
    }
