/*
 * Routes Android and ExoPlayer callbacks to one of several screens or services, chosen by the
 * integer kind given to the constructor together with the target object. The same instance type
 * serves as a LiveData Observer, an ActivityResultCallback and an ExoPlayer ListenerSet.Event, and
 * each method numbers its branches on its own, so a kind only has meaning for the interface the
 * instance is registered through. Each branch casts target, and usually the incoming value, to the
 * types that kind expects, then updates that target's views, view model or listener. A target of
 * the wrong type fails with a ClassCastException on the first callback.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AccountAdapter;
import app.pin.PinEvent;
import app.pin.PinEventHandler;
import app.playback.PlaybackUpdate;
import app.rewards.heatmap.RewardsOnboardAccountFragment;
import app.wallet.buy.AccountSelectorEventHandler;
import app.wallet.buy.BuyAccountSelectorViewModel;
import l5.Event;
import app.wiring.PlaybackConfig;


import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.RewardsInfo;
import com.zalnera.wallace.data.model.Survey;
import com.zalnera.wallace.data.model.SwapCurrencySelectorType;
import com.zalnera.wallace.data.model.WNetwork;
import com.zalnera.wallace.presentation.account.ImportAccountActivity;
import com.zalnera.wallace.presentation.currency.GlobalCurrencySelectorActivity;
import com.zalnera.wallace.presentation.debug_location.DebugLocationActivity;
import com.zalnera.wallace.presentation.main.RewardsFragment;
import com.zalnera.wallace.presentation.main.SurveyActivity;
import com.zalnera.wallace.presentation.pin.PinActivity;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;
import com.zalnera.wallace.presentation.rewards.RewardsRankingActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.swap.SwapCurrencySelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity;
import com.zalnera.wallace.presentation.wallet.create.GenerateMnemonicActivity;
import com.zalnera.wallace.service.LocationUpdateControl;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import presentation.debug_location.DebugLocationViewModel;
import rewards.ui.RankingAdapter;
import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import ui.ViewUtils;
import com.google.android.exoplayer2.util.ListenerSet;
import app.filter.PageEvent;

/**
 * Shared callback object; {@code kind} selects which screen's callback this instance represents.
 */
public final class DispatchingObserver implements Observer, ActivityResultCallback, ListenerSet.Event {
    /**
     * Read by every callback method; kind 2 in invoke and kind 2 in onChanged reach unrelated
     * code.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on: an activity, fragment, playback config, playback
     * update or location control, depending on kind.
     */
    public final Object target;

    /**
     * ListenerSet calls this once per registered listener. Kind 2 passes the config's
     * playbackError to the listener, and every other kind passes the PlaybackUpdate held in
     * target.
     */
    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 2:
                {
                    PlaybackConfig config = (PlaybackConfig) target;
                    com.google.android.exoplayer2.v_2.c_2 playerListener = (com.google.android.exoplayer2.v_2.c_2) listener;
                    playerListener.m0(config.playbackError);
                    return;
                }
            default:
                {
                    PlaybackUpdate update = (PlaybackUpdate) target;
                    ((com.google.android.exoplayer2.v_2.c_2) listener).c(update);
                    return;
                }
        }
    }

    /**
     * Kind 0 serves DebugLocationActivity and every other kind serves RewardsFragment; both act
     * only on RESULT_OK (-1), so a cancelled result changes nothing.
     */
    @Override
    public void onActivityResult(Object value) {
        switch (kind) {
            case 0:
                {
                    DebugLocationActivity activity = (DebugLocationActivity) target;
                    ActivityResult result = (ActivityResult) value;
                    // All three checks must pass: RESULT_OK, a non-null result Intent and a
                    // non-null Uri inside it. The view model then receives the whole
                    // ActivityResult, not just the Uri.
                    if (result.getResultCode() == -1) {
                        Intent resultData = result.getData();
                        if (resultData != null) {
                            Uri data = resultData.getData();
                            if (data != null) {
                                // The view model exports to the Uri off the main thread
                                // (ExportCoroutine).
                                DebugLocationViewModel viewModel = activity.getViewModel();
                                viewModel.export_location_stats(result);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    RewardsFragment fragment = (RewardsFragment) target;
                    ActivityResult result = (ActivityResult) value;
                    if (result.getResultCode() == -1) {
                        // A successful result selects page index 1 by setting a
                        // PageEvent.PageSelected on the main view model's triggers.
                        fragment.mainViewModel.getValue().mutableTriggers.setValue(new PageEvent.PageSelected(1));
                    }
                    return;
                }
        }
    }

    /**
     * The value's type depends on kind. Kinds 0, 1 and 5 unbox a Boolean and so need a non-null
     * value, while the other branches check for null themselves.
     */
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    ImportAccountActivity activity = (ImportAccountActivity) target;
                    Boolean enabled = (Boolean) value;
                    View wbContinue = activity.binding.actionButton;
                    // 0 is View.VISIBLE and 8 is View.GONE, so false removes the continue button
                    // from the layout instead of leaving an empty space.
                    wbContinue.setVisibility(enabled.booleanValue() ? 0 : 8);
                    return;
                }
            case 1:
                {
                    GlobalCurrencySelectorActivity activity = (GlobalCurrencySelectorActivity) target;
                    Boolean loading = (Boolean) value;
                    // While loading, dividerView is shown and the search field and currency list
                    // are hidden; false reverses all three.
                    if (loading) {
                        activity.binding.dividerView.show();
                        EditText wfSearch = activity.binding.wfSearch;
                        ViewUtils.hide(wfSearch);
                        RecyclerView rvCurrencies = activity.binding.rvCurrencies;
                        ViewUtils.hide(rvCurrencies);
                    } else {
                        activity.binding.dividerView.hide();
                        EditText wfSearch = activity.binding.wfSearch;
                        ViewUtils.show(wfSearch);
                        RecyclerView rvCurrencies = activity.binding.rvCurrencies;
                        ViewUtils.show(rvCurrencies);
                    }
                    return;
                }
            case 2:
                {
                    SurveyActivity activity = (SurveyActivity) target;
                    Survey survey = (Survey) value;
                    Unit shown;
                    // A non-null survey shows the cover and both buttons and hides the question
                    // content. For example, a survey with 5 questions sets the progress bar
                    // maximum to 5.
                    if (survey != null) {
                        View llSurveyCover = activity.binding.llSurveyCover;
                        llSurveyCover.setVisibility(0);
                        View clSurveyContent = activity.binding.clSurveyContent;
                        clSurveyContent.setVisibility(8);
                        View wbNextStepButton = activity.binding.wbNextStepButton;
                        wbNextStepButton.setVisibility(0);
                        View wbInitSurveyButton = activity.binding.wbInitSurveyButton;
                        wbInitSurveyButton.setVisibility(0);
                        activity.binding.tvTitle.setText(survey.getTitle() + " " + survey.getDescription());
                        activity.binding.surveyProgressbar.setMax(survey.getQuestions().size());
                        TextView nameText = activity.binding.tvName;
                        String name = survey.getName();
                        nameText.setText(name == null ? "" : name);
                        // The same logo URL is loaded twice: resized to the avatar size for
                        // ivSurvey and to the small survey size for ivSmallLogo, each
                        // center-cropped with no callback.
                        RequestCreator avatarRequest = Picasso.get().load(survey.getLogoUrl());
                        avatarRequest.resizeDimen(R.dimen.rf_avatar_size, R.dimen.rf_avatar_size);
                        avatarRequest.centerCrop();
                        avatarRequest.into(activity.binding.ivSurvey, null);
                        RequestCreator smallLogoRequest = Picasso.get().load(survey.getLogoUrl());
                        smallLogoRequest.resizeDimen(R.dimen.rf_survey_small_size, R.dimen.rf_survey_small_size);
                        smallLogoRequest.centerCrop();
                        smallLogoRequest.into(activity.binding.ivSmallLogo, null);
                        shown = Unit.INSTANCE;
                    } else {
                        shown = null;
                    }
                    // shown is null only when survey was null, so this hides the cover when there
                    // is no survey.
                    if (shown == null) {
                        View llSurveyCover = activity.binding.llSurveyCover;
                        llSurveyCover.setVisibility(8);
                    }
                    return;
                }
            case 3:
                {
                    PinActivity activity = (PinActivity) target;
                    PinEvent event = (PinEvent) value;
                    if (event != null) {
                        // Null events are skipped; non-null ones go to handleIfNotHandled with a
                        // PinEventHandler bound to this activity.
                        FlagHandlingKt.handleIfNotHandled(event, new PinEventHandler(activity));
                    }
                    return;
                }
            case 4:
                {
                    SelectCurrencyNetworkAccountActivity activity = (SelectCurrencyNetworkAccountActivity) target;
                    List listAccounts = (List) value;
                    AccountAdapter adapter = activity.mAccountsAdapter;
                    // ViewHelpers.update receives the adapter together with its current items and
                    // the new account list; there is no null check here.
                    ViewHelpers.update(adapter, adapter.getItems(), listAccounts);
                    return;
                }
            case 5:
                {
                    RewardsClaimActivity activity = (RewardsClaimActivity) target;
                    Boolean claiming = (Boolean) value;
                    View vClaimingShield = activity.binding.vClaimingShield;
                    // The shield and the progress bar share one visibility, so both appear while
                    // claiming and both disappear when it ends.
                    vClaimingShield.setVisibility(claiming.booleanValue() ? 0 : 8);
                    View pbClaiming = activity.binding.pbClaiming;
                    pbClaiming.setVisibility(claiming.booleanValue() ? 0 : 8);
                    return;
                }
            case 6:
                {
                    RewardsOnboardAccountFragment fragment = (RewardsOnboardAccountFragment) target;
                    RewardsInfo info = (RewardsInfo) value;
                    Unit shown;
                    // Non-null info hides the balance progress bar and fills in the alias and the
                    // shortened address; null info makes the bar visible through the check below.
                    if (info != null) {
                        View pbWalletMoneyBalance = fragment.binding.rewardsMenuToolbar.pbWalletMoneyBalance;
                        pbWalletMoneyBalance.setVisibility(8);
                        fragment.binding.rewardsMenuToolbar.tvWalletAlias.setText(info.getAlias());
                        TextView addressText = fragment.binding.rewardsMenuToolbar.tvWalletAddress;
                        // The address needs at least four characters. For example, a 10-character
                        // address abcdefghij takes indices 0–3 and 6–9 and shows as abcd...ghij.
                        String start = info.getActiveAddress().substring(0, 4);
                        String end = info.getActiveAddress()
                                .substring(info.getActiveAddress().length() - 4,
                                info.getActiveAddress().length());
                        addressText.setText(start + "..." + end);
                        shown = Unit.INSTANCE;
                    } else {
                        shown = null;
                    }
                    if (shown == null) {
                        View pbWalletMoneyBalance = fragment.binding.rewardsMenuToolbar.pbWalletMoneyBalance;
                        pbWalletMoneyBalance.setVisibility(0);
                    }
                    return;
                }
            case 7:
                {
                    RewardsRankingActivity activity = (RewardsRankingActivity) target;
                    List list = (List) value;
                    // A null list is ignored. An empty list still updates the adapter before the
                    // empty view is shown.
                    if (list != null) {
                        RankingAdapter adapter = activity.rankingAdapter;
                        ViewHelpers.update(adapter, adapter.getItems(), list);
                        if (list.isEmpty()) {
                            TextView emptyViewList = activity.binding.emptyViewList;
                            ViewUtils.show(emptyViewList);
                        } else {
                            TextView emptyViewList = activity.binding.emptyViewList;
                            ViewUtils.hide(emptyViewList);
                        }
                    }
                    return;
                }
            case 8:
                {
                    SwapActivity activity = (SwapActivity) target;
                    WNetwork network = (WNetwork) value;
                    // A null network sets the chip text to null.
                    activity.binding.chipNetworkSelected.setText(network != null ? network.getNetworkLayName() : null);
                    return;
                }
            case 9:
                {
                    SwapCurrencySelectorActivity activity = (SwapCurrencySelectorActivity) target;
                    SwapCurrencySelectorType selectorType = (SwapCurrencySelectorType) value;
                    int mapped;
                    // A null selector type maps to -1. Only FROM_CURRENCY and TO_CURRENCY (1 and 2)
                    // change a tab, and any other value leaves both backgrounds as they are.
                    if (selectorType == null) {
                        mapped = -1;
                    } else {
                        // Example: ordinal 0 gives 1 and highlights the from tab; ordinal 1 gives
                        // 2 and highlights the to tab.
                        mapped = selectorType.ordinal() + 1;
                    }
                    // Each handled case puts the selected drawable on one tab and clears the
                    // other, so after a 1 or a 2 exactly one tab looks selected.
                    if (mapped != 1) {
                        if (mapped == 2) {
                            activity.binding.llFromContainer.setBackground(null);
                            View secondTab = activity.binding.llToContainer;
                            secondTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.wallace_tablayout_selected_background));
                        }
                    } else {
                        View firstTab = activity.binding.llFromContainer;
                        firstTab.setBackground(ContextCompat.getDrawable(activity, R.drawable.wallace_tablayout_selected_background));
                        activity.binding.llToContainer.setBackground(null);
                    }
                    return;
                }
            case 10:
                {
                    BuyAccountSelectorActivity activity = (BuyAccountSelectorActivity) target;
                    BuyAccountSelectorViewModel.AccountSelectorEvent event = (BuyAccountSelectorViewModel.AccountSelectorEvent) value;
                    if (event != null) {
                        // Same pattern as the PIN branch, using an AccountSelectorEventHandler
                        // bound to this activity.
                        FlagHandlingKt.handleIfNotHandled(event, new AccountSelectorEventHandler(activity));
                    }
                    return;
                }
            case 11:
                {
                    GenerateMnemonicActivity activity = (GenerateMnemonicActivity) target;
                    Event event = (Event) value;
                    if (event != null) {
                        // Non-null events go straight to the activity's handleEvent, with no
                        // handled-once wrapper.
                        activity.handleEvent(event);
                    }
                    return;
                }
            default:
                {
                    LocationUpdateControl control = (LocationUpdateControl) target;
                    Boolean isAvailable = (Boolean) value;
                    // Objects.equals treats a null requested state like false, so tracking is
                    // re-evaluated only while a location request is active.
                    if (Objects.equals(control.getLocationRequestedState().getValue(), Boolean.TRUE)) {
                        // The sleep logic takes no availability change; a change re-evaluates
                        // tracking, as the control does itself on a network change.
                        control.updateTracking();
                    }
                    return;
                }
        }
    }

    /**
     * Stores target and kind without a type check; only the casts inside each callback enforce
     * that they match.
     */
    public DispatchingObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
