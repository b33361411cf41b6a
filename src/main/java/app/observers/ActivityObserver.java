/*
 * Routes LiveData emissions to UI updates on several unrelated screens through a single Observer
 * class. The constructor fixes a target screen object and an integer type. onChanged switches on
 * that type, casts both the target and the emitted value to the types its branch expects, and
 * writes into the target's binding views. The type and target must be paired correctly, because
 * each branch casts without checking and a mismatch throws ClassCastException on the first
 * emission. The visibility values 0 and 8 are Android's View.VISIBLE and View.GONE.
 */
package app.observers;

import androidx.lifecycle.Observer;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.WGlobalCurrency;
import com.zalnera.wallace.data.model.WWallet;
import com.zalnera.wallace.data.repositories.ExposedPagedState;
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



import java.util.List;
import java.util.Objects;

import app.filter.TransactionViewModel;

import tutorial.TutorialEventHandler;
import viewmodel.TutorialViewModel;
import kotlin.text.StringsKt;
import core.base.FlagHandlingKt;

/**
 * Implements the raw Observer type, so onChanged receives Object and each branch casts the emitted
 * value itself.
 */
public final class ActivityObserver implements Observer {
   /**
    * Selects the branch in onChanged. Values 0 to 8 each have a case, and any other value,
    * negative ones included, falls to the default wallet-menu branch.
    */
   public final int type;
   /**
    * Screen whose binding is updated; its runtime class must be the one that the chosen type's
    * branch casts to.
    */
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
            // Kotlin's isBlank treats empty and whitespace-only text as blank, and in that case
            // both views keep their previous contents.
            if (!StringsKt.isBlank(text)) {
               activity.binding.nameView.setText(text);
               activity.binding.symbolView.setText(text);
            }
            return;
         }
         case 1: {
            TransactionDetailActivity activity = (TransactionDetailActivity) this.target;
            TransactionViewModel.TransactionViewMode mode = (TransactionViewModel.TransactionViewMode) data;
            int branch;
            // A null mode maps to -1, so it changes nothing; visualizing is 1 and after an operation
            // is 2.
            if (mode == null) {
               branch = -1;
            } else {
               branch = mode == TransactionViewModel.TransactionViewMode.VISUALIZE ? 1 : 2;
            }

            // For example, VISUALIZE gives 1 and hides the four status and button views, while any
            // other non-null mode gives 2 and shows them. A value of -1 fails both tests and
            // touches nothing.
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
            // The empty messages show only when the list is empty and has no more pages. An
            // empty list in any other state keeps them hidden.
            boolean empty = pagedData.getItems().isEmpty() && pagedData.getPagedState() == ExposedPagedState.NO_MORE_PAGES;
            activity.binding.tvEmptyTop.setVisibility(empty ? 0 : 8);
            activity.binding.tvEmptyBottom.setVisibility(empty ? 0 : 8);
            RewardsHistoryAdapter adapter = activity.claimHistoryAdapter;
            // Objects.equals compares the two lists element by element, so an emission with the
            // same items skips the clear, refill and full rebind.
            if (!Objects.equals(pagedData.getItems(), adapter.getItems())) {
               List items = pagedData.getItems();
               // The adapter's own list is cleared and refilled in place rather than replaced, so
               // the adapter keeps holding the same list object.
               adapter.getItems().clear();
               adapter.getItems().addAll(items);
               adapter.notifyDataSetChanged();
            }

            // The paged state goes to the list helper on every emission, even when the items were
            // unchanged, so a change of state alone still reaches the helper.
            RewardsPagingAdapter listHelper = adapter.getListHelper();
            listHelper.setPagedState(pagedData.getPagedState());
            return;
         }
         case 3: {
            RewardsReferralFragment fragment = (RewardsReferralFragment) this.target;
            String referral = (String) data;
            // A null referral leaves the field untouched and editable. A non-null one turns
            // editing off before the field is filled.
            if (referral != null) {
               fragment.binding.wfReferral.setEditTextEnabled(false);
               fragment.binding.wfReferral.setFieldText(referral, false);
            }
            return;
         }
         case 4: {
            SendActivity activity = (SendActivity) this.target;
            WGlobalCurrency currency = (WGlobalCurrency) data;
            // A null currency passes null to setText, which empties the chip instead of keeping
            // the previous name.
            activity.binding.chipCurrencySelected.setText(currency != null ? currency.getName() : null);
            return;
         }
         case 5: {
            SwapActivity activity = (SwapActivity) this.target;
            Integer countdown = (Integer) data;
            // Only positive counts relabel the confirm button, and zero or below keeps the last
            // label; for example, 3 gives the countdown string formatted with "3".
            if (countdown.intValue() > 0) {
               String text = activity.getString(R.string.claim_confirmation_countdown, String.valueOf(countdown));
               activity.binding.btnConfirmSwap.setText(text);
            }
            return;
         }
         case 6: {
            TutorialActivity activity = (TutorialActivity) this.target;
            TutorialViewModel.Navigation event = (TutorialViewModel.Navigation) data;
            // Null events are ignored. A non-null event goes to handleIfNotHandled together with a
            // new TutorialEventHandler bound to this activity.
            if (event != null) {
               FlagHandlingKt.handleIfNotHandled(event, new TutorialEventHandler(activity));
            }
            return;
         }
         case 7: {
            BuyPlatformSelectorActivity activity = (BuyPlatformSelectorActivity) this.target;
            String platform = (String) data;
            activity.binding.chipFiatSelected.setText(platform);
            return;
         }
         case 8: {
            SelectAccountsActivity activity = (SelectAccountsActivity) this.target;
            Boolean enabled = (Boolean) data;
            // True shows the continue button. False sets it to GONE, so it takes no layout space
            // instead of only being invisible.
            activity.binding.wbContinue.setVisibility(enabled.booleanValue() ? 0 : 8);
            return;
         }
         default: {
            MenuWalletActivity activity = (MenuWalletActivity) this.target;
            WWallet wallet = (WWallet) data;
            // A null wallet keeps the previous title and count. Otherwise the title is
            // name_wallet_format filled with the wallet name, and the count is the size of its
            // account list, so three accounts show "3".
            if (wallet != null) {
               activity.binding.walletMenuToolbar.title.setText(activity.getString(R.string.name_wallet_format, wallet.getName()));
               activity.binding.accountCountView.setText(String.valueOf(wallet.getListAccount().size()));
            }
            return;
         }
      }
   }
}
