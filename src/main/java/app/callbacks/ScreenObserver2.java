/*
 * Routes LiveData emissions to view updates on thirteen screens from a single observer class. The
 * type given at construction selects a branch of onChanged, and target is cast to the activity or
 * fragment that branch expects. Each branch reads the emitted value as the type its screen
 * publishes, such as a Boolean flag, a sort option, a list, a configuration or screen-state enum,
 * a network or a wallet id. It then sets visibility, opacity, enablement or adapter state on that
 * screen's views. The screen must assign its binding, and for some branches its adapter, before
 * the first value arrives, because most branches throw UninitializedPropertyAccessException when
 * such a field is still null.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.adapters.NetworkAdapter;
import app.adapters.SortAdapter;
import app.popup2.BasePopupActivity;
import app.repository.BalanceRepository;
import app.rewards.heatmap.RewardsOnboardAccountFragment;
import app.swap.SwapViewModel;
import com.zalnera.wallace.databinding.ActivityBuyQuantitySelectorBinding;
import app.ui.binding.ActivitySelectCurrencyBinding;
import app.ui.binding.FormScreenBinding;
import databinding.ActivityCreatePinBinding;
import databinding.NameAccountBinding;
import databinding.ActivityRewardsClaimBinding;
import app.ui.binding.FragmentRewardsOnboardAccountBinding;
import app.ui.binding.SendBinding;
import app.ui.binding.SwapBinding;
import com.zalnera.wallace.data.model.WNetwork;
import com.zalnera.wallace.data.model.WalletId;
import com.zalnera.wallace.data.model.presentation.CreatePinConfigurationType;
import com.zalnera.wallace.presentation.account.NameAccountActivity;
import com.zalnera.wallace.presentation.main.FilterActivity;
import com.zalnera.wallace.presentation.main.RewardsFragment;
import com.zalnera.wallace.presentation.main.WalletFragment;
import com.zalnera.wallace.presentation.pin.CreatePinActivity;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyQuantitySelectorActivity;
import com.zalnera.wallace.presentation.wallet.manage.RenameWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceInputField;
import databinding.InputFieldBinding;
import rewards.ui.PendingClaimAdapter;
import rewards.viewmodel.RewardsOnboardAccountViewModel;


import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import androidx.lifecycle.Lifecycle;
import ui.ViewUtils;
import com.zalnera.wallace.databinding.FragmentWalletBinding;

/**
 * The type chosen at construction fixes two things: the class that target must be and the type
 * each emitted value must have. A mismatch is not caught when the observer is built; it appears as
 * a ClassCastException inside onChanged on the first emission.
 */
public final class ScreenObserver2 implements androidx.lifecycle.Observer {
    /**
     * Screen whose views are updated. It is cast to a concrete activity or fragment class on every
     * emission. It stays referenced for as long as this observer is registered with a LiveData.
     */
    public final Object target;
    /**
     * Selects the branch of onChanged. Values 0 to 11 pick specific screens, and every other
     * value, negative ones included, falls to the default branch for the rename-wallet screen.
     */
    public final int type;

    /**
     * Stores the pair without validating either one, so a wrong target class or an unexpected type
     * only shows up when the first value is delivered.
     */
    public ScreenObserver2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * LiveData calls this on the main thread with each new value. Each branch first asserts that
     * target is non-null. It then reads fields of the screen and updates views in a fixed order.
     * If a field is missing partway through, the views already changed in that branch stay changed
     * and the rest are skipped by the exception.
     */
    @Override
    public final void onChanged(Object obj) {
        // Written only by case 10, where it records that a non-null network was applied. It stays
        // null for a null network, and that null is what sends case 10 to its fallback.
        Unit unit = null;
        // Opacity for the gas price field in case 8. It starts at full opacity and drops to 0.5
        // only while loading is true.
        float f = 1.0f;
        // Small code derived from the emitted value in cases 4 and 9. It stays -1 when the value
        // is null, and both cases return without touching any view for -1.
        int i = -1;
        // Visibility flag for the loading view in case 9's first state group. It starts true, and
        // only a RESET value turns it false.
        boolean z = true;
        switch (this.type) {
            // Name-account screen: the continue button is VISIBLE (0) while the value is true and
            // GONE (8) while it is false. A null Boolean fails the check before the view changes.
            case 0:
                NameAccountActivity nameAccountActivity = (NameAccountActivity) this.target;
                // Throws if the observer was constructed with a null target; the same check opens
                // every branch.
                Intrinsics.checkNotNullParameter(nameAccountActivity, "this$0");
                NameAccountBinding nameAccountBinding = nameAccountActivity.binding;
                if (nameAccountBinding != null) {
                    View view = nameAccountBinding.wbContinue;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.wbContinue");
                    Intrinsics.checkNotNullExpressionValue((Boolean) obj, "it");
                    view.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                    return;
                }
                // Reached when the screen's binding has not been assigned yet; the call throws, so
                // the following statement never runs.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Filter screen: the emitted sort option replaces the adapter's selectedSort, and the
            // visible rows are then told to rebind.
            case 1:
                FilterActivity filterActivity = (FilterActivity) this.target;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                SortAdapter sortAdapter = filterActivity.sortAdapter;
                if (sortAdapter != null) {
                    // The option is stored without a null check, so a null emission leaves the
                    // adapter with no selected sort.
                    sortAdapter.selectedSort = (BalanceRepository.SortOption) obj;
                    // Rebinds the whole range from 0 to items.size() so each row can redraw
                    // against the new selection. For 5 items this is notifyItemRangeChanged(0, 5);
                    // for an empty list the count is 0 and nothing is rebound.
                    sortAdapter.notifyItemRangeChanged(0, sortAdapter.items.size());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
                    throw null;
                }
            // Rewards screen: the claiming flag goes into the adapter's claimable field.
            // refreshController is used directly, so a null controller throws NullPointerException
            // rather than UninitializedPropertyAccessException.
            case 2:
                RewardsFragment rewardsFragment = (RewardsFragment) this.target;
                Intrinsics.checkNotNullParameter(rewardsFragment, "this$0");
                PendingClaimAdapter pendingClaimAdapter = rewardsFragment.refreshController;
                Intrinsics.checkNotNullExpressionValue((Boolean) obj, "isClaiming");
                pendingClaimAdapter.claimable = (Boolean) obj;
                // Only row 0 is redrawn, and only when isLoading() returns true. Otherwise the new
                // claimable value is stored but not shown until that row is bound again.
                if (pendingClaimAdapter.isLoading()) {
                    pendingClaimAdapter.notifyItemChanged(0);
                    return;
                }
                return;
            // Wallet screen: the emitted list holds the filter accounts, and the account filter
            // chip's background reflects whether any are selected.
            case 3:
                WalletFragment walletFragment = (WalletFragment) this.target;
                Collection collection = (List) obj;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                FragmentWalletBinding walletBinding = walletFragment.binding;
                if (walletBinding != null) {
                    TextView accountFilterButton = walletBinding.accountFilterButton;
                    Intrinsics.checkNotNullExpressionValue(accountFilterButton, "binding.accountFilterButton");
                    Intrinsics.checkNotNullExpressionValue(collection, "filterAccounts");
                    // The second argument is true when at least one account is in the list. For
                    // example, two accounts give updateChipBackground(button, true), and an empty
                    // list gives false.
                    walletFragment.updateChipBackground(accountFilterButton, !collection.isEmpty());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Create-PIN screen: the configuration type decides whether the header's back button
            // is shown or hidden.
            case 4:
                CreatePinActivity createPinActivity = (CreatePinActivity) this.target;
                Intrinsics.checkNotNullParameter(createPinActivity, "this$0");
                if (((CreatePinConfigurationType) obj) != null) {
                    // CREATE maps to 1 and any other non-null constant maps to 2. Only a null
                    // value keeps i at -1.
                    i = ((CreatePinConfigurationType) obj) == CreatePinConfigurationType.CREATE ? 1 : 2;
                }
                // Creating a PIN (1) hides the back button and resetting it (2) shows it; any other
                // value returns and leaves it as it was.
                if (i != 1) {
                    // Code 2 shows the back button. Any remaining code, which can only be -1 here,
                    // returns at the end of this block without changes.
                    if (i == 2) {
                        ActivityCreatePinBinding formScreenBinding = createPinActivity.binding;
                        if (formScreenBinding != null) {
                            ImageView imageView = formScreenBinding.includedHeader.backButton;
                            Intrinsics.checkNotNullExpressionValue(imageView, "binding.includedHeader.backButton");
                            // ViewUtils.show is used for the reset path, while the create path
                            // below uses ViewUtils.hide on the same view.
                            ViewUtils.show(imageView);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                ActivityCreatePinBinding formScreenBinding2 = createPinActivity.binding;
                if (formScreenBinding2 != null) {
                    ImageView imageView2 = formScreenBinding2.includedHeader.backButton;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "binding.includedHeader.backButton");
                    ViewUtils.hide(imageView2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Currency and network selection screen: the continue button is VISIBLE while
            // ableToContinue is true and GONE while it is false.
            case 5:
                SelectCurrencyNetworkAccountActivity selectCurrencyActivity = (SelectCurrencyNetworkAccountActivity) this.target;
                Intrinsics.checkNotNullParameter(selectCurrencyActivity, "this$0");
                ActivitySelectCurrencyBinding activitySelectCurrencyBinding = selectCurrencyActivity.binding;
                if (activitySelectCurrencyBinding != null) {
                    View view2 = activitySelectCurrencyBinding.wbContinue;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.wbContinue");
                    Intrinsics.checkNotNullExpressionValue((Boolean) obj, "ableToContinue");
                    view2.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Rewards claim screen: a single flag drives both the claiming shield and the estimate
            // progress bar, so the two always change together. True makes both VISIBLE and false
            // makes both GONE.
            case 6:
                RewardsClaimActivity rewardsClaimActivity = (RewardsClaimActivity) this.target;
                Intrinsics.checkNotNullParameter(rewardsClaimActivity, "this$0");
                ActivityRewardsClaimBinding rewardsClaimBinding = rewardsClaimActivity.binding;
                if (rewardsClaimBinding != null) {
                    View view3 = rewardsClaimBinding.vClaimingShield;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.vInputShield");
                    Intrinsics.checkNotNullExpressionValue((Boolean) obj, "it");
                    view3.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                    // The binding is read again before each view access. Each read throws on its
                    // own if the field is unset, so the shield may already be updated when the
                    // progress bar step throws.
                    ActivityRewardsClaimBinding rewardsClaimBinding2 = rewardsClaimActivity.binding;
                    if (rewardsClaimBinding2 != null) {
                        View view4 = rewardsClaimBinding2.pbEstimateValuesLoading;
                        Intrinsics.checkNotNullExpressionValue(view4, "binding.pbEstimateValuesLoading");
                        view4.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Rewards onboarding screen: the onboarding kind chooses between the change-account
            // layout and the default layout.
            case 7:
                RewardsOnboardAccountFragment onboardFragment = (RewardsOnboardAccountFragment) this.target;
                Intrinsics.checkNotNullParameter(onboardFragment, "this$0");
                // Only CHANGE takes this path. Every other kind, including null, goes to the block
                // further down that hides the change controls.
                if (((RewardsOnboardAccountViewModel.OnboardKind) obj) == RewardsOnboardAccountViewModel.OnboardKind.CHANGE) {
                    ((BasePopupActivity) onboardFragment.requireActivity()).setAnimateExit(true);
                    // animateExit is set on the host activity, which must be a BasePopupActivity
                    // or the cast throws.
                    FragmentRewardsOnboardAccountBinding rewardsOnboardAccountBinding = onboardFragment.binding;
                    if (rewardsOnboardAccountBinding != null) {
                        // In CHANGE mode the secondary back button and the body text are removed
                        // from layout. The change button and the toolbar are then made visible.
                        View view5 = rewardsOnboardAccountBinding.backButtonSecondary;
                        Intrinsics.checkNotNullExpressionValue(view5, "binding.backButtonSecondary");
                        view5.setVisibility(8);
                        FragmentRewardsOnboardAccountBinding rewardsOnboardAccountBinding2 = onboardFragment.binding;
                        if (rewardsOnboardAccountBinding2 != null) {
                            View view6 = rewardsOnboardAccountBinding2.tvBody;
                            Intrinsics.checkNotNullExpressionValue(view6, "binding.tvBody");
                            view6.setVisibility(8);
                            FragmentRewardsOnboardAccountBinding rewardsOnboardAccountBinding3 = onboardFragment.binding;
                            if (rewardsOnboardAccountBinding3 != null) {
                                View view7 = rewardsOnboardAccountBinding3.changeAccountRewardsButton;
                                Intrinsics.checkNotNullExpressionValue(view7, "binding.changeAccountRewardsButton");
                                view7.setVisibility(0);
                                FragmentRewardsOnboardAccountBinding rewardsOnboardAccountBinding4 = onboardFragment.binding;
                                if (rewardsOnboardAccountBinding4 != null) {
                                    View view8 = rewardsOnboardAccountBinding4.rewardsMenuToolbar.getRoot();
                                    Intrinsics.checkNotNullExpressionValue(view8, "binding.rewardsMenuToolbar.root");
                                    view8.setVisibility(0);
                                    // Each CHANGE emission attaches the rewards refresh again with the
                                    // fragment's lifecycle.
                                    RewardsOnboardAccountViewModel rewardsViewModel = onboardFragment.getRewardsViewModel();
                                    Lifecycle lifecycle = onboardFragment.getLifecycle();
                                    Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                                    Objects.requireNonNull(rewardsViewModel);
                                    // The repository is attached with the fragment's own lifecycle
                                    // rather than the view lifecycle. The rewardsUser observer
                                    // below is also registered with the fragment as owner.
                                    rewardsViewModel.getRewardsRepository().attach(lifecycle);
                                    // A new DispatchingObserver with type 6 is created on every
                                    // CHANGE emission, so repeated CHANGE values each hand
                                    // rewardsUser another one.
                                    onboardFragment.getRewardsViewModel().getRewardsUser().observe(onboardFragment, new DispatchingObserver(onboardFragment, 6));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The default layout hides only the change button and the toolbar. The secondary
                // back button and body text keep their current visibility, so after a CHANGE
                // emission they stay GONE when another kind arrives.
                FragmentRewardsOnboardAccountBinding rewardsOnboardAccountBinding5 = onboardFragment.binding;
                if (rewardsOnboardAccountBinding5 != null) {
                    View view9 = rewardsOnboardAccountBinding5.changeAccountRewardsButton;
                    Intrinsics.checkNotNullExpressionValue(view9, "binding.changeAccountRewardsButton");
                    view9.setVisibility(8);
                    FragmentRewardsOnboardAccountBinding rewardsOnboardAccountBinding6 = onboardFragment.binding;
                    if (rewardsOnboardAccountBinding6 != null) {
                        View view10 = rewardsOnboardAccountBinding6.rewardsMenuToolbar.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view10, "binding.rewardsMenuToolbar.root");
                        view10.setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Send screen: the loading flag shows the fetching overlay, dims the input fields and
            // locks every control that could edit or submit the transfer.
            case 8:
                SendActivity sendActivity = (SendActivity) this.target;
                Intrinsics.checkNotNullParameter(sendActivity, "this$0");
                SendBinding sendBinding = sendActivity.binding;
                if (sendBinding != null) {
                    View linearLayoutCompat = sendBinding.llFetchingDataLoadingView;
                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "binding.llFetchingDataLoadingView");
                    Intrinsics.checkNotNullExpressionValue((Boolean) obj, "loading");
                    // The overlay is VISIBLE while loading and GONE otherwise. A null flag fails
                    // the check before any view changes.
                    linearLayoutCompat.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                    SendBinding sendBinding2 = sendActivity.binding;
                    if (sendBinding2 != null) {
                        // While loading, the address, amount and gas price fields are dimmed to
                        // 0.5 opacity. When loading ends, all three return to 1.0.
                        sendBinding2.wifAddress.setAlpha(((Boolean) obj).booleanValue() ? 0.5f : 1.0f);
                        SendBinding sendBinding3 = sendActivity.binding;
                        if (sendBinding3 != null) {
                            sendBinding3.wdifAmount.setAlpha(((Boolean) obj).booleanValue() ? 0.5f : 1.0f);
                            SendBinding sendBinding4 = sendActivity.binding;
                            if (sendBinding4 != null) {
                                // Sets the same opacity as the two lines above through the shared
                                // local f. For example, loading true gives 0.5 on address, amount
                                // and gas price alike.
                                if (((Boolean) obj).booleanValue()) {
                                    f = 0.5f;
                                }
                                sendBinding4.wdifGasprice.setAlpha(f);
                                SendBinding sendBinding5 = sendActivity.binding;
                                if (sendBinding5 != null) {
                                    WallaceInputField wallaceInputField = sendBinding5.wifAddress;
                                    // The address field is locked through its inner binding: both
                                    // its scan button and the text input follow !loading.
                                    boolean booleanValue = ((Boolean) obj).booleanValue() ^ true;
                                    // The address field's inner binding is read through its own
                                    // field, and that read throws separately if the field has not
                                    // been inflated.
                                    InputFieldBinding inputFieldBinding2 = wallaceInputField.binding;
                                    if (inputFieldBinding2 != null) {
                                        inputFieldBinding2.ivActionIcon.setClickable(booleanValue);
                                        InputFieldBinding inputFieldBinding22 = wallaceInputField.binding;
                                        if (inputFieldBinding22 != null) {
                                            inputFieldBinding22.inputFieldEdittext.setEnabled(booleanValue);
                                            SendBinding sendBinding6 = sendActivity.binding;
                                            if (sendBinding6 != null) {
                                                // Amount, gas price, send and cancel all use !loading, so
                                                // nothing can be edited or submitted while data is
                                                // being fetched.
                                                sendBinding6.wdifAmount.setInteractive(!((Boolean) obj).booleanValue());
                                                SendBinding sendBinding7 = sendActivity.binding;
                                                if (sendBinding7 != null) {
                                                    sendBinding7.wdifGasprice.setInteractive(!((Boolean) obj).booleanValue());
                                                    SendBinding sendBinding8 = sendActivity.binding;
                                                    if (sendBinding8 != null) {
                                                        // The send and confirm-send buttons both take
                                                        // !loading through setEnabledWithoutStyle. A confirm
                                                        // step already on screen is therefore blocked during
                                                        // a fetch as well.
                                                        sendBinding8.btnSend.setEnabledWithoutStyle(!((Boolean) obj).booleanValue());
                                                        SendBinding sendBinding9 = sendActivity.binding;
                                                        if (sendBinding9 != null) {
                                                            sendBinding9.btnConfirmSend.setEnabledWithoutStyle(!((Boolean) obj).booleanValue());
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Swap screen: the screen state decides which button row is shown, whether the gas
            // price and amount fields accept input, whether confirm is clickable and whether the
            // loading view is visible.
            case 9:
                SwapActivity swapActivity = (SwapActivity) this.target;
                Intrinsics.checkNotNullParameter(swapActivity, "this$0");
                // RESET, LOADING_CONFIG_DATA, ESTIMATING_FEES, APPROVE_MODE and SWAP_MODE map to
                // 1 to 5. A null state keeps i at -1, which returns without touching the views.
                if (((SwapViewModel.ScreenState) obj) != null) {
                    // Uses ordinal() + 1, so ordinal 0 gives 1 and ordinal 4 gives 5. A constant
                    // with ordinal 5 or more would give 6 or more and reach the plain return
                    // without changes.
                    i = ((SwapViewModel.ScreenState) obj).ordinal() + 1;
                }
                // i of 1 or 2 goes to the last block. 3 goes to the block before it, 4 to the
                // block before that, and 5 to the first block. Every other value returns.
                if (i != 1 && i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                // Code 5 shows the swap row and hides the approve row. It unlocks
                                // gas price, both amount-field variants and the confirm button,
                                // and hides the loading view.
                                SwapBinding swapBinding = swapActivity.binding;
                                if (swapBinding != null) {
                                    swapBinding.wdifGasprice.setInteractive(true);
                                    SwapBinding swapBinding2 = swapActivity.binding;
                                    if (swapBinding2 != null) {
                                        View linearLayoutCompat2 = swapBinding2.llApproveButtons;
                                        Intrinsics.checkNotNullExpressionValue(linearLayoutCompat2, "binding.llApproveButtons");
                                        linearLayoutCompat2.setVisibility(8);
                                        SwapBinding swapBinding3 = swapActivity.binding;
                                        if (swapBinding3 != null) {
                                            View linearLayoutCompat3 = swapBinding3.llSwapButtons;
                                            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat3, "binding.llSwapButtons");
                                            linearLayoutCompat3.setVisibility(0);
                                            SwapBinding swapBinding4 = swapActivity.binding;
                                            if (swapBinding4 != null) {
                                                // Both rows are reset to full opacity whatever value
                                                // they had before, so the row that becomes visible
                                                // is never left dimmed.
                                                swapBinding4.llSwapButtons.setAlpha(1.0f);
                                                SwapBinding swapBinding5 = swapActivity.binding;
                                                if (swapBinding5 != null) {
                                                    swapBinding5.llApproveButtons.setAlpha(1.0f);
                                                    // Called once with true and once with false as the
                                                    // first argument, each time with true as the second,
                                                    // so both variants the method distinguishes are
                                                    // enabled.
                                                    swapActivity.setAmountFieldsEnabled(true, true);
                                                    swapActivity.setAmountFieldsEnabled(false, true);
                                                    SwapBinding swapBinding6 = swapActivity.binding;
                                                    if (swapBinding6 != null) {
                                                        swapBinding6.btnConfirmSwap.setClickable(true);
                                                        SwapBinding swapBinding7 = swapActivity.binding;
                                                        if (swapBinding7 != null) {
                                                            LinearLayoutCompat linearLayoutCompat4 = swapBinding7.llFetchingDataLoadingView;
                                                            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat4, "binding.llFetchingDataLoadingView");
                                                            // ViewUtils.hide is used here, while the other two
                                                            // state groups set the loading view's visibility
                                                            // directly.
                                                            ViewUtils.hide(linearLayoutCompat4);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            return;
                        }
                        // Code 4 mirrors code 5 with the button rows swapped: the approve row is
                        // VISIBLE and the swap row is GONE. Gas price, amount fields and confirm
                        // are unlocked in the same way, and loading is hidden.
                        SwapBinding swapBinding8 = swapActivity.binding;
                        if (swapBinding8 != null) {
                            swapBinding8.wdifGasprice.setInteractive(true);
                            SwapBinding swapBinding9 = swapActivity.binding;
                            if (swapBinding9 != null) {
                                View linearLayoutCompat5 = swapBinding9.llApproveButtons;
                                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat5, "binding.llApproveButtons");
                                linearLayoutCompat5.setVisibility(0);
                                SwapBinding swapBinding10 = swapActivity.binding;
                                if (swapBinding10 != null) {
                                    View linearLayoutCompat6 = swapBinding10.llSwapButtons;
                                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat6, "binding.llSwapButtons");
                                    linearLayoutCompat6.setVisibility(8);
                                    SwapBinding swapBinding11 = swapActivity.binding;
                                    if (swapBinding11 != null) {
                                        swapBinding11.llSwapButtons.setAlpha(1.0f);
                                        SwapBinding swapBinding12 = swapActivity.binding;
                                        if (swapBinding12 != null) {
                                            swapBinding12.llApproveButtons.setAlpha(1.0f);
                                            SwapBinding swapBinding13 = swapActivity.binding;
                                            if (swapBinding13 != null) {
                                                swapBinding13.btnConfirmSwap.setClickable(true);
                                                swapActivity.setAmountFieldsEnabled(true, true);
                                                swapActivity.setAmountFieldsEnabled(false, true);
                                                SwapBinding swapBinding14 = swapActivity.binding;
                                                if (swapBinding14 != null) {
                                                    LinearLayoutCompat linearLayoutCompat7 = swapBinding14.llFetchingDataLoadingView;
                                                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat7, "binding.llFetchingDataLoadingView");
                                                    ViewUtils.hide(linearLayoutCompat7);
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Code 3 keeps gas price and both amount-field variants usable but makes
                    // confirm unclickable. It resets the gas price subtitle to "--" and shows the
                    // loading view. The visibility and opacity of the button rows are left as they
                    // were.
                    SwapBinding swapBinding15 = swapActivity.binding;
                    if (swapBinding15 != null) {
                        swapBinding15.wdifGasprice.setInteractive(true);
                        SwapBinding swapBinding16 = swapActivity.binding;
                        if (swapBinding16 != null) {
                            swapBinding16.wdifGasprice.setSubtitleValue("--");
                            swapActivity.setAmountFieldsEnabled(true, true);
                            swapActivity.setAmountFieldsEnabled(false, true);
                            SwapBinding swapBinding17 = swapActivity.binding;
                            if (swapBinding17 != null) {
                                swapBinding17.btnConfirmSwap.setClickable(false);
                                SwapBinding swapBinding18 = swapActivity.binding;
                                if (swapBinding18 != null) {
                                    LinearLayoutCompat linearLayoutCompat8 = swapBinding18.llFetchingDataLoadingView;
                                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat8, "binding.llFetchingDataLoadingView");
                                    linearLayoutCompat8.setVisibility(0);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Codes 1 and 2 lock the gas price field, reset its subtitle to "--" and call
                // setError on it. They remove both button rows, disable both amount-field variants
                // with false as the second argument and make confirm unclickable.
                SwapBinding swapBinding19 = swapActivity.binding;
                if (swapBinding19 != null) {
                    swapBinding19.wdifGasprice.setInteractive(false);
                    SwapBinding swapBinding20 = swapActivity.binding;
                    if (swapBinding20 != null) {
                        swapBinding20.wdifGasprice.setSubtitleValue("--");
                        SwapBinding swapBinding21 = swapActivity.binding;
                        if (swapBinding21 != null) {
                            swapBinding21.wdifGasprice.setError("");
                            SwapBinding swapBinding22 = swapActivity.binding;
                            if (swapBinding22 != null) {
                                View linearLayoutCompat9 = swapBinding22.llApproveButtons;
                                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat9, "binding.llApproveButtons");
                                linearLayoutCompat9.setVisibility(8);
                                SwapBinding swapBinding23 = swapActivity.binding;
                                if (swapBinding23 != null) {
                                    View linearLayoutCompat10 = swapBinding23.llSwapButtons;
                                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat10, "binding.llSwapButtons");
                                    linearLayoutCompat10.setVisibility(8);
                                    SwapBinding swapBinding24 = swapActivity.binding;
                                    if (swapBinding24 != null) {
                                        swapBinding24.llSwapButtons.setAlpha(1.0f);
                                        SwapBinding swapBinding25 = swapActivity.binding;
                                        if (swapBinding25 != null) {
                                            swapBinding25.llApproveButtons.setAlpha(1.0f);
                                            // Same two calls as in the other states but with false
                                            // as the second argument, so neither amount-field
                                            // variant accepts input in these two states.
                                            swapActivity.setAmountFieldsEnabled(true, false);
                                            swapActivity.setAmountFieldsEnabled(false, false);
                                            SwapBinding swapBinding26 = swapActivity.binding;
                                            if (swapBinding26 != null) {
                                                swapBinding26.btnConfirmSwap.setClickable(false);
                                                SwapBinding swapBinding27 = swapActivity.binding;
                                                if (swapBinding27 != null) {
                                                    LinearLayoutCompat linearLayoutCompat11 = swapBinding27.llFetchingDataLoadingView;
                                                    Intrinsics.checkNotNullExpressionValue(linearLayoutCompat11, "binding.llFetchingDataLoadingView");
                                                    // Of the two states that reach this block, only
                                                    // RESET hides the loading view. RESET gives z false
                                                    // and GONE (8); the state with i of 2 keeps z true
                                                    // and VISIBLE (0).
                                                    if (((SwapViewModel.ScreenState) obj) == SwapViewModel.ScreenState.RESET) {
                                                        z = false;
                                                    }
                                                    linearLayoutCompat11.setVisibility(z ? 0 : 8);
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Buy account selector: the emitted network updates the label and the adapter's
            // selection, and a null network clears both.
            case 10:
                BuyAccountSelectorActivity buyAccountSelectorActivity = (BuyAccountSelectorActivity) this.target;
                Intrinsics.checkNotNullParameter(buyAccountSelectorActivity, "this$0");
                WNetwork wNetwork = (WNetwork) obj;
                // Non-null network path. The label takes the network's lay name and the adapter
                // marks that network as selected.
                if (wNetwork != null) {
                    ActivitySelectCurrencyBinding buyAccountSelectorBinding = buyAccountSelectorActivity.binding;
                    if (buyAccountSelectorBinding != null) {
                        buyAccountSelectorBinding.tvSelectedNetwork.setText(wNetwork.getNetworkLayName());
                        NetworkAdapter networkAdapter = buyAccountSelectorActivity.mNetworksAdapter;
                        if (networkAdapter != null) {
                            networkAdapter.setSelectedNetwork(wNetwork);
                            // Setting unit here is what keeps the null-network fallback below from
                            // running.
                            unit = Unit.INSTANCE;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mNetworksAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Reached only when the emitted network was null. The label falls back to "--" and
                // the adapter's selection is cleared by passing null.
                if (unit == null) {
                    ActivitySelectCurrencyBinding buyAccountSelectorBinding2 = buyAccountSelectorActivity.binding;
                    if (buyAccountSelectorBinding2 != null) {
                        buyAccountSelectorBinding2.tvSelectedNetwork.setText("--");
                        NetworkAdapter networkAdapter2 = buyAccountSelectorActivity.mNetworksAdapter;
                        if (networkAdapter2 != null) {
                            networkAdapter2.setSelectedNetwork(null);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mNetworksAdapter");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            // Buy quantity screen: the loading view named loadigView is VISIBLE while the flag is
            // true and GONE while it is false.
            case 11:
                BuyQuantitySelectorActivity buyQuantitySelectorActivity = (BuyQuantitySelectorActivity) this.target;
                Intrinsics.checkNotNullParameter(buyQuantitySelectorActivity, "this$0");
                ActivityBuyQuantitySelectorBinding actionFormBinding = buyQuantitySelectorActivity.binding;
                if (actionFormBinding != null) {
                    View view11 = actionFormBinding.loadigView;
                    Intrinsics.checkNotNullExpressionValue(view11, "binding.loadigView");
                    Intrinsics.checkNotNullExpressionValue((Boolean) obj, "it");
                    view11.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Any type outside 0 to 11 ends up here, so target must be a RenameWalletActivity or
            // the cast throws ClassCastException.
            default:
                RenameWalletActivity renameWalletActivity = (RenameWalletActivity) this.target;
                Intrinsics.checkNotNullParameter(renameWalletActivity, "this$0");
                // The emitted WalletId is passed to the view model with false as the second
                // argument. Nothing here checks it, so a null id is passed on as it is.
                renameWalletActivity.getViewModel().refreshWalletIfChanged((WalletId) obj, false);
                return;
        }
    }
}
