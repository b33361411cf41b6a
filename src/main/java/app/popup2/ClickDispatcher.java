/*
 * One click listener serving two screens, chosen by kind. Kind 0 treats the fragment as a
 * BasePopupFragment and sends a back press to its activity when getActivity returns one. Any other
 * kind treats the fragment as a NetworksAdapter and dismisses it. A fragment that does not match
 * its kind throws ClassCastException.
 */
package app.popup2;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.popup.NetworksAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public ClickDispatcher(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BasePopupFragment this_ = (BasePopupFragment) fragment;

                Intrinsics.checkNotNullParameter(this_, "this$0");

                ComponentActivity activity = this_.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            default:
                NetworksAdapter this_ = (NetworksAdapter) fragment;

                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.dismiss();
        }
    }
}
