package app.observers;

import androidx.lifecycle.Observer;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.WGlobalCurrency;
import com.zalnera.wallace.data.model.WWallet;
import com.zalnera.wallace.data.repositories.PagedRepository;
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity;
import com.zalnera.wallace.presentation.main.TransactionDetailActivity;
import com.zalnera.wallace.presentation.rewards.RewardsHistoryActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.tutorial.TutorialActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity;
import com.zalnera.wallace.presentation.wallet.load.SelectAccountsActivity;
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity;

import rewards.ui.RewardsHistoryAdapter;
import rewards.ui.RewardsPagingAdapter;

import app.rewards.heatmap.RewardsReferralFragment;

import util.EventUtils;

import text.TextUtilsKt;

import java.util.List;
import java.util.Objects;

import app.filter.TransactionViewModel;

import tutorial.TutorialEventHandler;
import tutorial.TutorialViewModel;

/**
 * One observer class serves several screens: type picks the branch, and target must be the screen
 * that branch casts to, or the cast throws ClassCastException. Every type outside 0 to 8 falls to
 * the wallet menu branch.
 */
public final class ActivityObserver implements Observer {
   public final int type;
   public final Object target;

   public ActivityObserver(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   // Each type value handles the LiveData of the screen held in target.
   @Override
   public final void onChanged(Object data) {
      switch (this.type) {
         case 0: {
            GlobalCurrencyDetailActivity activity = (GlobalCurrencyDetailActivity) this.target;
            String text = (String) data;
            if (!TextUtilsKt.isBlank(text)) {
               activity.binding.nameView.setText(text);
               activity.binding.symbolView.setText(text);
            }
            return;
         }
         case 1: {
            TransactionDetailActivity activity = (TransactionDetailActivity) this.target;
            TransactionViewModel.TransactionViewMode mode = (TransactionViewModel.TransactionViewMode) data;
            int branch;
            // A null mode maps to -1, so it changes nothing, like any switch-map value other than
            // 1 or 2.
            if (mode == null) {
               branch = -1;
            } else {
               branch = TransactionDetailActivity.EnumSwitchMaps.$SwitchMap$filter$TransactionViewModel$TransactionViewMode[mode.ordinal()];
            }

            // Value 1 hides the status views (8 is View.GONE) and value 2 shows them (0 is
            // View.VISIBLE). Any other value leaves them as they were.
            if (branch != 1) {
               if (branch == 2) {
                  activity.binding.tvStatusTransaction.setVisibility(0);
                  activity.binding.tvExceptionError.setVisibility(0);
                  activity.binding.viewSeparatorStatus.setVisibility(0);
                  activity.binding.llButtons.setVisibility(0);
               }
            } else {
               activity.binding.tvStatusTransaction.setVisibility(8);
               activity.binding.tvExceptionError.setVisibility(8);
               activity.binding.viewSeparatorStatus.setVisibility(8);
               activity.binding.llButtons.setVisibility(8);
            }
            return;
         }
         case 2: {
            RewardsHistoryActivity activity = (RewardsHistoryActivity) this.target;
            PagedRepository.PagedData pagedData = (PagedRepository.PagedData) data;
            // The empty messages show only when the list is empty and the paged state is 4. An
            // empty list in any other state keeps them hidden.
            activity.binding.tvEmptyTop.setVisibility(pagedData.items.isEmpty() && pagedData.pagedState == 4 ? 0 : 8);
            activity.binding.tvEmptyBottom.setVisibility(pagedData.items.isEmpty() && pagedData.pagedState == 4 ? 0 : 8);
            RewardsHistoryAdapter adapter = activity.claimHistoryAdapter;
            // Equal lists skip the rebind. This also means the same list instance is never cleared
            // before being copied from itself.
            if (!Objects.equals(pagedData.items, adapter.items)) {
               List items = pagedData.items;
               adapter.items.clear();
               adapter.items.addAll(items);
               adapter.notifyDataSetChanged();
            }

            // The load state is pushed on every emission, even when the items did not change.
            RewardsPagingAdapter listHelper = adapter.listHelper;
            listHelper.loadState = pagedData.pagedState;
            listHelper.notifyDataSetChanged();
            return;
         }
         case 3: {
            RewardsReferralFragment fragment = (RewardsReferralFragment) this.target;
            String referral = (String) data;
            // A null referral leaves the field editable and its text untouched.
            if (referral != null) {
               fragment.binding.wfReferral.setEditTextEnabled(false);
               fragment.binding.wfReferral.setInputText(referral, false);
            }
            return;
         }
         case 4: {
            SendActivity activity = (SendActivity) this.target;
            WGlobalCurrency currency = (WGlobalCurrency) data;
            // A null currency clears the text.
            activity.binding.currencyView.setText(currency != null ? currency.getName() : null);
            return;
         }
         case 5: {
            SwapActivity activity = (SwapActivity) this.target;
            // This expects a non-null value. At zero or below, the button text is left as it was.
            Integer countdown = (Integer) data;
            if (countdown.intValue() > 0) {
               String text = activity.getString(R.string.claim_confirmation_countdown, String.valueOf(countdown));
               activity.binding.actionButton.setText(text);
            }
            return;
         }
         case 6: {
            TutorialActivity activity = (TutorialActivity) this.target;
            TutorialViewModel.Event event = (TutorialViewModel.Event) data;
            if (event != null) {
               EventUtils.handle(event, new TutorialEventHandler(activity));
            }
            return;
         }
         case 7: {
            BuyPlatformSelectorActivity activity = (BuyPlatformSelectorActivity) this.target;
            String platform = (String) data;
            activity.binding.platformView.setText(platform);
            return;
         }
         case 8: {
            SelectAccountsActivity activity = (SelectAccountsActivity) this.target;
            // This expects a non-null value.
            Boolean enabled = (Boolean) data;
            activity.binding.actionButton.setVisibility(enabled.booleanValue() ? 0 : 8);
            return;
         }
         default: {
            MenuWalletActivity activity = (MenuWalletActivity) this.target;
            WWallet wallet = (WWallet) data;
            // A null wallet leaves the header and the count unchanged.
            if (wallet != null) {
               activity.binding.walletHeader.nameView.setText(activity.getString(R.string.name_wallet_format, wallet.getName()));
               activity.binding.accountCountView.setText(String.valueOf(wallet.getListAccount().size()));
            }
            return;
         }
      }
   }
}
