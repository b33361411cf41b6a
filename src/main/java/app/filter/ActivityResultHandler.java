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

/**
 * The owner's type depends on the entry point. c() expects a WalletFragment for kind 0 and a
 * MenuWalletActivity for any other kind. b() expects a LocationReader, a() an m7.c_2 and d() a
 * d6.d_2. A mismatch throws ClassCastException.
 */
public final class ActivityResultHandler implements androidx.activity.result.b_2, o9.e_2, e6.a_2.a_3, z7.m_2.a_2 {
    public final int kind;
    public final Object owner;

    @Override
    public final void b(Object locationAvailability) {
        LocationReader this$0 = (LocationReader) this.owner;
        LocationAvailability it = (LocationAvailability) locationAvailability;
        x8.b_2.o(this$0, "this$0");
        x8.b_2.n(it, "it");
        this$0.onLocationAvailability(it);
    }

    @Override
    public final void c(Object result) {
        ManageWalletAction manageWalletAction;
        int int$2;

        switch (kind) {
            case 0:
                WalletFragment this$02 = (WalletFragment) this.owner;
                androidx.activity.result.a_2 result1 = (androidx.activity.result.a_2) result;
                int companion = WalletFragment.Companion;
                x8.b_2.o(this$02, "this$0");
                androidx.activity.result.a_2 activityResult = result1;
                // -1 is Activity.RESULT_OK; any other result code is ignored.
                if (activityResult.a == -1) {
                    Intent intent = activityResult.b;
                    if (intent != null) {
                        // The value read from the intent is used as an enum ordinal, and -1 means
                        // none was supplied.
                        Number enum0 = d3.d_2.e(ManageWalletAction.class, intent, -1);
                        int$2 = enum0.intValue() == -1 ? 1 : 0;
                        if (int$2 != 0) enum0 = null;
                        Number enum1 = enum0;

                        manageWalletAction = null;
                        if (enum1 != null) {
                            int int0 = enum1.intValue();
                            // The ordinal indexes the current enum constants. A value outside
                            // their range throws ArrayIndexOutOfBoundsException.
                            manageWalletAction = ((ManageWalletAction[]) ManageWalletAction.class.getEnumConstants())[int0];
                        }
                    } else {
                        manageWalletAction = null;
                    }
                    // A null action maps to -1 and reaches default. For the fragment, only case 6
                    // does anything.
                    switch (manageWalletAction == null ? -1 : /* Switch map */ WalletFragment.SwitchMapHolder.$SwitchMap$com$geodb$wallace$data$model$presentation$ManageWalletAction[manageWalletAction.ordinal()]) {
                        case 6:
                            this$02.getViewModel().event.l(new WalletEvent.NotInNewDesignClick());
                            return;
                        default:
                            return;
                    }
                }
                return;
            default:
                MenuWalletActivity this$0 = (MenuWalletActivity) this.owner;
                androidx.activity.result.a_2 it = (androidx.activity.result.a_2) result;
                MenuWalletActivity.Companion companion0 = MenuWalletActivity.Companion;
                x8.b_2.o(this$0, "this$0");
                androidx.activity.result.a_2 activityResult0 = it;
                if (activityResult0.a == -1) {
                    Intent intent0 = activityResult0.b;
                    if (intent0 != null) {
                        // Same ordinal decoding as the fragment branch, with -1 meaning none.
                        Number enum00 = d3.d_2.e(ManageWalletAction.class, intent0, -1);
                        boolean bool0 = enum00.intValue() == -1;
                        if (bool0) enum00 = null;
                        Number enum01 = enum00;

                        if (enum01 != null) {
                            int$2 = enum01.intValue();
                            manageWalletAction = ((ManageWalletAction[]) ManageWalletAction.class.getEnumConstants())[int$2];
                        } else {
                            manageWalletAction = null;
                        }
                    } else {
                        manageWalletAction = null;
                    }
                    switch (manageWalletAction == null ? -1 : /* Switch map */ MenuWalletActivity.MenuActionSwitchMap.$SwitchMap$com$geodb$wallace$data$model$presentation$ManageWalletAction[manageWalletAction.ordinal()]) {
                        // recentAction is set before loadWallet, so the reload can see which
                        // action caused it.
                        case 2:
                            MenuWalletViewModel viewModel1 = this$0.getViewModel();
                            viewModel1.recentAction = ManageWalletAction.RECENT_NAME_CHANGE_WALLET;
                            WWallet wWallet = viewModel1.wallet.d();

                            // If no wallet is currently held, loadWallet receives a null id.
                            WalletId walletId = null;
                            if (wWallet != null) {
                                walletId = WalletId.box_impl(wWallet.getId_gcjsJhw());
                            }
                            viewModel1.loadWallet(walletId, true);
                            return;
                        case 3:
                            MenuWalletViewModel viewModel2 = this$0.getViewModel();
                            viewModel2.recentAction = ManageWalletAction.RECENT_CHANGE_MAIN;
                            WWallet wWallet3 = viewModel2.wallet.d();

                            WalletId walletId3 = null;
                            if (wWallet3 != null) {
                                walletId3 = WalletId.box_impl(wWallet3.getId_gcjsJhw());
                            }
                            viewModel2.loadWallet(walletId3, true);
                            return;
                        // Reloads without touching recentAction, so the previous value stays.
                        case 4:
                            MenuWalletViewModel viewModel3 = this$0.getViewModel();
                            WWallet wWallet4 = viewModel3.wallet.d();

                            WalletId walletId4 = null;
                            if (wWallet4 != null) {
                                walletId4 = WalletId.box_impl(wWallet4.getId_gcjsJhw());
                            }
                            viewModel3.loadWallet(walletId4, true);
                            return;
                        case 5:
                            // Posting to the main looper runs the work on the main thread after
                            // this callback returns.
                            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this$0, 1));
                            return;
                        default:
                            return;
                    }
                }
        }
    }

    @Override
    public final void a(Object obj) {
        m7.c_2 listener = (m7.c_2) this.owner;
        ((com.google.android.exoplayer2.v_2.c_2) obj).n(listener);
    }

    @Override
    public final Object d() {
        // Delegates to the owner.
        return ((d6.d_2) owner).h();
    }

    public ActivityResultHandler(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
