/*
 * Adapts one object to many single-method callback interfaces: Android LiveData observers,
 * activity-result callbacks, Play services task listeners, ExoPlayer listener events and a SQLite
 * step. The constructor stores a receiver and an integer, and each interface method casts the
 * receiver to the type that callback needs and forwards to it. Only onActivityResult and onChanged
 * read kind to choose a body; every other method ignores it. Whoever builds an instance must pair
 * the receiver's type, the kind and the interface it is registered under. A mismatch surfaces as a
 * ClassCastException only when that callback first fires.
 */
package app.callbacks;

import databinding.ActivityNameWalletBinding;
import bindings.ManageAccountViewBinding;
import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import balance.adapter.GlobalCurrencyAdapter;
import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.presentation.ManageWalletAction;
import com.zalnera.wallace.presentation.account.ManageAccountActivity;
import com.zalnera.wallace.presentation.currency.CurrencyHistoryActivity;
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity;
import com.zalnera.wallace.presentation.debug_location.DebugLocationActivity;
import com.zalnera.wallace.presentation.main.HomeFragment;
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity;
import com.zalnera.wallace.presentation.rewards.RewardsHeatmapActivity;
import com.zalnera.wallace.presentation.rewards.RewardsProfileActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.swap.SwapCurrencySelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity;
import com.zalnera.wallace.presentation.wallet.create.NameWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.ui.binding.BuyPlatformSelectorBinding;
import app.ui.binding.FormScreenBinding;
import databinding.ActivityDebugLocationBinding;
import databinding.RewardsPermissionsBinding;
import app.ui.binding.LoadingOverlayBinding2;
import app.ui.binding.SendBinding;
import app.ui.binding.SwapBinding;
import databinding.ActivitySwapCurrencySelectorBinding;
import com.zalnera.wallace.databinding.ActivityTransactionClaimDetailBinding;
import intents.IntentExtras;
import app.location.UploadStatistics;
import app.filter.HomeEvent;
import app.filter.HomeEventHandler;
import app.filter.TransactionViewModel;
import app.repository.BalanceRepository;
import app.rewards.heatmap.RewardsPermissionsFragment;
import app.rewards.heatmap.RewardsSurveyFragment;
import app.swap.SwapViewModel;
import app.logging.Logger2;
import rewards.viewmodel.RewardsProfileViewModel;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.Observer;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import core.base.FlagHandlingKt;
import ui.ViewUtils;
import databinding.ActivityCurrencyHistoryBinding;

/**
 * Shared implementation of several single-method callbacks; {@code kind} selects which
 * callback body runs and {@code target} is the captured receiver.
 */
public final class CallbackDispatcher implements Observer, ActivityResultCallback, SuccessContinuation, SynchronizationGuard.CriticalSection, d6.v_2.a_2, ListenerSet.IterationFinishedEvent, ListenerSet.Event, m6.a_2.d_2, OnCompleteListener, OnSuccessListener {
    /**
     * onActivityResult tells only 0 apart from everything else, while onChanged uses 0 to 11 and
     * sends any other value, negatives included, to its NameWalletActivity body.
     */
    public final int kind;
    /**
     * Never checked at construction; each callback casts it directly, so its runtime type must
     * match the body that kind and the registered interface select.
     */
    public final Object target;

    /**
     * The receiver comes first and the selector second, the reverse of the field order above.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs two statements on the database it is given and returns null. No transaction is opened
     * here, so the delete and the update commit separately unless the caller already holds one.
     */
    @Override // d6.v_2.a_2
    public Object apply(Object arg) {
        d6.v_2 eventStore = (d6.v_2) this.target;
        SQLiteDatabase database = (SQLiteDatabase) arg;
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // The time is concatenated into the SQL text, so a getTime() of 1500 yields "SET
        // last_metrics_upload_ms=1500". With no WHERE clause, every row of the table is updated.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.b.getTime()).execute();
        return null;
    }

    /**
     * The success value is ignored; every call logs the same fixed message under the
     * "ActivityRecognition" tag.
     */
    @Override // OnSuccessListener
    public void onSuccess(Object arg) {
        Logger2 log = (Logger2) this.target;
        log.logInfo("ActivityRecognition", "client removed successfully");
    }

    /**
     * Kind 0 expects an ActivityResult for a GlobalCurrencyDetailActivity. Any other kind expects
     * a picked Uri for a RewardsProfileActivity.
     */
    @Override // ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                Activity globalCurrencyDetailActivity = (GlobalCurrencyDetailActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; a cancelled result (0) or any other code leaves the
                // screen as it is.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    ManageWalletAction manageWalletAction = null;
                    if (intent != null) {
                        // -1 is passed as the fallback, and the next check turns a -1 result into
                        // "no action". Any other number is used as an ordinal: for example, 2
                        // selects the third constant returned by getEnumConstants.
                        Number actionIndex = IntentExtras.getEnumExtra(ManageWalletAction.class, intent, -1);
                        if (actionIndex.intValue() == -1) {
                            actionIndex = null;
                        }
                        if (actionIndex != null) {
                            manageWalletAction = (ManageWalletAction) ((Enum[]) ManageWalletAction.class.getEnumConstants())[actionIndex.intValue()];
                        }
                    }
                    // A null action does nothing. Only a completed purchase closes this screen,
                    // passing the same action on.
                    if (manageWalletAction == ManageWalletAction.RECENT_CRYPTO_BUY_COMPLETED) {
                        Intent intent2 = new Intent();
                        // The action is written as its ordinal under the enum's class name, the
                        // same key and encoding that is read back above. A caller can therefore
                        // decode it the same way.
                        intent2.putExtra(ManageWalletAction.class.getName(), ManageWalletAction.RECENT_CRYPTO_BUY_COMPLETED.ordinal());
                        // The result is set before finish() so it is attached when the activity
                        // closes.
                        globalCurrencyDetailActivity.setResult(-1, intent2);
                        globalCurrencyDetailActivity.finish();
                    }
                }
                return;
            }
            default: {
                RewardsProfileActivity rewardsProfileActivity = (RewardsProfileActivity) this.target;
                Uri uri = (Uri) obj;
                // A null Uri is ignored, so no work is launched on the view model; the picked image
                // is loaded, shrunk and uploaded there (OnUriSuspendLambda).
                if (uri != null) {
                    RewardsProfileViewModel viewModel = rewardsProfileActivity.getViewModel();
                    viewModel.imageSelected(uri);
                }
                return;
            }
        }
    }

    /**
     * The incoming value is ignored. Two tasks are started from the receiver's c and d fields, and
     * whenAllComplete waits until both finish, whether they succeed or fail. The follow-up then
     * runs on the executor in the receiver's b field, with a continuation built from the receiver
     * and both tasks. The returned task completes only when that continuation's task does.
     */
    @Override // SuccessContinuation
    public Task then(Object obj) {
        gd.a_2 remoteConfig = (gd.a_2) this.target;
        Task<hd.e_2> fetchedTask = remoteConfig.c.b();
        Task<hd.e_2> activatedTask = remoteConfig.d.b();
        return Tasks.whenAllComplete(fetchedTask, activatedTask).continueWithTask(remoteConfig.b, new b6.a_2(remoteConfig, fetchedTask, activatedTask));
    }

    /**
     * Each case casts the emitted value to the type its LiveData carries. A value of the wrong
     * type throws ClassCastException before any view is touched.
     */
    @Override // Observer
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ManageAccountActivity manageAccountActivity = (ManageAccountActivity) this.target;
                BalanceRepository.BalanceInfo balanceInfo = (BalanceRepository.BalanceInfo) obj;
                ManageAccountViewBinding manageAccountBinding = manageAccountActivity.binding;
                View progressBar = manageAccountBinding.walletMenuToolbar.progressBar;
                // 0 is View.VISIBLE and 8 is View.GONE; the later cases use the same pair.
                progressBar.setVisibility(balanceInfo.isWorking ? 0 : 8);
                ManageAccountViewBinding manageAccountBinding2 = manageAccountActivity.binding;
                // The subtitle is updated even while a refresh is in progress, so the previous
                // balance stays visible next to the spinner.
                manageAccountBinding2.walletMenuToolbar.subtitle.setText(balanceInfo.lastKnownBalance);
                return;
            }
            case 1: {
                CurrencyHistoryActivity currencyHistoryActivity = (CurrencyHistoryActivity) this.target;
                String str = (String) obj;
                ActivityCurrencyHistoryBinding listScreenBinding = currencyHistoryActivity.binding;
                listScreenBinding.includedHeader.titleView.setText(str);
                return;
            }
            case 2: {
                DebugLocationActivity debugLocationActivity = (DebugLocationActivity) this.target;
                UploadStatistics.Data snapshot = (UploadStatistics.Data) obj;
                ActivityDebugLocationBinding progressScreenBinding = debugLocationActivity.binding;
                // The time step and the refresh interval are divided by 1000 to show seconds. If
                // the getters return integral values, the remainder is dropped, so 2500 displays
                // as "2s".
                progressScreenBinding.tvStats.setText("GPS reads " + snapshot.getGpsReads() + ", GPS used " + snapshot.getGpsUsed() + ", uploads OK " + snapshot.getUploadsSuccess() + ", uploads KO: " + snapshot.getUploadsFailures() + ", uploaded bytes: " + snapshot.getTotalUploadedBytes() + ", pending upload retries " + snapshot.getPendingUploadRetries() + ", state " + snapshot.getDetectedState() + ", time_step " + (snapshot.getTimeStep() / 1000) + "s, current refresh rate " + (snapshot.getCurrentGpsRefresh() / 1000) + "s, steps: " + snapshot.getStepCounter());
                return;
            }
            case 3: {
                HomeFragment homeFragment = (HomeFragment) this.target;
                HomeEvent homeEvent = (HomeEvent) obj;
                // A null event is skipped. Otherwise the event and a new handler bound to this
                // fragment are passed to handleIfNotHandled, which decides whether the handler
                // runs.
                if (homeEvent != null) {
                    FlagHandlingKt.handleIfNotHandled(homeEvent, new HomeEventHandler(homeFragment));
                }
                return;
            }
            case 4: {
                TransactionClaimDetailActivity transactionClaimDetailActivity = (TransactionClaimDetailActivity) this.target;
                TransactionViewModel.TransactionViewMode transactionViewMode = (TransactionViewModel.TransactionViewMode) obj;
                // A null mode runs neither branch, and the views keep their current visibility.
                // Visualizing hides the error text; after an operation it is shown. Status,
                // separator and buttons are shown in both.
                if (transactionViewMode == TransactionViewModel.TransactionViewMode.VISUALIZE) {
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding = transactionClaimDetailActivity.binding;
                    View tvStatusTransaction = transactionClaimDetailBinding.tvStatusTransaction;
                    tvStatusTransaction.setVisibility(0);
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding2 = transactionClaimDetailActivity.binding;
                    View tvExceptionError = transactionClaimDetailBinding2.tvExceptionError;
                    tvExceptionError.setVisibility(8);
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding3 = transactionClaimDetailActivity.binding;
                    View viewSeparatorStatus = transactionClaimDetailBinding3.viewSeparatorStatus;
                    viewSeparatorStatus.setVisibility(0);
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding4 = transactionClaimDetailActivity.binding;
                    View llButtons = transactionClaimDetailBinding4.llButtons;
                    llButtons.setVisibility(0);
                } else if (transactionViewMode == TransactionViewModel.TransactionViewMode.AFTER_OPERATION) {
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding5 = transactionClaimDetailActivity.binding;
                    View tvStatusTransaction2 = transactionClaimDetailBinding5.tvStatusTransaction;
                    tvStatusTransaction2.setVisibility(0);
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding6 = transactionClaimDetailActivity.binding;
                    View tvExceptionError2 = transactionClaimDetailBinding6.tvExceptionError;
                    tvExceptionError2.setVisibility(0);
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding7 = transactionClaimDetailActivity.binding;
                    View viewSeparatorStatus2 = transactionClaimDetailBinding7.viewSeparatorStatus;
                    viewSeparatorStatus2.setVisibility(0);
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding8 = transactionClaimDetailActivity.binding;
                    View llButtons2 = transactionClaimDetailBinding8.llButtons;
                    llButtons2.setVisibility(0);
                }
                return;
            }
            case 5: {
                RewardsHeatmapActivity rewardsHeatmapActivity = (RewardsHeatmapActivity) this.target;
                Location location = (Location) obj;
                // The emitted location is passed on unchanged, so any null check is left to
                // centerMapOnLocation.
                rewardsHeatmapActivity.centerMapOnLocation(location);
                return;
            }
            case 6: {
                RewardsPermissionsFragment rewardsPermissionsFragment = (RewardsPermissionsFragment) this.target;
                // Unboxing a null Boolean throws NullPointerException, so this observer relies on
                // the LiveData never emitting null; cases 7, 11 and the default share this.
                Boolean isEnabled = (Boolean) obj;
                RewardsPermissionsBinding rewardsPermissionsBinding = rewardsPermissionsFragment.binding;
                View clBottomContinue = rewardsPermissionsBinding.wbContinue;
                clBottomContinue.setVisibility(isEnabled.booleanValue() ? 0 : 8);
                return;
            }
            case 7: {
                RewardsSurveyFragment rewardsSurveyFragment = (RewardsSurveyFragment) this.target;
                Boolean isEnabled = (Boolean) obj;
                LoadingOverlayBinding2 rewardsSurveyBinding = rewardsSurveyFragment.binding;
                View clBottomContinue = rewardsSurveyBinding.clBottomContinue;
                clBottomContinue.setVisibility(isEnabled.booleanValue() ? 0 : 8);
                return;
            }
            case 8: {
                SendActivity sendActivity = (SendActivity) this.target;
                Integer secondsLeft = (Integer) obj;
                // Only positive counts change the label. For an emitted sequence 3, 2, 1, 0 the
                // button keeps the text formatted for 1 once 0 arrives; a null Integer throws on
                // unboxing.
                if (secondsLeft.intValue() > 0) {
                    SendBinding sendBinding = sendActivity.binding;
                    WallaceButton wallaceButton = sendBinding.btnConfirmSend;
                    // The count is converted to a String before formatting, so the format argument
                    // is filled with text rather than a number.
                    String string = sendActivity.getString(R.string.claim_confirmation_countdown, String.valueOf(secondsLeft));
                    wallaceButton.setText(string);
                }
                return;
            }
            case 9: {
                SwapActivity swapActivity = (SwapActivity) this.target;
                SwapViewModel.ApproveStatus approveStatus = (SwapViewModel.ApproveStatus) obj;
                // Unlike the other mapped enums, a null status maps to -1 and reaches the throw at
                // the end. RESET, ENABLE_TO_APPROVE and TIME_EXPIRED map to 1, 2 and 3.
                int statusIndex = approveStatus == null ? -1 : approveStatus.ordinal() + 1;
                // Reset state: approve is fully opaque, confirm is dimmed to half alpha, and its
                // label is restored to the unformatted confirmation text.
                if (statusIndex == 1) {
                    SwapBinding swapBinding = swapActivity.binding;
                    swapBinding.btnApprove.setAlpha(1.0f);
                    SwapBinding swapBinding2 = swapActivity.binding;
                    swapBinding2.btnConfirmApprove.setAlpha(0.5f);
                    SwapBinding swapBinding3 = swapActivity.binding;
                    WallaceButton wallaceButton2 = swapBinding3.btnConfirmApprove;
                    String string2 = swapActivity.getString(R.string.send_confirmation_countdown_non_formatted);
                    wallaceButton2.setText(string2);
                } else if (statusIndex == 2) {
                    SwapBinding swapBinding4 = swapActivity.binding;
                    swapBinding4.btnApprove.setAlpha(0.5f);
                    SwapBinding swapBinding5 = swapActivity.binding;
                    swapBinding5.btnConfirmApprove.setAlpha(1.0f);
                } else if (statusIndex == 3) {
                    SwapBinding swapBinding6 = swapActivity.binding;
                    WallaceButton wallaceButton3 = swapBinding6.btnConfirmApprove;
                    String string3 = swapActivity.getString(R.string.commons_refresh);
                    wallaceButton3.setText(string3);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return;
            }
            case 10: {
                SwapCurrencySelectorActivity swapCurrencySelectorActivity = (SwapCurrencySelectorActivity) this.target;
                List list = (List) obj;
                // A null list is ignored entirely. An empty list is still given to the adapter,
                // which clears the rows, and then the empty-state text is shown.
                if (list != null) {
                    GlobalCurrencyAdapter globalCurrencyAdapter = swapCurrencySelectorActivity.mAdapter;
                    globalCurrencyAdapter.setCurrencies(list);
                    if (list.isEmpty()) {
                        ActivitySwapCurrencySelectorBinding swapCurrencySelectorBinding = swapCurrencySelectorActivity.binding;
                        TextView tvEmptyView = swapCurrencySelectorBinding.tvEmptyView;
                        ViewUtils.show(tvEmptyView);
                    } else {
                        ActivitySwapCurrencySelectorBinding swapCurrencySelectorBinding2 = swapCurrencySelectorActivity.binding;
                        TextView tvEmptyView2 = swapCurrencySelectorBinding2.tvEmptyView;
                        ViewUtils.hide(tvEmptyView2);
                    }
                }
                return;
            }
            case 11: {
                // The loading view follows the emitted flag directly; true shows it and false
                // removes it from layout.
                BuyPlatformSelectorActivity buyPlatformSelectorActivity = (BuyPlatformSelectorActivity) this.target;
                Boolean isLoading = (Boolean) obj;
                BuyPlatformSelectorBinding buyPlatformSelectorBinding = buyPlatformSelectorActivity.binding;
                View loadingView = buyPlatformSelectorBinding.loadingView;
                loadingView.setVisibility(isLoading.booleanValue() ? 0 : 8);
                return;
            }
            // Reached for kind 12 and for any value outside 0 to 11. The continue button is shown
            // only while the emitted flag is true.
            default: {
                NameWalletActivity nameWalletActivity = (NameWalletActivity) this.target;
                Boolean enabled = (Boolean) obj;
                ActivityNameWalletBinding nameWalletBinding = nameWalletActivity.binding;
                View submitButton = nameWalletBinding.wbContinue;
                submitButton.setVisibility(enabled.booleanValue() ? 0 : 8);
                return;
            }
        }
    }

    /**
     * Called once per registered listener. Each one receives the receiver's e field through its N
     * method, and the event object is ignored.
     */
    @Override // ListenerSet.Event
    public void invoke(Object obj) {
        h6.c0_2 source = (h6.c0_2) this.target;
        com.google.android.exoplayer2.v_2.c_2 listener = (com.google.android.exoplayer2.v_2.c_2) obj;
        listener.N(source.e);
    }

    /**
     * Runs inside the synchronization guard's critical section and returns whatever the receiver's
     * g() returns, without changing it.
     */
    @Override // SynchronizationGuard.CriticalSection
    public Object execute() {
        return ((d6.c_2) this.target).g();
    }

    /**
     * Delegates to FlacStreamMetadata.getSampleNumber, converting a position in microseconds to a
     * sample index within the stream.
     */
    @Override // m6.a_2.d_2
    public long e(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    /**
     * The iteration-finished flags are wrapped in a Player.Events and passed to each listener's T
     * method, so listeners see every event flag raised in that iteration together.
     */
    @Override // ListenerSet.IterationFinishedEvent
    public void invoke(Object obj, FlagSet flags) {
        com.google.android.exoplayer2.v_2.c_2 listener = (com.google.android.exoplayer2.v_2.c_2) obj;
        listener.T(new Player.Events(flags));
    }

    /**
     * Fires on both success and failure; the task's result and exception are never read, and the
     * receiver's a() is called in every case.
     */
    @Override // OnCompleteListener
    public void onComplete(Task task) {
        ((qc.h0_2.a_2) this.target).a();
    }
}
