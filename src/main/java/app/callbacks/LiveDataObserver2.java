package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;

import app.dispatch.SendEvent;
import app.dispatch.SendEventHandler;
import app.filter.ClaimDetailEventHandler;
import app.filter.TransactionEffect;
import app.rewards.heatmap.RewardsReferralFragment;
import app.rewards.heatmap.RewardsSurveyFragment;
import app.swap.SwapViewModel;
import app.ui.binding.AddImportAccountPopupBinding;
import app.ui.binding.BuyPlatformSelectorBinding;
import app.ui.binding.FormScreenBinding;
import app.ui.binding.GlobalCurrencyDetailBinding;
import app.ui.binding.ListPanelBinding;
import app.ui.binding.LoadingOverlayBinding2;
import app.ui.binding.MenuRewardsBinding;
import app.ui.binding.PerformanceReportFactory;
import app.ui.binding.SwapBinding;
import app.ui.binding.TutorialBinding;
import app.ui.binding.WalletInputFormBinding;
import app.wallet.manage.MenuWalletActionHandler;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.AccountType;
import com.zalnera.wallace.data.model.RewardsInfo;
import com.zalnera.wallace.data.model.WAccount;
import com.zalnera.wallace.data.model.WGlobalCurrency;
import com.zalnera.wallace.data.model.WalletId;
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

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import events.EventUtils;
import views.ViewUtils;
import wallet.menu.MenuDialog;

/**
 * One observer class serves many screens; the type passed at construction decides which screen the
 * owner is cast to and how the emitted value is applied to its views.
 */
public final class LiveDataObserver2 implements Observer<Object> {
    public final int type;
    public final Object owner;

    /**
     * The owner must be the class that the type's branch casts to, or the first change throws
     * ClassCastException. Types 0 to 12 have their own branches, and every other value treats the
     * owner as a MenuWalletActivity.
     */
    public LiveDataObserver2(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit;
        Unit unit2;
        // In the branches below, visibility 0 is View.VISIBLE and 8 is View.GONE.
        switch (type) {
            case 0:
                ManageAccountActivity manageAccountActivity = (ManageAccountActivity) this.owner;
                int defaultResult = ManageAccountActivity.DEFAULT_RESULT;
                List list = (List) obj;
                // A null list returns before the progress bar is hidden, so it stays on screen
                // until a non-null list arrives.
                if (list == null) {
                    return;
                }
                AccountListAdapter accountListAdapter = manageAccountActivity.accountAdapter;
                if (accountListAdapter != null) {
                    // The old size is read before clearing so that the removal notice covers every
                    // row that was on screen.
                    int size = accountListAdapter.accounts.size();
                    accountListAdapter.accounts.clear();
                    accountListAdapter.notifyItemRangeRemoved(0, size != 0 ? size : 0);
                    ArrayList arrayList = accountListAdapter.accounts;
                    arrayList.addAll(list);
                    // Below five accounts a trailing placeholder entry is appended
                    if (list.size() < 5) {
                        // For example, 3 accounts give 4 rows and 5 accounts give 5. An empty list
                        // still gets the placeholder row.
                        accountListAdapter.accounts.add(new WAccount(WalletId.Companion.getNONE_gcjsJhw(), -1, "", AccountType.MULTICHAIN, EmptyList.INSTANCE, EmptyList.INSTANCE, null, true, 64, null));
                    }
                    // The insert count is read after the placeholder is added, so it includes that
                    // row.
                    accountListAdapter.notifyItemRangeInserted(0, accountListAdapter.accounts.size());
                }
                // This runs even when the adapter is null, so the spinner and empty view still
                // update before the list is attached.
                PerformanceReportFactory performanceReportFactory = manageAccountActivity.binding;
                ((ContentLoadingProgressBar) performanceReportFactory.networkLogProvider).hide();
                // Emptiness is judged on the incoming list, not on the adapter. An empty list
                // shows the empty view even though the placeholder row is present.
                if (list.isEmpty()) {
                    PerformanceReportFactory performanceReportFactory2 = manageAccountActivity.binding;
                    TextView textView = (TextView) performanceReportFactory2.tvEmptyView;
                    ViewUtils.show(textView);
                    return;
                }
                PerformanceReportFactory performanceReportFactory3 = manageAccountActivity.binding;
                TextView textView2 = (TextView) performanceReportFactory3.tvEmptyView;
                ViewUtils.hide(textView2);
                return;
            case 1:
                GlobalCurrencyDetailActivity globalCurrencyDetailActivity = (GlobalCurrencyDetailActivity) this.owner;
                int defaultIndex = GlobalCurrencyDetailActivity.DEFAULT_INDEX;
                String text = (String) obj;
                // Blank titles are ignored, so the previously shown title stays in place.
                if (StringsKt.isBlank(text)) {
                    return;
                }
                GlobalCurrencyDetailBinding globalCurrencyDetailBinding = globalCurrencyDetailActivity.binding;
                globalCurrencyDetailBinding.tvTitle.setText(text);
                GlobalCurrencyDetailBinding globalCurrencyDetailBinding2 = globalCurrencyDetailActivity.binding;
                globalCurrencyDetailBinding2.tvHeaderTitle.setText(text);
                return;
            case 2:
                TransactionClaimDetailActivity transactionClaimDetailActivity = (TransactionClaimDetailActivity) this.owner;
                TransactionClaimDetailActivity.IntentCreator intentCreator = TransactionClaimDetailActivity.intentFactory;
                TransactionEffect transactionEffect = (TransactionEffect) obj;
                // A null effect is ignored. Only non-null effects reach the claim detail handler.
                if (transactionEffect != null) {
                    EventUtils.handle(transactionEffect, new ClaimDetailEventHandler(transactionClaimDetailActivity));
                    return;
                }
                return;
            case 3:
                MenuRewardsActivity menuRewardsActivity = (MenuRewardsActivity) this.owner;
                MenuRewardsActivity.Companion companion = MenuRewardsActivity.Companion;
                RewardsInfo rewardsInfo = (RewardsInfo) obj;
                // Null rewards info means the data is still loading. The toolbar spinner is shown
                // and the alias and address keep their old text.
                if (rewardsInfo != null) {
                    MenuRewardsBinding menuRewardsBinding = menuRewardsActivity.binding;
                    View view = menuRewardsBinding.rewardsMenuToolbar.pbWalletMoneyBalance;
                    view.setVisibility(8);
                    MenuRewardsBinding menuRewardsBinding2 = menuRewardsActivity.binding;
                    menuRewardsBinding2.rewardsMenuToolbar.tvWalletAlias.setText(rewardsInfo.getAlias_ogqlgjU());
                    MenuRewardsBinding menuRewardsBinding3 = menuRewardsActivity.binding;
                    TextView textView3 = menuRewardsBinding3.rewardsMenuToolbar.tvWalletAddress;
                    // Shortened address: first and last four characters
                    String substring = rewardsInfo.getActiveAddress_2scPQZw().substring(0, 4);
                    // The active address must be at least four characters long, or substring
                    // throws. For example, "0x12ab34cd" is shown as "0x12...34cd".
                    String substring2 = rewardsInfo.getActiveAddress_2scPQZw().substring(rewardsInfo.getActiveAddress_2scPQZw().length() - 4, rewardsInfo.getActiveAddress_2scPQZw().length());
                    textView3.setText(substring + "..." + substring2);
                    // The Unit value only records whether the non-null branch ran, so the null
                    // case can be handled afterwards.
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
                int requestCode = ButaneFragment.REQUEST_CODE;
                AddImportAccountPopupBinding addImportAccountPopupBinding = butaneFragment.binding;
                WallaceButton wallaceButton = addImportAccountPopupBinding.btnOptimization;
                // The value must be a non-null Boolean, since it is unboxed directly. True shows
                // the back label and false shows the optimization label.
                String label = butaneFragment.getString(((Boolean) obj).booleanValue() ? R.string.commons_back : R.string.rewards_optimization_button);
                wallaceButton.setText(label);
                return;
            case 5:
                RewardsHistoryActivity rewardsHistoryActivity = (RewardsHistoryActivity) this.owner;
                RewardsHistoryActivity.Companion2 companion2 = RewardsHistoryActivity.companion;
                RewardsInfo rewardsInfo2 = (RewardsInfo) obj;
                // This mirrors the rewards menu branch for the history screen's toolbar, with the
                // same four-character address rule.
                if (rewardsInfo2 != null) {
                    ListPanelBinding listPanelBinding = rewardsHistoryActivity.binding;
                    View view3 = listPanelBinding.rewardsMenuToolbar.pbWalletMoneyBalance;
                    view3.setVisibility(8);
                    ListPanelBinding listPanelBinding2 = rewardsHistoryActivity.binding;
                    listPanelBinding2.rewardsMenuToolbar.tvWalletAlias.setText(rewardsInfo2.getAlias_ogqlgjU());
                    ListPanelBinding listPanelBinding3 = rewardsHistoryActivity.binding;
                    TextView textView4 = listPanelBinding3.rewardsMenuToolbar.tvWalletAddress;
                    // Shortened address: first and last four characters
                    String substring3 = rewardsInfo2.getActiveAddress_2scPQZw().substring(0, 4);
                    String substring4 = rewardsInfo2.getActiveAddress_2scPQZw().substring(rewardsInfo2.getActiveAddress_2scPQZw().length() - 4, rewardsInfo2.getActiveAddress_2scPQZw().length());
                    textView4.setText(substring3 + "..." + substring4);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    ListPanelBinding listPanelBinding4 = rewardsHistoryActivity.binding;
                    View view4 = listPanelBinding4.rewardsMenuToolbar.pbWalletMoneyBalance;
                    view4.setVisibility(0);
                    return;
                }
                return;
            case 6:
                RewardsReferralFragment rewardsReferralFragment = (RewardsReferralFragment) this.owner;
                RewardsReferralFragment.ReferralCompanion referralCompanion = RewardsReferralFragment.Companion;
                WalletInputFormBinding walletInputFormBinding = rewardsReferralFragment.binding;
                ConstraintLayout constraintLayout = (ConstraintLayout) walletInputFormBinding.ilpb.clLoading;
                // True shows the loading overlay and false removes it from the layout. A null
                // value throws on unboxing.
                constraintLayout.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 7:
                RewardsSurveyFragment rewardsSurveyFragment = (RewardsSurveyFragment) this.owner;
                RewardsSurveyFragment.Companion companion3 = RewardsSurveyFragment.companion;
                LoadingOverlayBinding2 loadingOverlayBinding2 = rewardsSurveyFragment.binding;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) loadingOverlayBinding2.ilpb.clLoading;
                constraintLayout2.setVisibility(((Boolean) obj).booleanValue() ? 0 : 8);
                return;
            case 8:
                SendActivity sendActivity = (SendActivity) this.owner;
                SendActivity.Companion2 companion4 = SendActivity.companion;
                SendEvent sendEvent = (SendEvent) obj;
                if (sendEvent != null) {
                    EventUtils.handle(sendEvent, new SendEventHandler(sendActivity));
                    return;
                }
                return;
            case 9:
                SwapActivity swapActivity = (SwapActivity) this.owner;
                SwapActivity.Companion companion5 = SwapActivity.companion;
                SwapViewModel.SwapAbility swapAbility = (SwapViewModel.SwapAbility) obj;
                // A null ability maps to -1 and reaches the default branch, which throws. The case
                // numbers are values from the enum mapping table, not raw ordinals.
                switch (swapAbility == null ? -1 : SwapActivity.WhenMappings.$EnumSwitchMapping$0[swapAbility.ordinal()]) {
                    case 1:
                        SwapBinding swapBinding = swapActivity.binding;
                        // Both the panel and the button are dimmed.
                        swapBinding.swapPanel.setAlpha(0.5f);
                        SwapBinding swapBinding2 = swapActivity.binding;
                        swapBinding2.btnSwap.setAlpha(0.5f);
                        return;
                    case 2:
                        SwapBinding swapBinding3 = swapActivity.binding;
                        // The panel is fully opaque while the button stays dimmed and shows the
                        // countdown label.
                        swapBinding3.swapPanel.setAlpha(1.0f);
                        SwapBinding swapBinding4 = swapActivity.binding;
                        swapBinding4.btnSwap.setAlpha(0.5f);
                        SwapBinding swapBinding5 = swapActivity.binding;
                        WallaceButton wallaceButton2 = swapBinding5.btnSwap;
                        String string = swapActivity.getString(R.string.send_confirmation_countdown_non_formatted);
                        wallaceButton2.setText(string);
                        return;
                    case 3:
                        SwapBinding swapBinding6 = swapActivity.binding;
                        // The panel is dimmed while the button is fully opaque.
                        swapBinding6.swapPanel.setAlpha(0.5f);
                        SwapBinding swapBinding7 = swapActivity.binding;
                        swapBinding7.btnSwap.setAlpha(1.0f);
                        return;
                    case 4:
                        SwapBinding swapBinding8 = swapActivity.binding;
                        // Only the button label changes here. Both alpha values stay as the
                        // previous state left them.
                        WallaceButton wallaceButton3 = swapBinding8.btnSwap;
                        String string2 = swapActivity.getString(R.string.commons_refresh);
                        wallaceButton3.setText(string2);
                        return;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 10:
                TutorialActivity tutorialActivity = (TutorialActivity) this.owner;
                TutorialActivity.Companion companion6 = TutorialActivity.Companion;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                TutorialBinding tutorialBinding = tutorialActivity.binding;
                ImageView imageView = (ImageView) tutorialBinding.tutorialToolbar.backButton;
                // True hides the back button and disables back navigation, and false restores
                // both. The view and the flag are always set together.
                imageView.setVisibility(booleanValue ^ true ? 0 : 8);
                tutorialActivity.backEnabled = !booleanValue;
                return;
            case 11:
                BuyPlatformSelectorActivity buyPlatformSelectorActivity = (BuyPlatformSelectorActivity) this.owner;
                BuyPlatformSelectorActivity.Companion2 companion7 = BuyPlatformSelectorActivity.companion;
                BuyPlatformSelectorBinding buyPlatformSelectorBinding = buyPlatformSelectorActivity.binding;
                TextView textView5 = buyPlatformSelectorBinding.tvCurrencySymbol;
                WGlobalCurrency wGlobalCurrency = (WGlobalCurrency) obj;
                // A null currency or a null symbol both show an empty symbol text.
                String symbol = wGlobalCurrency == null ? null : wGlobalCurrency.getSymbol();
                if (symbol == null) {
                    symbol = "";
                }
                textView5.setText(symbol);
                return;
            case 12:
                NameWalletActivity nameWalletActivity = (NameWalletActivity) this.owner;
                int initialState = NameWalletActivity.INITIAL_STATE;
                // True shows the size error on the input field. False replaces it with an empty
                // string.
                if (((Boolean) obj).booleanValue()) {
                    FormScreenBinding formScreenBinding = nameWalletActivity.binding;
                    ((WallaceInputField) formScreenBinding.passwordContainer).setError(nameWalletActivity.getString(R.string.wallet_error_size_msg));
                    return;
                }
                FormScreenBinding formScreenBinding2 = nameWalletActivity.binding;
                ((WallaceInputField) formScreenBinding2.passwordContainer).setError("");
                return;
            default:
                // Every type outside 0 to 12 ends up here. A null dialog value is ignored.
                MenuWalletActivity menuWalletActivity = (MenuWalletActivity) this.owner;
                MenuWalletActivity.Companion companion8 = MenuWalletActivity.Companion;
                MenuDialog menuDialog = (MenuDialog) obj;
                if (menuDialog != null) {
                    EventUtils.handle(menuDialog, new MenuWalletActionHandler(menuWalletActivity));
                    return;
                }
                return;
        }
    }
}
