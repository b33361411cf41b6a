/*
 * Forwards callbacks from four unrelated interfaces to one owner object that is fixed at
 * construction and cast to whatever type each callback expects. Only onActivityResult uses kind,
 * to choose between a wallet screen and a wallet menu screen. Both of its branches take the same
 * path: they accept only an OK result, decode a ManageWalletAction that the intent carries as an
 * ordinal, and then post an event or reload the wallet. onSuccess, invoke and execute each make a
 * single call on the owner.
 */
package app.filter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zalnera.wallace.data.model.WWallet;
import com.zalnera.wallace.data.model.WalletId;
import com.zalnera.wallace.data.model.presentation.ManageWalletAction;
import com.zalnera.wallace.presentation.main.WalletFragment;
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity;
import com.google.android.gms.location.LocationAvailability;

import app.tasks.DispatchRunnable;
import app.location.LocationReader;
import wallet.menu.MenuWalletViewModel;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import intents.IntentExtras;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The owner's type depends on the entry point. onActivityResult() expects a WalletFragment for
 * kind 0 and a MenuWalletActivity for any other kind. onSuccess() expects a LocationReader,
 * invoke() an m7.c_2 and execute() a d6.d_2. A mismatch throws ClassCastException.
 */
public final class ActivityResultHandler implements ActivityResultCallback, OnSuccessListener, SynchronizationGuard.CriticalSection, ListenerSet.Event {
    /**
     * Read only by onActivityResult. The other three callbacks ignore it, so an instance built for
     * them can carry any value.
     */
    public final int kind;
    /**
     * Cast afresh on every call and never replaced. The Kotlin checkNotNullParameter calls are the
     * only null guard, and they throw if it is null.
     */
    public final Object owner;

    @Override
    public final void onSuccess(Object locationAvailability) {
        // The availability object is checked for null and then passed as is to the reader's
        // handler.
        LocationReader this$0 = (LocationReader) this.owner;
        LocationAvailability it = (LocationAvailability) locationAvailability;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        this$0.onLocationAvailability(it);
    }

    @Override
    public final void onActivityResult(Object result) {
        ManageWalletAction manageWalletAction;
        int int$2;

        switch (kind) {
            case 0:
                WalletFragment this$02 = (WalletFragment) this.owner;
                ActivityResult result1 = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                ActivityResult activityResult = result1;
                // -1 is Activity.RESULT_OK. A cancelled or other result returns here without
                // touching the view model.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        // The action travels as its enum ordinal, and -1 is the default when the
                        // extra is missing. That default is turned into null, so a missing extra
                        // and a missing intent both end with no action.
                        Number enum0 = IntentExtras.getEnumExtra(ManageWalletAction.class, intent, -1);
                        int$2 = enum0.intValue() == -1 ? 1 : 0;
                        if (int$2 != 0) enum0 = null;
                        Number enum1 = enum0;

                        manageWalletAction = null;
                        if (enum1 != null) {
                            int int0 = enum1.intValue();
                            // The ordinal indexes the declared constants. For example, 2 selects
                            // the third constant, and an ordinal past the last constant throws
                            // ArrayIndexOutOfBoundsException.
                            manageWalletAction = ManageWalletAction.class.getEnumConstants()[int0];
                        }
                    } else {
                        manageWalletAction = null;
                    }
                    // A null action maps to -1 and reaches default. For the fragment, only case 6
                    // (a swap asked for from a coin, which this design doesn't open) does anything.
                    switch (manageWalletAction == null ? -1 : manageWalletAction == ManageWalletAction.OPEN_SWAP_BY_SELECTED_CURRENCY ? 6 : 0) {
                        case 6:
                            // Setting the value on the view model's mutable events is how the
                            // fragment's observers learn of the click.
                            this$02.getViewModel().mutableEvents.setValue(new WalletEvent.NotInNewDesignClick());
                            return;
                        default:
                            return;
                    }
                }
                return;
            default:
                MenuWalletActivity this$0 = (MenuWalletActivity) this.owner;
                ActivityResult it = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ActivityResult activityResult0 = it;
                // The same OK-only gate as the fragment branch, so a cancelled menu result changes
                // nothing.
                if (activityResult0.getResultCode() == -1) {
                    Intent intent0 = activityResult0.getData();
                    if (intent0 != null) {
                        // The same ordinal-or-minus-one decoding as in case 0.
                        Number enum00 = IntentExtras.getEnumExtra(ManageWalletAction.class, intent0, -1);
                        boolean bool0 = enum00.intValue() == -1;
                        if (bool0) enum00 = null;
                        Number enum01 = enum00;

                        if (enum01 != null) {
                            int$2 = enum01.intValue();
                            manageWalletAction = ManageWalletAction.class.getEnumConstants()[int$2];
                        } else {
                            manageWalletAction = null;
                        }
                    } else {
                        manageWalletAction = null;
                    }
                    // A renamed wallet is case 2, a new main wallet case 3, the PIN validated for a
                    // deletion case 5; any other action, such as the accounts' changes, reloads.
                    switch (manageWalletAction == null ? -1
                            : manageWalletAction == ManageWalletAction.RECENT_NAME_CHANGE_WALLET ? 2
                            : manageWalletAction == ManageWalletAction.RECENT_CHANGE_MAIN ? 3
                            : manageWalletAction == ManageWalletAction.RECENT_DELETED_WALLET ? 5 : 4) {
                        // A null action becomes -1 and falls to default, so it reloads nothing.
                        // Any unlisted non-null action reaches case 4 and does reload.
                        case 2:
                            MenuWalletViewModel viewModel1 = this$0.getViewModel();
                            // recentAction is set before loadWallet runs, so it already holds this
                            // action when the reload starts.
                            viewModel1.recentAction.setValue(ManageWalletAction.RECENT_NAME_CHANGE_WALLET);
                            WWallet wWallet = viewModel1.wallet.getValue();

                            // When no wallet is loaded yet, loadWallet is still called, with a
                            // null id and the flag true.
                            WalletId walletId = null;
                            if (wWallet != null) {
                                // Wraps the raw id from getId() in a WalletId object for
                                // loadWallet.
                                walletId = WalletId.box_impl(wWallet.getId());
                            }
                            viewModel1.loadWallet(walletId, true);
                            return;
                        case 3:
                            MenuWalletViewModel viewModel2 = this$0.getViewModel();
                            viewModel2.recentAction.setValue(ManageWalletAction.RECENT_CHANGE_MAIN);
                            WWallet wWallet3 = viewModel2.wallet.getValue();

                            WalletId walletId3 = null;
                            if (wWallet3 != null) {
                                walletId3 = WalletId.box_impl(wWallet3.getId());
                            }
                            viewModel2.loadWallet(walletId3, true);
                            return;
                        case 4:
                            // Unlike cases 2 and 3, this reload leaves recentAction at whatever
                            // value it held before.
                            MenuWalletViewModel viewModel3 = this$0.getViewModel();
                            WWallet wWallet4 = viewModel3.wallet.getValue();

                            WalletId walletId4 = null;
                            if (wWallet4 != null) {
                                walletId4 = WalletId.box_impl(wWallet4.getId());
                            }
                            viewModel3.loadWallet(walletId4, true);
                            return;
                        case 5:
                            // The runnable is posted to the main looper rather than run inline, so
                            // it runs only after this callback has returned.
                            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this$0, 1));
                            return;
                        default:
                            return;
                    }
                }
        }
    }

    @Override
    public final void invoke(Object obj) {
        // The owner is passed to method n of the event argument. This method does nothing else.
        m7.c_2 listener = (m7.c_2) this.owner;
        ((com.google.android.exoplayer2.v_2.c_2) obj).n(listener);
    }

    @Override
    public final Object execute() {
        // Returns whatever h() on the owner returns, without wrapping it.
        return ((d6.d_2) owner).h();
    }

    /**
     * The argument order (owner, kind) is the reverse of the field order. Neither argument is
     * validated.
     */
    public ActivityResultHandler(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
