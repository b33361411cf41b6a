/*
 * Routes LiveData updates from many different screens through one Observer class, with the int
 * type choosing which screen the stored owner is and how the new value is read. Each update casts
 * owner and the value to the types its branch expects, then writes into that owner's view binding:
 * visibility, alpha, texts, errors or list rows. Event-style values (claim detail, send, menu
 * dialog) are not drawn directly; they are passed to FlagHandlingKt.handleIfNotHandled together
 * with a handler built around the owner. Nothing is checked when the observer is built, so the
 * owner and type must match before the first update arrives.
 */
package app.callbacks;

import databinding.ActivityNameWalletBinding;
import bindings.ManageAccountViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.dispatch.SendEvent;
import app.dispatch.SendEventHandler;
import app.filter.ClaimDetailEventHandler;
import app.filter.TransactionEffect;
import app.rewards.heatmap.RewardsReferralFragment;
import app.rewards.heatmap.RewardsSurveyFragment;
import app.swap.SwapViewModel;
import com.zalnera.wallace.databinding.FragmentRewardsOptimizationBinding;
import app.ui.binding.BuyPlatformSelectorBinding;
import app.ui.binding.FormScreenBinding;
import com.zalnera.wallace.databinding.ActivityGlobalCurrencyDetailBinding;
import databinding.ActivityRewardsHistoryBinding;
import app.ui.binding.LoadingOverlayBinding2;
import app.ui.binding.MenuRewardsBinding;
import app.ui.binding.SwapBinding;
import app.ui.binding.TutorialBinding;
import com.zalnera.wallace.databinding.FragmentRewardsReferralBinding;
import app.wallet.manage.MenuWalletActionHandler;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.RewardsInfo;
import com.zalnera.wallace.data.model.WGlobalCurrency;
import com.zalnera.wallace.presentation.account.ManageAccountActivity;
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity;
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity;
import com.zalnera.wallace.presentation.menu.MenuRewardsActivity;
import com.zalnera.wallace.presentation.rewards.ButaneFragment;
import com.zalnera.wallace.presentation.rewards.RewardsHistoryActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.tutorial.TutorialActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity;
import com.zalnera.wallace.presentation.wallet.create.NameWalletActivity;
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.zalnera.wallace.presentation.widget.WallaceInputField;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.text.StringsKt;

import ui.ViewUtils;
import wallet.menu.MenuDialog;
import core.base.FlagHandlingKt;

public final class LiveDataObserver2 implements Observer<Object> {
    /**
     * Selects the branch in onChanged: 0 to 12 each have their own case, and every other value,
     * negative ones included, falls to the default branch and is treated as the menu wallet
     * screen.
     */
    public final int type;
    /**
     * Cast again on every update to the class its type expects; a mismatched pairing fails with
     * ClassCastException at the first onChanged, not when the observer is created.
     */
    public final Object owner;

    /**
     * Stores both values without validation, so pairing the right owner with the right type is the
     * caller's responsibility.
     */
    public LiveDataObserver2(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * The value is cast per branch; branches that read a Boolean unbox it directly, so a null
     * there throws NullPointerException, while the list, rewards, currency and event branches test
     * for null first.
     */
    @Override
    public final void onChanged(Object obj) {
        Unit unit;
        Unit unit2;
        switch (type) {
            case 0:
                ManageAccountActivity manageAccountActivity = (ManageAccountActivity) this.owner;
                List list = (List) obj;
                // A null list returns before the loading view is touched, so whatever the screen
                // showed stays as it was.
                if (list == null) {
                    return;
                }
                AccountListAdapter accountListAdapter = manageAccountActivity.accountAdapter;
                // A missing adapter only skips the row update; the loading view is still hidden
                // and the empty view still toggled below.
                if (accountListAdapter != null) {
                    // The rows are replaced, with the add cell after fewer than five accounts.
                    accountListAdapter.update(list);
                }
                ManageAccountViewBinding performanceReportFactory = manageAccountActivity.binding;
                performanceReportFactory.loadingView.hide();
                // Example: an empty list hides the loading view and shows the empty text; a list
                // of three accounts hides the loading view and hides the empty text.
                if (list.isEmpty()) {
                    ManageAccountViewBinding performanceReportFactory2 = manageAccountActivity.binding;
                    TextView textView = performanceReportFactory2.emptyView;
                    ViewUtils.show(textView);
                    return;
                }
                ManageAccountViewBinding performanceReportFactory3 = manageAccountActivity.binding;
                TextView textView2 = performanceReportFactory3.emptyView;
                ViewUtils.hide(textView2);
                return;
            case 1:
                GlobalCurrencyDetailActivity globalCurrencyDetailActivity = (GlobalCurrencyDetailActivity) this.owner;
                String text = (String) obj;
                // Blank means empty or whitespace only; such a title is ignored, so both title
                // views keep their previous text.
                if (StringsKt.isBlank(text)) {
                    return;
                }
                ActivityGlobalCurrencyDetailBinding globalCurrencyDetailBinding = globalCurrencyDetailActivity.binding;
                // The same text goes to the toolbar title and the header title so the two stay in
                // step.
                globalCurrencyDetailBinding.tvTitle.setText(text);
                ActivityGlobalCurrencyDetailBinding globalCurrencyDetailBinding2 = globalCurrencyDetailActivity.binding;
                globalCurrencyDetailBinding2.tvHeaderTitle.setText(text);
                return;
            case 2:
                TransactionClaimDetailActivity transactionClaimDetailActivity = (TransactionClaimDetailActivity) this.owner;
                TransactionEffect transactionEffect = (TransactionEffect) obj;
                // Null effects are dropped; a non-null one is handed, with a new
                // ClaimDetailEventHandler wrapping the activity, to handleIfNotHandled, which
                // decides whether the handler runs.
                if (transactionEffect != null) {
                    FlagHandlingKt.handleIfNotHandled(transactionEffect, new ClaimDetailEventHandler(transactionClaimDetailActivity));
                    return;
                }
                return;
            case 3:
                MenuRewardsActivity menuRewardsActivity = (MenuRewardsActivity) this.owner;
                RewardsInfo rewardsInfo = (RewardsInfo) obj;
                // Non-null info hides the balance progress bar (8 is View.GONE) and fills in alias
                // and address; null leaves unit2 null so the block below makes the bar visible
                // again (0 is View.VISIBLE).
                if (rewardsInfo != null) {
                    MenuRewardsBinding menuRewardsBinding = menuRewardsActivity.binding;
                    View view = menuRewardsBinding.rewardsMenuToolbar.pbWalletMoneyBalance;
                    view.setVisibility(8);
                    MenuRewardsBinding menuRewardsBinding2 = menuRewardsActivity.binding;
                    menuRewardsBinding2.rewardsMenuToolbar.tvWalletAlias.setText(rewardsInfo.getAlias());
                    MenuRewardsBinding menuRewardsBinding3 = menuRewardsActivity.binding;
                    TextView textView3 = menuRewardsBinding3.rewardsMenuToolbar.tvWalletAddress;
                    // Shortened address: first and last four characters
                    String substring = rewardsInfo.getActiveAddress().substring(0, 4);
                    String substring2 = rewardsInfo.getActiveAddress().substring(rewardsInfo.getActiveAddress().length() - 4, rewardsInfo.getActiveAddress().length());
                    textView3.setText(substring + "..." + substring2);
                    unit2 = Unit.INSTANCE;
                } else {
                    unit2 = null;
                }
                if (unit2 == null) {
                    MenuRewardsBinding menuRewardsBinding4 = menuRewardsActivity.binding;
                    View view2 = menuRewardsBinding4.rewardsMenuToolbar.pbWalletMoneyBalance;
                    view2.setVisibility(0);
                    return;
                }
                return;
            case 4:
                ButaneFragment butaneFragment = (ButaneFragment) this.owner;
                FragmentRewardsOptimizationBinding addImportAccountPopupBinding = butaneFragment.binding;
                WallaceButton wallaceButton = addImportAccountPopupBinding.wbContinue;
                // True shows the commons_back label and false the optimization button label; only
                // the button text changes.
                String label = butaneFragment.getString(((Boolean) obj).booleanValue() ? R.string.commons_back : R.string.rewards_optimization_button);
                wallaceButton.setText(label);
                return;
            case 5:
                RewardsHistoryActivity rewardsHistoryActivity = (RewardsHistoryActivity) this.owner;
                RewardsInfo rewardsInfo2 = (RewardsInfo) obj;
                // Mirrors the rewards menu branch for the history screen's toolbar: data hides the
                // progress bar and fills alias and shortened address, null shows the bar.
                if (rewardsInfo2 != null) {
                    ActivityRewardsHistoryBinding listPanelBinding = rewardsHistoryActivity.binding;
                    View view3 = listPanelBinding.rewardsMenuToolbar.pbWalletMoneyBalance;
                    view3.setVisibility(8);
                    ActivityRewardsHistoryBinding listPanelBinding2 = rewardsHistoryActivity.binding;
                    listPanelBinding2.rewardsMenuToolbar.tvWalletAlias.setText(rewardsInfo2.getAlias());
                    ActivityRewardsHistoryBinding listPanelBinding3 = rewardsHistoryActivity.binding;
                    TextView textView4 = listPanelBinding3.rewardsMenuToolbar.tvWalletAddress;
                    // Shortened address: first and last four characters
                    String substring3 = rewardsInfo2.getActiveAddress().substring(0, 4);
                    String substring4 = rewardsInfo2.getActiveAddress().substring(rewardsInfo2.getActiveAddress().length() - 4, rewardsInfo2.getActiveAddress().length());
                    textView4.setText(substring3 + "..." + substring4);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    ActivityRewardsHistoryBinding listPanelBinding4 = rewardsHistoryActivity.binding;
                    View view4 = listPanelBinding4.rewardsMenuToolbar.pbWalletMoneyBalance;
                    view4.setVisibility(0);
                    return;
                }
                return;
            case 6:
                RewardsReferralFragment rewardsReferralFragment = (RewardsReferralFragment) this.owner;
                FragmentRewardsReferralBinding walletInputFormBinding = rewardsReferralFragment.binding;
                ConstraintLayout constraintLayout = walletInputFormBinding.ilpb.clLoading;
                // True makes the loading overlay visible; false sets it to GONE, so it also stops
                // taking layout space.
                constraintLayout.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 7:
                RewardsSurveyFragment rewardsSurveyFragment = (RewardsSurveyFragment) this.owner;
                LoadingOverlayBinding2 loadingOverlayBinding2 = rewardsSurveyFragment.binding;
                ConstraintLayout constraintLayout2 = loadingOverlayBinding2.ilpb.clLoading;
                // Same toggle for the survey fragment's loading overlay.
                constraintLayout2.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 8:
                SendActivity sendActivity = (SendActivity) this.owner;
                SendEvent sendEvent = (SendEvent) obj;
                // Null send events are ignored; others go to handleIfNotHandled with a
                // SendEventHandler built on the activity.
                if (sendEvent != null) {
                    FlagHandlingKt.handleIfNotHandled(sendEvent, new SendEventHandler(sendActivity));
                    return;
                }
                return;
            case 9:
                SwapActivity swapActivity = (SwapActivity) this.owner;
                SwapViewModel.SwapAbility swapAbility = (SwapViewModel.SwapAbility) obj;
                // A null ability maps to -1 and reaches the default branch, which throws.
                // NOT_ABLE, RESET, ABLE_TO_SWAP and TIME_EXPIRED map to 1 to 4.
                switch (swapAbility == null ? -1 : swapAbility.ordinal() + 1) {
                    // NOT_ABLE dims both buttons to half opacity; in all these branches only alpha
                    // and label are changed, and no enabled state is set here.
                    case 1:
                        SwapBinding swapBinding = swapActivity.binding;
                        swapBinding.btnSwap.setAlpha(0.5f);
                        SwapBinding swapBinding2 = swapActivity.binding;
                        swapBinding2.btnConfirmSwap.setAlpha(0.5f);
                        return;
                    // RESET makes the swap button fully opaque, dims the confirm button and sets
                    // its label back to the countdown string.
                    case 2:
                        SwapBinding swapBinding3 = swapActivity.binding;
                        swapBinding3.btnSwap.setAlpha(1.0f);
                        SwapBinding swapBinding4 = swapActivity.binding;
                        swapBinding4.btnConfirmSwap.setAlpha(0.5f);
                        SwapBinding swapBinding5 = swapActivity.binding;
                        WallaceButton wallaceButton2 = swapBinding5.btnConfirmSwap;
                        String string = swapActivity.getString(R.string.send_confirmation_countdown_non_formatted);
                        wallaceButton2.setText(string);
                        return;
                    // ABLE_TO_SWAP inverts the first case: swap dimmed, confirm fully opaque,
                    // label untouched.
                    case 3:
                        SwapBinding swapBinding6 = swapActivity.binding;
                        swapBinding6.btnSwap.setAlpha(0.5f);
                        SwapBinding swapBinding7 = swapActivity.binding;
                        swapBinding7.btnConfirmSwap.setAlpha(1.0f);
                        return;
                    // TIME_EXPIRED changes only the confirm label to the refresh string, leaving
                    // both alphas as the previous state set them.
                    case 4:
                        SwapBinding swapBinding8 = swapActivity.binding;
                        WallaceButton wallaceButton3 = swapBinding8.btnConfirmSwap;
                        String string2 = swapActivity.getString(R.string.commons_refresh);
                        wallaceButton3.setText(string2);
                        return;
                    default:
                        // With the mapping above, only a null ability reaches here.
                        throw new NoWhenBranchMatchedException();
                }
            case 10:
                TutorialActivity tutorialActivity = (TutorialActivity) this.owner;
                // Unboxing means a null value throws here before the toolbar is touched.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                TutorialBinding tutorialBinding = tutorialActivity.binding;
                ImageView imageView = tutorialBinding.tutorialToolbar.backButton;
                // True hides the back button, and false shows it again.
                imageView.setVisibility(booleanValue ^ true ? 0 : 8);
                return;
            case 11:
                BuyPlatformSelectorActivity buyPlatformSelectorActivity = (BuyPlatformSelectorActivity) this.owner;
                BuyPlatformSelectorBinding buyPlatformSelectorBinding = buyPlatformSelectorActivity.binding;
                TextView textView5 = buyPlatformSelectorBinding.chipCurrencySelected;
                WGlobalCurrency wGlobalCurrency = (WGlobalCurrency) obj;
                // A null currency and a currency without a symbol both end as empty text, so the
                // chip is cleared rather than keeping an old symbol.
                String symbol = wGlobalCurrency == null ? null : wGlobalCurrency.getSymbol();
                if (symbol == null) {
                    symbol = "";
                }
                textView5.setText(symbol);
                return;
            case 12:
                NameWalletActivity nameWalletActivity = (NameWalletActivity) this.owner;
                // True puts the size error message on the wallet name field; false replaces it
                // with an empty message so a corrected name drops the earlier error.
                if (((Boolean) obj).booleanValue()) {
                    ActivityNameWalletBinding formScreenBinding = nameWalletActivity.binding;
                    formScreenBinding.wfWalletName.setError(nameWalletActivity.getString(R.string.wallet_error_size_msg));
                    return;
                }
                ActivityNameWalletBinding formScreenBinding2 = nameWalletActivity.binding;
                formScreenBinding2.wfWalletName.setError("");
                return;
            default:
                // Every type outside 0 to 12 ends here, so such an observer must be built with a
                // MenuWalletActivity owner.
                MenuWalletActivity menuWalletActivity = (MenuWalletActivity) this.owner;
                MenuDialog menuDialog = (MenuDialog) obj;
                // Null dialogs are ignored; others are passed to handleIfNotHandled with a
                // MenuWalletActionHandler wrapping the activity.
                if (menuDialog != null) {
                    FlagHandlingKt.handleIfNotHandled(menuDialog, new MenuWalletActionHandler(menuWalletActivity));
                    return;
                }
                return;
        }
    }
}
