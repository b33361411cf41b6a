package app.popup;

import android.os.BaseBundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.zalnera.wallace.R;

import app.logging.AndroidUtils;

public final class CopyPrivateKeyClickListener implements View.OnClickListener {
    public final ManageAccountFragment owner;

    @Override
    public final void onClick(View view) {
        ManageAccountFragment dialog = owner;

        Intrinsics.checkNotNullParameter(dialog, "this$0");
        androidx.fragment.app.FragmentActivity activity = dialog.requireActivity();
        BaseBundle mArguments1 = dialog.getArguments();
        String privateKey;
        // Missing arguments and a missing "private_key_arg" entry both fall back to an empty
        // string, so the clipboard call always receives a non-null value.
        if (mArguments1 != null) {
            privateKey = mArguments1.getString("private_key_arg");
        } else {
            privateKey = null;
        }
        if (privateKey == null) {
            privateKey = "";
        }
        // The clipboard label comes from a string resource, and the popup closes after the copy.
        String clipboardKey = dialog.getString(R.string.manage_account_detail_clipboard_private_key);
        Intrinsics.checkNotNullExpressionValue(clipboardKey, "getString(R.string.manag…il_clipboard_private_key)");
        AndroidUtils.INSTANCE.copyToClipboard(activity, privateKey, clipboardKey);
        dialog.dismiss();
    }

    public CopyPrivateKeyClickListener(ManageAccountFragment owner) {
        super();
        this.owner = owner;
    }
}
