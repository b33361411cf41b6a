/*
 * Dispatches LiveData updates to one of thirteen screen-specific handlers, picked by an integer
 * kind fixed at construction. The target, which is a screen, a fragment or a function, is stored
 * untyped and cast inside onChanged. Kinds 0 through 11 have their own switch cases, and any other
 * kind falls through to the final block, which treats the target as a BuyTransakActivity. Most
 * branches check that the screen's binding exists and throw an uninitialized-property exception if
 * it does not, so values must only arrive after the binding is set. The visibility value 0 means
 * visible and 8 means gone.
 */
package app.popup2;

import databinding.ActivityCreatePinBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnera.wallace.R;
import com.zalnera.wallace.presentation.currency.GlobalCurrencySelectorActivity;
import com.zalnera.wallace.presentation.main.GamesFragment;
import com.zalnera.wallace.presentation.main.SurveyActivity;
import com.zalnera.wallace.presentation.main.WalletFragment;
import com.zalnera.wallace.presentation.pin.CreatePinActivity;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;
import com.zalnera.wallace.presentation.rewards.RewardsRankingActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity;
import com.zalnera.wallace.presentation.wallet.manage.BuyTransakActivity;

import core.base.BaseFlagHolder;

import app.adapters.GameAdapter;
import app.logging.KeyboardVisibilityListener;
import app.repository.BalanceRepository;
import app.rewards.heatmap.RewardsOnboardAccountFragment;
import app.ui.binding.ActivitySelectCurrencyBinding;
import app.ui.binding.FormScreenBinding;
import app.ui.binding.FragmentRewardsOnboardAccountBinding;
import databinding.ActivityRewardsClaimBinding;
import app.ui.binding.RewardsRankingBinding;
import databinding.SurveyBinding;
import app.ui.binding.SwapBinding;
import databinding.ActivityBuyTransakBinding;
import balance.adapter.GlobalCurrencyAdapter;
import rewards.viewmodel.RewardsClaimViewModel;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import ui.ViewUtils;
import com.zalnera.wallace.databinding.FragmentWalletBinding;
import com.zalnera.wallace.databinding.ActivityGlobalCurrencySelectorBinding;
import com.zalnera.wallace.databinding.FragmentGamesBinding;

/**
 * Implements the raw Observer, so each value arrives as Object and every branch casts it to the
 * type its own LiveData emits.
 */
public final /* synthetic */ class LiveDataObserver implements Observer {
    /**
     * 0 through 11 select a switch case; any other value runs the BuyTransakActivity block after
     * the switch.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    /**
     * Arguments come target first, then kind.
     */
    public /* synthetic */ LiveDataObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final /* synthetic */ void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                // For kind 0 the target is a Function1 rather than a screen. A null flag holder is
                // ignored; otherwise the holder and the function go to
                // FlagHandlingKt.handleIfNotHandled.
                Function1 handled = (Function1) this.target;
                BaseFlagHolder baseFlagHolder = (BaseFlagHolder) obj;
                Intrinsics.checkNotNullParameter(handled, "$handled");
                if (baseFlagHolder != null) {
                    FlagHandlingKt.handleIfNotHandled(baseFlagHolder, handled);
                    return;
                }
                return;
            }
            case 1: {
                GlobalCurrencySelectorActivity globalCurrencySelectorActivity = (GlobalCurrencySelectorActivity) this.target;
                BalanceRepository.BalanceInfo balanceInfo = (BalanceRepository.BalanceInfo) obj;
                Intrinsics.checkNotNullParameter(globalCurrencySelectorActivity, "this$0");
                ActivityGlobalCurrencySelectorBinding binding = globalCurrencySelectorActivity.binding;
                if (binding == null) {
                    // The call throws UninitializedPropertyAccessException, so the following line
                    // never reads a null binding. The same guard is repeated before each binding
                    // read below.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                View progressBar = binding.pbWalletMoneyBalance;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.walletMenuToolbar.pbWalletMoneyBalance");
                int i_23 = 0;
                // The progress bar is visible while isWorking is true and gone otherwise.
                // balanceInfo is dereferenced without a null check, so a null value throws
                // NullPointerException here.
                progressBar.setVisibility(balanceInfo.isWorking ? i_23 : 8);
                ActivityGlobalCurrencySelectorBinding binding2 = globalCurrencySelectorActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // The last known balance is shown even while a new fetch is still working.
                binding2.tvWalletMoneyBalance.setText(balanceInfo.lastKnownBalance);
                return;
            }
            case 2: {
                GamesFragment gamesFragment = (GamesFragment) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(gamesFragment, "this$0");
                GameAdapter gameAdapter = gamesFragment.adapter;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Throws NullPointerException if the adapter is not set yet, before the new list
                // and the adapter's current items go to ViewHelpers.update.
                Objects.requireNonNull(gameAdapter);
                ViewHelpers.update(gameAdapter, gameAdapter.items, list);
                FragmentGamesBinding listScreenBinding2 = gamesFragment.binding;
                if (listScreenBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                Object object = listScreenBinding2.tvEmptyView;
                Intrinsics.checkNotNullExpressionValue(object, "binding.tvEmptyView");
                // The empty view shows only when the list is empty and loading is exactly FALSE.
                // For example, an empty list while loading is TRUE or null keeps the view gone.
                boolean visible = list.isEmpty() && Intrinsics.areEqual(gamesFragment.getViewModel().getLoading().getValue(), Boolean.FALSE);
                ((View) object).setVisibility(!visible ? 8 : 0);
                return;
            }
            case 3: {
                SurveyActivity surveyActivity = (SurveyActivity) this.target;
                Boolean visible = (Boolean) obj;
                Intrinsics.checkNotNullParameter(surveyActivity, "this$0");
                SurveyBinding surveyBinding = surveyActivity.binding;
                if (surveyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                Object object = surveyBinding.pbLoading;
                Intrinsics.checkNotNullExpressionValue(object, "binding.pbLoading");
                // A null Boolean throws here instead of being treated as false.
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                ((View) object).setVisibility(!visible.booleanValue() ? 8 : 0);
                return;
            }
            case 4: {
                WalletFragment walletFragment = (WalletFragment) this.target;
                Boolean ableToPull = (Boolean) obj;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                FragmentWalletBinding walletBinding = walletFragment.binding;
                if (walletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                SwipeRefreshLayout swipeRefreshLayout = walletBinding.swipeRefresh;
                Intrinsics.checkNotNullExpressionValue(ableToPull, "ableToPull");
                // The pull-to-refresh gesture is enabled only while the value is true.
                swipeRefreshLayout.setEnabled(ableToPull.booleanValue());
                return;
            }
            case 5: {
                CreatePinActivity createPinActivity = (CreatePinActivity) this.target;
                Boolean visible = (Boolean) obj;
                Intrinsics.checkNotNullParameter(createPinActivity, "this$0");
                ActivityCreatePinBinding formScreenBinding = createPinActivity.binding;
                if (formScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                Object object = formScreenBinding.wbContinue;
                Intrinsics.checkNotNullExpressionValue(object, "binding.wbContinue");
                // The continue button wbContinue is visible for true and gone for false; a null
                // value throws at this check.
                Intrinsics.checkNotNullExpressionValue(visible, "it");
                ((View) object).setVisibility(!visible.booleanValue() ? 8 : 0);
                return;
            }
            case 6: {
                SelectCurrencyNetworkAccountActivity selectCurrencyActivity = (SelectCurrencyNetworkAccountActivity) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(selectCurrencyActivity, "this$0");
                // A null list is ignored: the adapter and the empty label keep their previous
                // state.
                if (list != null) {
                    GlobalCurrencyAdapter globalCurrencyAdapter = selectCurrencyActivity.mGlobalCurrencySelectorAdapter;
                    if (globalCurrencyAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGlobalCurrencySelectorAdapter");
                    }
                    globalCurrencyAdapter.setCurrencies(list);
                    // The adapter receives every non-null list. The empty label is then shown for
                    // an empty list and hidden for any non-empty one.
                    boolean empty = list.isEmpty();
                    if (empty) {
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding = selectCurrencyActivity.binding;
                        if (activitySelectCurrencyBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                        }
                        TextView textView = activitySelectCurrencyBinding.tvEmptyView;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvEmptyView");
                        ViewUtils.show(textView);
                        return;
                    }
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding = selectCurrencyActivity.binding;
                    if (activitySelectCurrencyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    TextView textView = activitySelectCurrencyBinding.tvEmptyView;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.tvEmptyView");
                    ViewUtils.hide(textView);
                    return;
                }
                return;
            }
            case 7: {
                RewardsClaimActivity rewardsClaimActivity = (RewardsClaimActivity) this.target;
                RewardsClaimViewModel.ClaimStep claimStep = (RewardsClaimViewModel.ClaimStep) obj;
                Intrinsics.checkNotNullParameter(rewardsClaimActivity, "this$0");
                // The animated transition runs only while isInitialized is false. Every branch
                // below clears the flag, so when the flag is set, only the next step applies its
                // constraints without animation.
                if (!rewardsClaimActivity.isInitialized) {
                    ActivityRewardsClaimBinding rewardsClaimBinding = rewardsClaimActivity.binding;
                    if (rewardsClaimBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    TransitionManager.beginDelayedTransition(rewardsClaimBinding.getRoot(), new AutoTransition());
                }
                // A null step maps to -1 and takes the default branch. That branch only resets the
                // flag. The steps count from 1 in their declared order: ESTIMATION, CONFIRMATION, END.
                int n = claimStep == null ? -1 : claimStep.ordinal() + 1;
                if (n != 1) {
                    if (n != 2 && n != 3) {
                        rewardsClaimActivity.isInitialized = false;
                        return;
                    }
                    // CONFIRMATION (2) and END (3) share this branch: both apply endConstraintSet
                    // and then hide the keyboard from wdifGasprice.
                    ConstraintSet endConstraintSet = rewardsClaimActivity.endConstraintSet;
                    ActivityRewardsClaimBinding rewardsClaimBinding = rewardsClaimActivity.binding;
                    if (rewardsClaimBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    endConstraintSet.applyTo(rewardsClaimBinding.getRoot());
                    ActivityRewardsClaimBinding rewardsClaimBinding2 = rewardsClaimActivity.binding;
                    if (rewardsClaimBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    KeyboardVisibilityListener.hideKeyboard(rewardsClaimBinding2.wdifGasprice);
                    rewardsClaimActivity.isInitialized = false;
                    return;
                }
                // ESTIMATION (n = 1) applies startConstraintSet to the root and leaves the
                // keyboard as it is.
                ConstraintSet startConstraintSet = rewardsClaimActivity.startConstraintSet;
                ActivityRewardsClaimBinding rewardsClaimBinding3 = rewardsClaimActivity.binding;
                if (rewardsClaimBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                startConstraintSet.applyTo(rewardsClaimBinding3.getRoot());
                rewardsClaimActivity.isInitialized = false;
                return;
            }
            case 8: {
                RewardsOnboardAccountFragment rewardsOnboardAccountFragment = (RewardsOnboardAccountFragment) this.target;
                Boolean rewardsExplanation = (Boolean) obj;
                Intrinsics.checkNotNullParameter(rewardsOnboardAccountFragment, "this$0");
                FragmentRewardsOnboardAccountBinding loadingLayoutBinding = rewardsOnboardAccountFragment.binding;
                if (loadingLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // The loading layout clLoading inside ilpb is visible for true and gone for false.
                ConstraintLayout constraintLayout = loadingLayoutBinding.ilpb.clLoading;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.ilpb.clLoading");
                Intrinsics.checkNotNullExpressionValue(rewardsExplanation, "it");
                constraintLayout.setVisibility(!rewardsExplanation.booleanValue() ? 8 : 0);
                return;
            }
            case 9: {
                RewardsRankingActivity rewardsRankingActivity = (RewardsRankingActivity) this.target;
                Boolean cachedResult = (Boolean) obj;
                Intrinsics.checkNotNullParameter(rewardsRankingActivity, "this$0");
                RewardsRankingBinding rewardsRankingBinding = rewardsRankingActivity.binding;
                if (rewardsRankingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                Object object = rewardsRankingBinding.tvSelector;
                Intrinsics.checkNotNullExpressionValue(object, "binding.tvSelector");
                Intrinsics.checkNotNullExpressionValue(cachedResult, "it");
                ((TextView)object).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, cachedResult.booleanValue() ? R.drawable.ic_expand_filter_arrow : 0, 0);
                return;
            }
            case 10: {
                SwapActivity swapActivity = (SwapActivity) this.target;
                Boolean cachedResult = (Boolean) obj;
                Intrinsics.checkNotNullParameter(swapActivity, "this$0");
                SwapBinding swapBinding = swapActivity.binding;
                if (swapBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                Object object = swapBinding.loadingView;
                Intrinsics.checkNotNullExpressionValue(cachedResult, "it");
                ((View)object).setVisibility(cachedResult.booleanValue() == false ? 8 : 0);
                return;
            }
            case 11: {
                BuyAccountSelectorActivity buyAccountSelectorActivity = (BuyAccountSelectorActivity) this.target;
                Boolean cachedResult = (Boolean) obj;
                Intrinsics.checkNotNullParameter(buyAccountSelectorActivity, "this$0");
                ActivitySelectCurrencyBinding buyAccountSelectorBinding = buyAccountSelectorActivity.binding;
                if (buyAccountSelectorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                Object object = buyAccountSelectorBinding.tvAdvisor;
                Intrinsics.checkNotNullExpressionValue(object, "binding.tvAdvisor");
                Intrinsics.checkNotNullExpressionValue(cachedResult, "visible");
                ((View)object).setVisibility(cachedResult.booleanValue() ? 0 : 8);
                // The binding is re-read into the reused object variable, so the uninitialized
                // check runs again before llBottomButtons is read.
                object = buyAccountSelectorActivity.binding;
                if (object == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                object = ((ActivitySelectCurrencyBinding)object).llBottomButtons;
                Intrinsics.checkNotNullExpressionValue(object, "binding.llBottomButtons");
                ((View)object).setVisibility(cachedResult.booleanValue() == false ? 8 : 0);
                return;
            }
        }
        // Reached for any kind outside 0 to 11, for example 12, and the target must then be a
        // BuyTransakActivity.
        BuyTransakActivity buyTransakActivity = (BuyTransakActivity)this.target;
        Boolean cachedResult = (Boolean)obj;
        BuyTransakActivity.Companion companion = BuyTransakActivity.Companion;
        Intrinsics.checkNotNullParameter(buyTransakActivity, "this$0");
        ActivityBuyTransakBinding webViewBinding = buyTransakActivity.binding;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The error shield clErrorShield is visible while the value is true and gone otherwise.
        Object object = webViewBinding.clErrorShield;
        Intrinsics.checkNotNullExpressionValue(object, "binding.clErrorShield");
        Intrinsics.checkNotNullExpressionValue(cachedResult, "it");
        ((View)object).setVisibility(cachedResult.booleanValue() == false ? 8 : 0);
    }
}
