package app.popup;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import popup.BaseV1Popup;

/**
 * Kind 0 expects a ToolbarPopup and any other kind a CreateUserSuccessPopup. Passing the other
 * type throws ClassCastException on click.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final BaseV1Popup owner;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                { ToolbarPopup dialog = (ToolbarPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    Fragment parentFragment = dialog.getParentFragment();
                    ToolbarPopup.ToolbarPopupListener listener = null;
                    // The parent fragment takes precedence, and the activity is tried only when the parent fragment does not implement
                    // ToolbarPopupListener. If neither does, the callback is skipped.
                    ToolbarPopup.ToolbarPopupListener parentListener = parentFragment instanceof ToolbarPopup.ToolbarPopupListener ? (ToolbarPopup.ToolbarPopupListener)parentFragment : null;
                    if (parentListener == null) {
                        androidx.fragment.app.FragmentActivity activity = dialog.getActivity();
                        ToolbarPopup.ToolbarPopupListener activityListener = activity instanceof ToolbarPopup.ToolbarPopupListener ? (ToolbarPopup.ToolbarPopupListener)activity : null;
                        listener = activityListener != null ? activityListener : null;
                    } else {
                        listener = parentListener;
                    }
                    if (listener != null) {
                        listener.onToolbarAction();
                    }
                    dialog.dismissAllowingStateLoss();

                    return;
                }
            default:
                { CreateUserSuccessPopup dialog = (CreateUserSuccessPopup)owner;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // Here the listener comes from getListener() rather than from the parent fragment or the activity. The dismissal
                    // runs even when the listener is null.
                    CreateUserSuccessPopup.CreateUserSuccessListener listener = dialog.getListener();
                    if (listener != null) {
                        listener.onContinue();
                    }
                    dialog.dismissAllowingStateLoss();
                }
        }
    }

    public ToolbarClickListener(BaseV1Popup owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
