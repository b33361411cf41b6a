/*
 * Packs many unrelated callbacks into one class: each instance holds a target and a switchId, and
 * whichever callback interface the caller uses casts target to the type that callback expects.
 * invoke, get and onChanged choose their branch by switchId, while onSuccess, apply,
 * onActivityResult and then ignore it and always use one fixed target type. In onChanged each
 * branch updates one screen's views from a LiveData value, reaching them through a binding field
 * that throws UninitializedPropertyAccessException while still null. A mismatched target and
 * switchId fails with ClassCastException when the callback fires, not at construction.
 */
package app.wiring;

import bindings.ManageAccountViewBinding;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.WAccount;
import com.zalnera.wallace.data.model.WGlobalCurrencyBalance;
import com.zalnera.wallace.data.model.WWallet;
import com.zalnera.wallace.presentation.account.ManageAccountActivity;
import com.zalnera.wallace.presentation.currency.CurrencyHistoryActivity;
import com.zalnera.wallace.presentation.debug_location.DebugLocationActivity;
import com.zalnera.wallace.presentation.main.HomeFragment;
import com.zalnera.wallace.presentation.main.WalletFragment;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.swap.SwapCurrencySelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyFiatSelectorActivity;
import com.zalnera.wallace.presentation.wallet.create.NameWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.google.firebase.perf.config.RemoteConfigManager;

import app.adapters.AccountAdapter;
import app.adapters.NewsAdapter;
import app.dispatch.SendViewModel;
import app.logging.DistinctLiveData;
import app.repository.BalanceRepository;
import app.repository.BalanceRepository.BalanceInfo;
import app.rewards.heatmap.RewardsPermissionsFragment;
import app.rewards.heatmap.RewardsSurveyFragment;
import app.swap.SwapEvent;
import app.swap.SwapEventHandler;
import app.tasks.RoomBuilder;
import app.ui.binding.ActivitySelectCurrencyBinding;
import com.zalnera.wallace.databinding.FragmentHomeBinding;
import databinding.RewardsPermissionsBinding;
import app.ui.binding.LoadingOverlayBinding2;
import rewards.viewmodel.RewardsSurveyViewModel;
import app.ui.binding.SendBinding;
import databinding.ActivitySwapCurrencySelectorBinding;
import app.wallet.buy.FiatCurrencySelectorViewModel;
import l5.RewardsResult;
import l5.NameWalletEventHandler;
import balance.adapter.TransactionAdapter;
import core.base.BaseFlagHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import java.util.List;
import java.util.Objects;
import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import com.google.android.exoplayer2.util.ListenerSet;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Supplier;
import ui.ViewUtils;
import databinding.ActivityCurrencyHistoryBinding;

public final class CallbackAdapter implements Supplier, Function, ActivityResultCallback, ListenerSet.Event, Continuation, OnSuccessListener, Observer {
  /**
   * Selects the branch in invoke, get and onChanged; any value without its own case takes the
   * default branch of each.
   */
  public final int switchId;
  /**
   * The object every callback acts on; its required type depends on the callback used and on
   * switchId.
   */
  public final Object target;

  @Override
  public void invoke(final Object listener) {
    // Id 3 passes the PlaybackState target through j.f0 before handing the result to n0; every
    // other id passes the i_2 target straight to P.
    switch(this.switchId) {
    case 3: {
      final PlaybackState state = (PlaybackState)this.target;
      ((com.google.android.exoplayer2.v_2.c_2)listener).n0(com.google.android.exoplayer2.j.f0(state));
      break;
    }
    default: {
      final com.google.android.exoplayer2.i_2 event = (com.google.android.exoplayer2.i_2)this.target;
      ((com.google.android.exoplayer2.v_2.c_2)listener).P(event);
    }
  }
  }

  @Override
  public void onSuccess(final Object o) {
    // The delivered value must be a Boolean; it goes with the RemoteConfigManager target to
    // RemoteConfigManager.a.
    RemoteConfigManager.a((RemoteConfigManager)this.target, (Boolean)o);
  }

  @Override
  public Object apply(final Object p) {
    final RoomBuilder roomBuilder = (RoomBuilder)this.target;
    final SupportSQLiteDatabase db = (SupportSQLiteDatabase)p;
    // Refreshes the RoomBuilder target and returns null as the function's result.
    roomBuilder.refresh();
    return null;
  }

  @Override
  public void onActivityResult(final Object o) {
    final WalletFragment this$0 = (WalletFragment)this.target;
    // The result must be an ActivityResult and the target a WalletFragment.
    final ActivityResult result = (ActivityResult)o;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // -1 is Activity.RESULT_OK; a canceled or any other result leaves the balance data untouched.
    if (result.getResultCode() == -1) {
      final BalanceRepository p_2 = this$0.getViewModel().balanceRepository;
      final DistinctLiveData<BalanceInfo> balance_INFO = p_2.getBalanceInfo();
      final Object d = balance_INFO.getValue();
      // Each of the three getValue reads must be non-null, or checkNotNull throws
      // NullPointerException.
      Intrinsics.checkNotNull(d);
      final BalanceInfo balance$INFO = (BalanceInfo)d;
      final Object balance$INFO2 = p_2.getBalanceInfo().getValue();
      Intrinsics.checkNotNull(balance$INFO2);
      // Currencies are sorted from a second read of the LiveData value and transactions from a
      // third, all before setValue replaces that value.
      final List<WGlobalCurrencyBalance> sortCurrencies = p_2.sortCurrencies(((BalanceInfo)balance$INFO2).currencies);
      final Object balance$INFO3 = p_2.getBalanceInfo().getValue();
      Intrinsics.checkNotNull(balance$INFO3);
      // Only the currencies and the transactions are replaced, by their sorted lists; every other
      // field keeps its current value.
      balance_INFO.setValue(balance$INFO.copy(balance$INFO.isBackDown, balance$INFO.isWorking, sortCurrencies, balance$INFO.downCurrencies, p_2.sortTransactions(((BalanceInfo) balance$INFO3).activityTransactions), balance$INFO.filteredCurrenciesBySearch, balance$INFO.filteredActivityBySearch, balance$INFO.filteredSearchText, balance$INFO.activeFilterNetworkOrAccount, balance$INFO.currentAsset, balance$INFO.getCurrentSortBy(), balance$INFO.lastKnownBalance));
    }
  }

  @Override
  public Object then(final Task sessionStarter) {
    final TaskCompletionSource completionSource = (TaskCompletionSource)this.target;
    // Mirrors the task into the completion source: success copies its result, failure copies its
    // exception; the continuation itself always returns null.
    if (sessionStarter.isSuccessful()) {
      completionSource.setResult(sessionStarter.getResult());
      return null;
    }
    final Exception exception = sessionStarter.getException();
    // A failed task that reports no exception makes this throw NullPointerException instead of
    // completing the source.
    Objects.requireNonNull(exception);
    completionSource.setException(exception);
    return null;
  }

  /**
   * switchId 0 builds a new DefaultTrackSelector on every call from a Context target. Any other id
   * returns the target's v0 field.
   */
  @Override
  public Object get() {
    switch(this.switchId) {
    case 0: {
      final Context context = (Context)this.target;
      return new DefaultTrackSelector(context);
    }
    default: {
      return ((com.google.android.exoplayer2.l_2)this.target).v0;
    }
  }
  }

  @Override
  public void onChanged(final Object o) {
    // checked and visibility are shared starting values: some branches clear checked, and
    // visibility 8 is View.GONE, set against 0, View.VISIBLE.
    final int switchId = this.switchId;
    boolean checked = true;
    int visibility = 8;
    switch(switchId) {
    case 9: {
      final SwapCurrencySelectorActivity this$0 = (SwapCurrencySelectorActivity)this.target;
      final Boolean loading = (Boolean)o;
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullExpressionValue((Object)loading, "loading");
      // A true flag shows the loading view and hides search and list; false does the reverse. A
      // null flag has already thrown at the check above, before unboxing.
      if (loading) {
        final ActivitySwapCurrencySelectorBinding loadingBinding = this$0.binding;
        if (loadingBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        loadingBinding.loadingView.setVisibility(0);
        final ActivitySwapCurrencySelectorBinding searchBinding = this$0.binding;
        if (searchBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        final EditText editText = searchBinding.wfSearch;
        Intrinsics.checkNotNullExpressionValue(editText, "binding.wfSearch");
        ViewUtils.hide(editText);
        final ActivitySwapCurrencySelectorBinding listBinding = this$0.binding;
        if (listBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        final RecyclerView recyclerView = listBinding.rvCurrencies;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvCurrencies");
        ViewUtils.hide(recyclerView);
        return;
      }
      final ActivitySwapCurrencySelectorBinding loadedBinding = this$0.binding;
      if (loadedBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      loadedBinding.loadingView.setVisibility(8);
      final ActivitySwapCurrencySelectorBinding searchBinding2 = this$0.binding;
      if (searchBinding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      final EditText editText2 = searchBinding2.wfSearch;
      Intrinsics.checkNotNullExpressionValue(editText2, "binding.wfSearch");
      ViewUtils.show(editText2);
      final ActivitySwapCurrencySelectorBinding listBinding2 = this$0.binding;
      if (listBinding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      final RecyclerView recyclerView2 = listBinding2.rvCurrencies;
      Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rvCurrencies");
      ViewUtils.show(recyclerView2);
      return;
    }
    case 8: {
      final SwapActivity this$2 = (SwapActivity)this.target;
      // The target must be a SwapActivity; the value is cast to SwapEvent, so any other type
      // throws ClassCastException.
      final SwapEvent swapEvent = (SwapEvent)o;
      Intrinsics.checkNotNullParameter(this$2, "this$0");
      // Null events are ignored. Others go through handleIfNotHandled to the swap handler.
      if (swapEvent != null) {
        FlagHandlingKt.handleIfNotHandled(swapEvent, new SwapEventHandler(this$2));
        return;
      }
      break;
    }
    case 7: {
      final SendActivity this$3 = (SendActivity)this.target;
      final SendViewModel.SendState sendState = (SendViewModel.SendState)o;
      Intrinsics.checkNotNullParameter(this$3, "this$0");
      // A null state keeps n at -1, which throws NoWhenBranchMatchedException. RESET,
      // ENABLE_TO_SEND and TIME_EXPIRED map to 1, 2 and 3.
      int n = -1;
      // Adding one to the ordinal ties each branch to the enum's declaration order; reordering the
      // SendState constants changes which branch runs.
      if (sendState != null) {
        n = sendState.ordinal() + 1;
      }
      if (n != 1) {
        if (n != 2) {
          if (n != 3) {
            // A fourth constant or later also reaches this throw, so each new SendState value
            // needs its own branch.
            throw new NoWhenBranchMatchedException();
          }
          // State 3 relabels the confirm button with the refresh text and hides the advisor
          // message; both buttons keep their alpha.
          final SendBinding binding8 = this$3.binding;
          if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          final WallaceButton a3 = binding8.btnConfirmSend;
          final String string3 = this$3.getString(R.string.commons_refresh);
          Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.commons_refresh)");
          a3.setText(string3);
          final SendBinding binding9 = this$3.binding;
          if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          final View m3 = binding9.tvConfirmMsgAdvisor;
          Intrinsics.checkNotNullExpressionValue(m3, "binding.tvConfirmMsgAdvisor");
          m3.setVisibility(8);
        } else {
          // State 2 dims the send button to half alpha, shows the confirm button at full alpha and
          // reveals the advisor message.
          final SendBinding binding10 = this$3.binding;
          if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          binding10.btnSend.setAlpha(0.5f);
          final SendBinding binding11 = this$3.binding;
          if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          binding11.btnConfirmSend.setAlpha(1.0f);
          final SendBinding binding12 = this$3.binding;
          if (binding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          final View m4 = binding12.tvConfirmMsgAdvisor;
          Intrinsics.checkNotNullExpressionValue(m4, "binding.tvConfirmMsgAdvisor");
          m4.setVisibility(0);
        }
      } else {
        // State 1 puts the countdown text on the confirm button, sets send to full alpha and
        // confirm to half, and hides the advisor message.
        final SendBinding binding4 = this$3.binding;
        if (binding4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        final WallaceButton a2 = binding4.btnConfirmSend;
        final String string2 = this$3.getString(R.string.send_confirmation_countdown_non_formatted);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.send_…_countdown_non_formatted)");
        a2.setText(string2);
        final SendBinding binding5 = this$3.binding;
        if (binding5 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding5.btnSend.setAlpha(1.0f);
        final SendBinding binding6 = this$3.binding;
        if (binding6 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding6.btnConfirmSend.setAlpha(0.5f);
        final SendBinding binding7 = this$3.binding;
        if (binding7 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        final View m2 = binding7.tvConfirmMsgAdvisor;
        Intrinsics.checkNotNullExpressionValue(m2, "binding.tvConfirmMsgAdvisor");
        m2.setVisibility(8);
      }
      break;
    }
    case 6: {
      // The value is used without a null check, so a null progress throws NullPointerException at
      // getIndex.
      final RewardsSurveyFragment this$4 = (RewardsSurveyFragment)this.target;
      final RewardsSurveyViewModel.QuestionProgress questionProgress = (RewardsSurveyViewModel.QuestionProgress)o;
      Intrinsics.checkNotNullParameter(this$4, "this$0");
      final int n2 = questionProgress.getIndex();
      // The index is zero-based, so the title shows it plus one: index 2 of 5 reads as 3 of 5.
      final int n3 = n2 + 1;
      final int total = questionProgress.getTotal();
      final LoadingOverlayBinding2 binding13 = this$4.binding;
      if (binding13 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      // The title gets the one-based index and the total, and animateProgress gets the same pair.
      binding13.progressTitle.setText((CharSequence)this$4.getString(R.string.survey_progress_title_one_of_many, Integer.valueOf(n3), Integer.valueOf(total)));
      this$4.animateProgress(n3, total);
      final RewardsSurveyFragment rewardsSurveyFragment = this$4;
      // The next button is passed true only on the last question: index 4 of 5 gives 5 == 5 and
      // keeps checked true.
      if (n3 != total) {
        checked = false;
      }
      rewardsSurveyFragment.updateNextButton(checked);
      return;
    }
    case 5: {
      final RewardsPermissionsFragment this$5 = (RewardsPermissionsFragment)this.target;
      final Boolean isEnabled = (Boolean)o;
      Intrinsics.checkNotNullParameter(this$5, "this$0");
      final RewardsPermissionsBinding binding14 = this$5.binding;
      if (binding14 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      final CompoundButton permissionSwitch = binding14.rbLocation;
      Intrinsics.checkNotNullExpressionValue((Object)isEnabled, "isEnabled");
      // The switch mirrors the value; a null value has already thrown at the check above.
      permissionSwitch.setChecked((boolean)isEnabled);
      final RewardsPermissionsBinding binding15 = this$5.binding;
      if (binding15 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      final View permissionRow = binding15.clLocation;
      // The row is clickable only while the permission is off: true makes it unclickable.
      if (isEnabled) {
        checked = false;
      }
      permissionRow.setClickable(checked);
      return;
    }
    case 4: {
      final SelectCurrencyNetworkAccountActivity this$6 = (SelectCurrencyNetworkAccountActivity)this.target;
      final WAccount wAccount = (WAccount)o;
      Intrinsics.checkNotNullParameter(this$6, "this$0");
      final Unit result;
      // A non-null account shows its filter name and becomes the adapter's selection; null leaves
      // result null, so the block below shows "--" and clears the selection.
      if (wAccount != null) {
        final ActivitySelectCurrencyBinding binding16 = this$6.binding;
        if (binding16 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding16.tvSelectedAccount.setText((CharSequence)wAccount.getFilterAccountName(this$6));
        final AccountAdapter accountsAdapter = this$6.mAccountsAdapter;
        if (accountsAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mAccountsAdapter");
          throw null;
        }
        accountsAdapter.setSelectedAccount(wAccount);
        result = Unit.INSTANCE;
      } else {
        result = null;
      }
      if (result == null) {
        final ActivitySelectCurrencyBinding binding17 = this$6.binding;
        if (binding17 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        binding17.tvSelectedAccount.setText((CharSequence)"--");
        final AccountAdapter accountsAdapter2 = this$6.mAccountsAdapter;
        if (accountsAdapter2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mAccountsAdapter");
          throw null;
        }
        accountsAdapter2.setSelectedAccount(null);
      }
      return;
    }
    case 3: {
      final HomeFragment this$7 = (HomeFragment)this.target;
      final List list = (List)o;
      Intrinsics.checkNotNullParameter(this$7, "this$0");
      // The target must be a HomeFragment and the value a non-null List; a null list throws at
      // this check.
      Intrinsics.checkNotNullExpressionValue(list, "it");
      // An empty list leaves the header and adapter untouched, so a header shown earlier stays
      // visible.
      if (!list.isEmpty()) {
        final FragmentHomeBinding binding18 = this$7.binding;
        if (binding18 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        final View c3 = binding18.llNewsHeader;
        Intrinsics.checkNotNullExpressionValue(c3, "binding.llNewsHeader");
        c3.setVisibility(0);
        final NewsAdapter collapsibleBalancesAdapter = this$7.collapsibleBalancesAdapter;
        Objects.requireNonNull(collapsibleBalancesAdapter);
        // Passes the adapter, its current items and the new list to ViewHelpers.update;
        // requireNonNull throws first if the adapter field is null.
        ViewHelpers.update(collapsibleBalancesAdapter, collapsibleBalancesAdapter.items, list);
        return;
      }
      break;
    }
    case 2: {
      final DebugLocationActivity this$8 = (DebugLocationActivity)this.target;
      final String str = (String)o;
      Intrinsics.checkNotNullParameter(this$8, "this$0");
      final databinding.ActivityDebugLocationBinding binding19 = this$8.binding;
      if (binding19 != null) {
        // Each value adds one line to the debug text; a null string appends the line "null"
        // through Java string concatenation.
        binding19.tvDebug.append("\n" + str);
        return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    case 1: {
      final CurrencyHistoryActivity this$9 = (CurrencyHistoryActivity)this.target;
      final List list2 = (List)o;
      Intrinsics.checkNotNullParameter(this$9, "this$0");
      // A null list is ignored. Otherwise the empty view is shown only for an empty list, and the
      // adapter always receives the list, even an empty one.
      if (list2 != null) {
        final ActivityCurrencyHistoryBinding binding20 = this$9.binding;
        if (binding20 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        final View emptyView = binding20.tvEmptyView;
        Intrinsics.checkNotNullExpressionValue(emptyView, "binding.tvEmptyView");
        emptyView.setVisibility(list2.isEmpty() ? 0 : visibility);
        final TransactionAdapter transactionActivityAdapter = this$9.mTransactionActivityAdapter;
        if (transactionActivityAdapter == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mTransactionActivityAdapter");
          throw null;
        }
        transactionActivityAdapter.setTransactions(list2);
      }
      break;
    }
    case 0: {
      final ManageAccountActivity this$10 = (ManageAccountActivity)this.target;
      final WWallet wWallet = (WWallet)o;
      Intrinsics.checkNotNullParameter(this$10, "this$0");
      // A null wallet leaves the title unchanged; otherwise the title is the wallet name placed in
      // the name_wallet_format string.
      if (wWallet != null) {
        final ManageAccountViewBinding binding21 = this$10.binding;
        if (binding21 != null) {
          binding21.walletMenuToolbar.title.setText((CharSequence)this$10.getString(R.string.name_wallet_format, new Object[] { wWallet.getName() }));
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      break;
    }
    case 10: {
      // The target is held as a plain Activity because this branch needs only setResult and finish
      // from it.
      final Activity this$11 = (BuyFiatSelectorActivity)this.target;
      final BaseFlagHolder event = (FiatCurrencySelectorViewModel.FiatCurrencySelectorEvent)o;
      Intrinsics.checkNotNullParameter(this$11, "this$0");
      // The enabled flag marks an event as consumed: it is set to TRUE after handling, so the same
      // event object delivered again skips this block.
      if (event != null && !event.enabled) {
        // Only a FiatCurrencySelected event returns a result, RESULT_OK (-1) with the currency
        // under fiat_currency_extra, and finishes the activity; other kinds are just marked.
        if (event instanceof FiatCurrencySelectorViewModel.FiatCurrencySelectorEvent.FiatCurrencySelected) {
          final Intent intent = new Intent();
          intent.putExtra("fiat_currency_extra", ((FiatCurrencySelectorViewModel.FiatCurrencySelectorEvent.FiatCurrencySelected)event).getFiatCurrency());
          this$11.setResult(-1, intent);
          this$11.finish();
        }
        event.enabled = Boolean.TRUE;
        return;
      }
      break;
    }
    default: {
      // Reached for switchId 11 and above or any negative id; the target must be a
      // NameWalletActivity.
      final NameWalletActivity this$12 = (NameWalletActivity)this.target;
      final RewardsResult nameWalletEvent = (RewardsResult)o;
      Intrinsics.checkNotNullParameter(this$12, "this$0");
      if (nameWalletEvent != null) {
        // As in the swap branch, non-null events go through handleIfNotHandled to a handler built
        // for this activity.
        FlagHandlingKt.handleIfNotHandled(nameWalletEvent, new NameWalletEventHandler(this$12));
      }
      break;
    }
  }
  }

  /**
   * Target comes first and switchId second; the pairing is not checked here.
   */
  public CallbackAdapter(final Object target, final int switchId) {
    this.switchId = switchId;
    this.target = target;
  }
}
