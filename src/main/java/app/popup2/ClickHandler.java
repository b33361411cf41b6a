/*
 * Routes a view click to one of two targets, chosen by an integer kind given at construction. Kind
 * 0 treats the target as a BasePopupActivity and performs back navigation. Every other kind treats
 * the target as a ConfirmDeleteRewardsAccountPopup, notifies a delete-confirmation listener and
 * then dismisses the popup. The target is stored untyped and cast only inside onClick, so a kind
 * paired with the wrong target type throws ClassCastException on the first click.
 */
package app.popup2;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.popup.ConfirmDeleteRewardsAccountPopup;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class ClickHandler implements View.OnClickListener {
    /**
     * Only 0 selects the back action; any other value, negative included, takes the confirm-delete
     * branch.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    @Override
    public final /* synthetic */ void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BasePopupActivity activity = (BasePopupActivity) this.target;
                // Throws on a null target before any method is called on it.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            }
            default: {
                ConfirmDeleteRewardsAccountPopup popup = (ConfirmDeleteRewardsAccountPopup) this.target;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                ConfirmDeleteRewardsAccountPopup.ConfirmDeleteRewardsAccountListener listener = null;
                // Listener lookup order: the parent fragment first, then the activity. The first
                // one implementing the listener wins.
                Fragment fragment = popup.getParentFragment();
                // A parent fragment that does not implement the listener is discarded, so the
                // hosting activity is tried next.
                if (!(fragment instanceof ConfirmDeleteRewardsAccountPopup.ConfirmDeleteRewardsAccountListener)) {
                    fragment = null;
                }
                ConfirmDeleteRewardsAccountPopup.ConfirmDeleteRewardsAccountListener parentListener = (ConfirmDeleteRewardsAccountPopup.ConfirmDeleteRewardsAccountListener) fragment;
                if (parentListener == null) {
                    Object obj = popup.getActivity();
                    if (!(obj instanceof ConfirmDeleteRewardsAccountPopup.ConfirmDeleteRewardsAccountListener)) {
                        obj = null;
                    }
                    listener = (ConfirmDeleteRewardsAccountPopup.ConfirmDeleteRewardsAccountListener) obj;
                } else {
                    listener = parentListener;
                }
                // When neither host implements the listener, the confirmation is skipped, but the
                // popup is still dismissed below.
                if (listener != null) {
                    listener.onConfirmDelete();
                }
                // dismissAllowingStateLoss dismisses even after the host has saved its instance
                // state, so a late click does not throw an IllegalStateException.
                popup.dismissAllowingStateLoss();
                return;
            }
        }
    }

    /**
     * Arguments come target first, then kind, the reverse of the field declaration order.
     */
    public /* synthetic */ ClickHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
