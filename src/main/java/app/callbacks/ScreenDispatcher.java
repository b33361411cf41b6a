/*
 * Routes two kinds of callbacks to one screen object: LiveData emissions arrive through onChanged,
 * and results from launched activities arrive through onActivityResult. The screenId given at
 * construction picks the branch, and the screen object is the target that branch acts on. Both
 * fields are final and shared by the two methods, but each method maps ids on its own, so the same
 * id names a different screen in each and an instance only fits the callback whose mapping matches
 * its screen. Each branch casts screen to the class it expects, so a mismatched pair fails with
 * ClassCastException only when the callback first fires. Branches read bindings and adapters held
 * by the screen, which must be set before the callback arrives, and then push the emitted value
 * into texts, visibilities, clickability and adapter contents.
 */
package app.callbacks;

import app.repository.BalanceRepository;
import databinding.ActivityRenameWalletBinding;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.AssetType;
import com.zalnera.wallace.data.model.EstimatedOperationValues;
import com.zalnera.wallace.data.model.NetworkType;
import com.zalnera.wallace.data.model.WGlobalCurrency;
import com.zalnera.wallace.data.model.WalletId;
import com.zalnera.wallace.data.model.presentation.ManageWalletAction;
import com.zalnera.wallace.data.repositories.PagedRepository;
import com.zalnera.wallace.presentation.account.NameAccountActivity;
import com.zalnera.wallace.presentation.main.FilterActivity;
import com.zalnera.wallace.presentation.main.RewardsFragment;
import com.zalnera.wallace.presentation.main.WalletFragment;
import com.zalnera.wallace.presentation.onboard.SelectMethodActivity;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;
import com.zalnera.wallace.presentation.rewards.RewardsLogsActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyQuantitySelectorActivity;
import com.zalnera.wallace.presentation.wallet.load.ValidateMnemonicActivity;
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity;
import com.zalnera.wallace.presentation.wallet.manage.RenameWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField;

import java.math.BigInteger;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.adapters.FilterAccountAdapter;
import app.adapters.GlobalCurrencyAdapter;
import app.adapters.GlobalCurrencyBalanceAdapter;
import com.zalnera.wallace.databinding.ActivityBuyQuantitySelectorBinding;
import app.ui.binding.ActivitySelectCurrencyBinding;
import databinding.ActivityRewardsClaimBinding;
import app.ui.binding.SendBinding;
import app.ui.binding.SwapBinding;
import app.wallet.load.ValidateEvent;
import app.wallet.load.ValidateEventHandler;
import balance.adapter.TransactionAdapter;
import currencyselect.Purpose;
import app.logging.CurrencyFormatter;
import intents.IntentExtras;
import rewards.ui.PendingClaimAdapter;
import rewards.ui.RewardsLocationAdapter;
import onboarding.SelectMethodNavigation;
import com.zalnera.wallace.presentation.wallet.create.NameWalletActivity;
import app.util.TimestampsKt;
import wallet.menu.MenuDialog;
import wallet.menu.MenuWalletViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.activity.result.ActivityResult;
import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import com.zalnera.wallace.databinding.FragmentWalletBinding;
import app.location.LocationErrorNotifier;

// Shared observer / activity-result callback; screenId selects which screen's handler runs.
public final class ScreenDispatcher implements Observer, ActivityResultCallback {
    /**
     * Branch selector for both callbacks. In onActivityResult, 0 and 1 have their own branches and
     * every other value goes to MenuWalletActivity. In onChanged, 0 through 12 are listed and
     * every other value, negative ones included, goes to RenameWalletActivity. For example, id 3
     * means MenuWalletActivity for results but WalletFragment for changes, and id 0 means
     * WalletFragment for results but NameAccountActivity for changes.
     */
    public final int screenId;
    /**
     * Target of every branch. It is held as Object and cast inside the chosen branch, so its class
     * must match what that branch expects in whichever callback this instance is registered for.
     */
    public final Object screen;

    /**
     * Stores both values without checking that they agree; a wrong pairing only shows up later, as
     * a ClassCastException inside the callback.
     */
    public ScreenDispatcher(Object screen, int screenId) {
        this.screenId = screenId;
        this.screen = screen;
    }

    /**
     * Handles a result from a launched activity, where obj must be an ActivityResult. Each branch
     * acts only on result code -1, which is Activity.RESULT_OK. Canceled or other codes return
     * without changing anything.
     */
    @Override
    public void onActivityResult(Object obj) {
        int id = this.screenId;
        switch (id) {
            case 0: {
                // WalletFragment reacts to a result that may carry a ManageWalletAction extra.
                WalletFragment this$0 = (WalletFragment) this.screen;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    ManageWalletAction manageWalletAction = null;
                    if (intent != null) {
                        // The extra holds the ordinal of a ManageWalletAction, and -1 is passed as
                        // the default. An absent extra therefore comes back as -1, which the next
                        // step turns into null rather than treating as an ordinal.
                        Number number = IntentExtras.getEnumExtra(ManageWalletAction.class, intent, -1);
                        if (number.intValue() == -1) {
                            number = null;
                        }
                        if (number != null) {
                            int ordinal = number.intValue();
                            // The ordinal indexes the enum's constants in declaration order, so
                            // ordinal 0 gives the first constant. An ordinal past the last
                            // constant throws ArrayIndexOutOfBoundsException instead of being
                            // ignored.
                            manageWalletAction = (ManageWalletAction) ((Enum[]) ManageWalletAction.class.getEnumConstants())[ordinal];
                        }
                    }
                    // Only a finished purchase (what the coin detail hands back) reloads the wallet.
                    // Every other action, a null intent, and a missing extra leave the fragment
                    // unchanged.
                    if (manageWalletAction == ManageWalletAction.RECENT_CRYPTO_BUY_COMPLETED) {
                        this$0.getViewModel().reload();
                    }
                }
                return;
            }
            case 1: {
                // SelectCurrencyNetworkAccountActivity gets the result of a screen it opened.
                SelectCurrencyNetworkAccountActivity this$02 = (SelectCurrencyNetworkAccountActivity) this.screen;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                if (result.getResultCode() == -1) {
                    // RESULT_OK is set before leaving through onBackPressed, so the result is
                    // already in place when the activity closes. A success in the child screen
                    // thus closes this screen too and passes the success on to whoever opened it.
                    this$02.setResult(-1);
                    this$02.onBackPressed();
                }
                return;
            }
            default: {
                // Every id other than 0 and 1 lands here, so this branch expects a
                // MenuWalletActivity.
                MenuWalletActivity this$03 = (MenuWalletActivity) this.screen;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                if (result.getResultCode() == -1) {
                    MenuWalletViewModel viewModel = this$03.getViewModel();
                    MutableLiveData<MenuDialog> menuEvents = viewModel.menuEvents;
                    // The current wallet is read from walletFlow at the moment the result arrives,
                    // not at launch time.
                    Object walletValue = viewModel.walletFlow.getValue();
                    // walletFlow must hold a WalletId here; a null value throws
                    // NullPointerException from checkNotNull, and no dialog is posted.
                    Intrinsics.checkNotNull(walletValue);
                    // Posts a WalletSelectedDialog carrying the current wallet id's value to
                    // menuEvents for its observers. Because this uses setValue and not postValue,
                    // it must run on the main thread, where activity results are delivered.
                    menuEvents.setValue(new MenuDialog.WalletSelectedDialog(((WalletId) walletValue).getValue()));
                }
                return;
            }
        }
    }

    /**
     * Receives a LiveData emission whose type depends on the branch. Ids 0 to 12 map to their own
     * screens, and anything else goes to RenameWalletActivity. Many branches dereference obj
     * without a null test, so only the branches that test for null accept a null emission; the
     * others throw on one.
     */
    @Override
    public void onChanged(Object obj) {
        int id = this.screenId;
        // 8 and 0 are View.GONE and View.VISIBLE. Some branches use these locals and others use
        // the same numbers as literals.
        int gone = 8;
        int visible = 0;
        switch (id) {
            case 0: {
                // NameAccountActivity gets events from its view model, and null emissions skip the
                // handler.
                NameAccountActivity this$0 = (NameAccountActivity) this.screen;
                NameAccountEvent event = (NameAccountEvent) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (event != null) {
                    // The event is passed, together with a NameAccountEventHandler bound to the
                    // activity, to handleIfNotHandled, which decides whether the handler runs.
                    FlagHandlingKt.handleIfNotHandled(event, new NameAccountEventHandler(this$0));
                }
                return;
            }
            case 1: {
                // FilterActivity receives the list of accounts to show as disabled.
                FilterActivity this$02 = (FilterActivity) this.screen;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                FilterAccountAdapter filterAccountAdapter = this$02.accountsAdapter;
                // accountsAdapter must be set before this observer receives anything; otherwise
                // this throws, naming the property.
                if (filterAccountAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAccountsAdapter");
                    throw null;
                }
                // A null list throws here, before the adapter is touched, so the old disabled set
                // stays as it was.
                Intrinsics.checkNotNullExpressionValue(list, "wAccounts");
                // Clearing first makes the new list replace the old set instead of adding to it.
                // An empty list leaves no account disabled.
                filterAccountAdapter.disabledAccounts.clear();
                filterAccountAdapter.disabledAccounts.addAll(list);
                // The item count does not change, only each row's disabled state, so every row is
                // rebound rather than inserted or removed. For example, with 5 items, positions 0
                // to 4 are refreshed.
                filterAccountAdapter.notifyItemRangeChanged(0, filterAccountAdapter.items.size());
                return;
            }
            case 2: {
                // RewardsFragment receives a LocationErrorNotifier.LocationStatus. A null status
                // throws on getAdIdAvailable before the adapter changes.
                RewardsFragment this$03 = (RewardsFragment) this.screen;
                LocationErrorNotifier.LocationStatus errorStatus = (LocationErrorNotifier.LocationStatus) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                PendingClaimAdapter pendingClaimAdapter = this$03.refreshController;
                // adIdMissing is the inverse of adIdAvailable and is assigned before
                // isLoading is consulted on the next line.
                pendingClaimAdapter.adIdMissing = !errorStatus.getAdIdAvailable();
                // When isLoading reports true, the adapter gets a one-element list holding Unit,
                // so exactly one row shows. Otherwise it gets an empty list, which clears that
                // row.
                pendingClaimAdapter.submitList(pendingClaimAdapter.isLoading() ? CollectionsKt.listOf(Unit.INSTANCE) : EmptyList.INSTANCE);
                return;
            }
            case 3: {
                // WalletFragment receives the whole BalanceInfo. From it, the branch redraws the
                // header, fills all three adapters, chooses which adapter the asset list shows,
                // and sets the empty view and the clickability of the controls.
                WalletFragment this$04 = (WalletFragment) this.screen;
                BalanceRepository.BalanceInfo balanceInfo = (BalanceRepository.BalanceInfo) obj;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                FragmentWalletBinding walletBinding = this$04.binding;
                if (walletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The total balance text and the pull-to-refresh spinner follow lastKnownBalance
                // and isWorking directly, with no formatting here.
                walletBinding.tvTotalBalance.setText(balanceInfo.lastKnownBalance);
                FragmentWalletBinding walletBinding2 = this$04.binding;
                if (walletBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                walletBinding2.swipeRefresh.setRefreshing(balanceInfo.isWorking);
                FragmentWalletBinding walletBinding3 = this$04.binding;
                if (walletBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The asset list's layout state is saved before any adapter gets new data and
                // restored after the last change, so the scroll position survives the update. With
                // no layout manager the saved state is null and the restore step is skipped.
                RecyclerView.LayoutManager layoutManager = walletBinding3.rvAssets.getLayoutManager();
                Parcelable savedState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
                GlobalCurrencyBalanceAdapter globalCurrencyBalanceAdapter = this$04.balanceWalletAdapter;
                if (globalCurrencyBalanceAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBalanceWalletAdapter");
                    throw null;
                }
                // The balance adapter first gets the full currency list. In the coins view with
                // search text, it is replaced again further down with the filtered list.
                globalCurrencyBalanceAdapter.replaceItems(balanceInfo.currencies);
                GlobalCurrencyAdapter globalCurrencyAdapter = this$04.currencyAdapter;
                if (globalCurrencyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBackDownWalletAdapter");
                    throw null;
                }
                List<WGlobalCurrency> downCurrencies = balanceInfo.downCurrencies;
                Intrinsics.checkNotNullParameter(downCurrencies, "list");
                // currencyAdapter is updated through ViewHelpers.update on its items list,
                // not through submitList. downCurrencies must be non-null.
                ViewHelpers.update(globalCurrencyAdapter, globalCurrencyAdapter.items, downCurrencies);
                TransactionAdapter transactionAdapter = this$04.transactionAdapter;
                if (transactionAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mTransactionActivityAdapter");
                    throw null;
                }
                // The activity adapter first gets the full transaction list. In the activity view
                // with a search or filter active, it is replaced further down with the filtered
                // list.
                transactionAdapter.submitList(balanceInfo.activityTransactions);
                FragmentWalletBinding walletBinding4 = this$04.binding;
                if (walletBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.LayoutManager layoutManager2 = walletBinding4.rvAssets.getLayoutManager();
                if (layoutManager2 != null) {
                    // The restore comes after all adapter updates above. Moving it before them
                    // would let the new content reset the scroll position again.
                    layoutManager2.onRestoreInstanceState(savedState);
                }
                FragmentWalletBinding walletBinding5 = this$04.binding;
                if (walletBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The selector label always follows currentAsset, even while the backend is down
                // and the list shows other data.
                TextView textView = walletBinding5.tvAssetTypeSelector;
                AssetType assetType = balanceInfo.currentAsset;
                String selectorText;
                // Coins, activity and NFTs each pick their label. Any other value throws
                // NoWhenBranchMatchedException.
                switch (assetType) {
                    case COINS:
                        selectorText = this$04.getString(R.string.asset_coins_selector_type_text);
                        break;
                    case ACTIVITY:
                        selectorText = this$04.getString(R.string.asset_activity_selector_type_text);
                        break;
                    case NFTs:
                        selectorText = this$04.getString(R.string.asset_nft_selector_type_text);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                textView.setText(selectorText);
                boolean isEmpty;
                // While the backend is down, rvAssets shows downCurrencies through currencyAdapter
                // whatever currentAsset is, and emptiness is judged on that list alone.
                if (balanceInfo.isBackDown) {
                    FragmentWalletBinding walletBinding6 = this$04.binding;
                    if (walletBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = walletBinding6.rvAssets;
                    GlobalCurrencyAdapter backDownAdapter = this$04.currencyAdapter;
                    if (backDownAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mBackDownWalletAdapter");
                        throw null;
                    }
                    recyclerView.setAdapter(backDownAdapter);
                    isEmpty = balanceInfo.downCurrencies.isEmpty();
                } else {
                    // Switches on the same asset type as the label: coins or activity.
                    switch (balanceInfo.currentAsset) {
                        case COINS: {
                            // Any search text switches the coins view to
                            // filteredCurrenciesBySearch, both for emptiness and for adapter
                            // content. For example, a search that matches nothing gives isEmpty
                            // true even when currencies has items.
                            if (balanceInfo.filteredSearchText.length() > 0) {
                                isEmpty = balanceInfo.filteredCurrenciesBySearch.isEmpty();
                                GlobalCurrencyBalanceAdapter globalCurrencyBalanceAdapter2 = this$04.balanceWalletAdapter;
                                if (globalCurrencyBalanceAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBalanceWalletAdapter");
                                    throw null;
                                }
                                globalCurrencyBalanceAdapter2.replaceItems(balanceInfo.filteredCurrenciesBySearch);
                            } else {
                                isEmpty = balanceInfo.currencies.isEmpty();
                                GlobalCurrencyBalanceAdapter globalCurrencyBalanceAdapter3 = this$04.balanceWalletAdapter;
                                if (globalCurrencyBalanceAdapter3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mBalanceWalletAdapter");
                                    throw null;
                                }
                                globalCurrencyBalanceAdapter3.replaceItems(balanceInfo.currencies);
                            }
                            FragmentWalletBinding walletBinding7 = this$04.binding;
                            if (walletBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recyclerView = walletBinding7.rvAssets;
                            GlobalCurrencyBalanceAdapter globalCurrencyBalanceAdapter4 = this$04.balanceWalletAdapter;
                            if (globalCurrencyBalanceAdapter4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mBalanceWalletAdapter");
                                throw null;
                            }
                            // The asset list is pointed at the balance adapter only in this case,
                            // so leaving the backend-down or activity view swaps the adapter back
                            // here.
                            recyclerView.setAdapter(globalCurrencyBalanceAdapter4);
                            break;
                        }
                        case ACTIVITY: {
                            // The full activity list is used only when there is no search text and
                            // no network or account filter. Either one being active switches both
                            // emptiness and content to filteredActivityBySearch.
                            if (!(balanceInfo.filteredSearchText.length() > 0) && !balanceInfo.activeFilterNetworkOrAccount) {
                                isEmpty = balanceInfo.activityTransactions.isEmpty();
                                TransactionAdapter transactionAdapter2 = this$04.transactionAdapter;
                                if (transactionAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mTransactionActivityAdapter");
                                    throw null;
                                }
                                transactionAdapter2.submitList(balanceInfo.activityTransactions);
                            } else {
                                isEmpty = balanceInfo.filteredActivityBySearch.isEmpty();
                                TransactionAdapter transactionAdapter3 = this$04.transactionAdapter;
                                if (transactionAdapter3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mTransactionActivityAdapter");
                                    throw null;
                                }
                                transactionAdapter3.submitList(balanceInfo.filteredActivityBySearch);
                            }
                            FragmentWalletBinding walletBinding8 = this$04.binding;
                            if (walletBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recyclerView = walletBinding8.rvAssets;
                            TransactionAdapter transactionAdapter4 = this$04.transactionAdapter;
                            if (transactionAdapter4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mTransactionActivityAdapter");
                                throw null;
                            }
                            recyclerView.setAdapter(transactionAdapter4);
                            break;
                        }
                        default:
                            // NFTs reach this default, since their label was already set above.
                            // rvAssets keeps whatever adapter it had, and isEmpty is true.
                            isEmpty = true;
                            break;
                    }
                }
                FragmentWalletBinding walletBinding9 = this$04.binding;
                if (walletBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = walletBinding9.tvEmptyView;
                Intrinsics.checkNotNullExpressionValue(view, "binding.tvEmptyView");
                // The empty message shows only when there is nothing to list and nothing is
                // loading. For example, isEmpty true with isWorking true gives 8 (GONE), so the
                // message waits until loading ends.
                view.setVisibility(isEmpty && !balanceInfo.isWorking ? 0 : 8);
                FragmentWalletBinding walletBinding10 = this$04.binding;
                if (walletBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // While the backend is down, the asset selector, wallet header, filter, search and
                // wallet menu controls stop being clickable, and the advisor text below becomes
                // visible. All of them come back once isBackDown is false.
                walletBinding10.tvAssetTypeSelector.setClickable(!balanceInfo.isBackDown);
                FragmentWalletBinding walletBinding11 = this$04.binding;
                if (walletBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = walletBinding11.tvBackendDownAdvisor;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.tvBackendDownAdvisor");
                view2.setVisibility(balanceInfo.isBackDown ? 0 : gone);
                // The flag is also stored in backendDownState.isDown for the fragment's other
                // code, and the same assigned value drives the header's clickability on the next
                // lines.
                boolean backDown = this$04.backendDownState.isDown = balanceInfo.isBackDown;
                FragmentWalletBinding walletBinding12 = this$04.binding;
                if (walletBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                walletBinding12.walletHeader.setClickable(!backDown);
                FragmentWalletBinding walletBinding13 = this$04.binding;
                if (walletBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                walletBinding13.btnFilter.setClickable(!balanceInfo.isBackDown);
                FragmentWalletBinding walletBinding14 = this$04.binding;
                if (walletBinding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                walletBinding14.btnSearch.setClickable(!balanceInfo.isBackDown);
                FragmentWalletBinding walletBinding15 = this$04.binding;
                if (walletBinding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                walletBinding15.btnWalletMenu.setClickable(!balanceInfo.isBackDown);
                FragmentWalletBinding walletBinding16 = this$04.binding;
                if (walletBinding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The header is disabled as well as made non-clickable, so its enabled state also
                // tracks the backend-down flag.
                walletBinding16.walletHeader.setEnabled(!balanceInfo.isBackDown);
                return;
            }
            case 4: {
                // SelectMethodActivity receives navigation events from its view model.
                SelectMethodActivity this$05 = (SelectMethodActivity) this.screen;
                SelectMethodNavigation selectMethodEvent = (SelectMethodNavigation) obj;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // As with the name-account events, null is ignored; a chosen method opens the
                // wallet naming, as the screen's own navigation observer does.
                if (selectMethodEvent instanceof SelectMethodNavigation.MethodSelected) {
                    this$05.startActivity(NameWalletActivity.Companion.newIntent(this$05, ((SelectMethodNavigation.MethodSelected) selectMethodEvent).getMethodName()));
                }
                return;
            }
            case 5: {
                // SelectCurrencyNetworkAccountActivity receives a Boolean that controls the
                // network and account selectors.
                SelectCurrencyNetworkAccountActivity this$06 = (SelectCurrencyNetworkAccountActivity) this.screen;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Only the SEND purpose changes visibilities; any other purpose, or a null
                // purpose, leaves the four views as they were.
                Purpose purpose = this$06.getViewModel().getPurpose().getValue();
                if (purpose == Purpose.SEND) {
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding = this$06.binding;
                    if (activitySelectCurrencyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view3 = activitySelectCurrencyBinding.tvNetworkSelector;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.tvNetworkSelector");
                    // true hides the network and account selectors and their selected values (8,
                    // GONE), and false shows all four. A null Boolean throws NullPointerException
                    // on booleanValue.
                    view3.setVisibility(!bool.booleanValue() ? 0 : 8);
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding2 = this$06.binding;
                    if (activitySelectCurrencyBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view4 = activitySelectCurrencyBinding2.tvSelectedNetwork;
                    Intrinsics.checkNotNullExpressionValue(view4, "binding.tvSelectedNetwork");
                    view4.setVisibility(!bool.booleanValue() ? 0 : 8);
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding3 = this$06.binding;
                    if (activitySelectCurrencyBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view5 = activitySelectCurrencyBinding3.tvAccountSelector;
                    Intrinsics.checkNotNullExpressionValue(view5, "binding.tvAccountSelector");
                    view5.setVisibility(!bool.booleanValue() ? 0 : 8);
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding4 = this$06.binding;
                    if (activitySelectCurrencyBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view6 = activitySelectCurrencyBinding4.tvSelectedAccount;
                    Intrinsics.checkNotNullExpressionValue(view6, "binding.tvSelectedAccount");
                    view6.setVisibility(!bool.booleanValue() ? 0 : gone);
                }
                return;
            }
            case 6: {
                // RewardsClaimActivity receives a Boolean for the claim button.
                RewardsClaimActivity this$07 = (RewardsClaimActivity) this.screen;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                ActivityRewardsClaimBinding rewardsClaimBinding = this$07.binding;
                if (rewardsClaimBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view7 = rewardsClaimBinding.wbClaim;
                Intrinsics.checkNotNullExpressionValue(view7, "binding.wbClaim");
                // false gives 4 (INVISIBLE), which hides the button but keeps its space in the
                // layout, unlike GONE. true makes it visible, and a null value throws on
                // booleanValue.
                view7.setVisibility(!bool2.booleanValue() ? 4 : visible);
                return;
            }
            case 7: {
                RewardsLogsActivity this$08 = (RewardsLogsActivity) this.screen;
                // RewardsLogsActivity receives a page of data from a PagedRepository.
                PagedRepository.PagedData pagedData = (PagedRepository.PagedData) obj;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                RewardsLocationAdapter rewardsLocationAdapter = this$08.getSurveysAdapter();
                Intrinsics.checkNotNullExpressionValue(pagedData, "it");
                // The data reaches the adapter before updateEmptyState runs, so the empty state is
                // computed from the new page. A null emission already threw on the check above.
                rewardsLocationAdapter.setPagedData(pagedData);
                this$08.updateEmptyState();
                return;
            }
            case 8: {
                // SendActivity receives fee estimates; a null emission is ignored and leaves the
                // fields as they were.
                SendActivity this$09 = (SendActivity) this.screen;
                EstimatedOperationValues estimatedOperationValues = (EstimatedOperationValues) obj;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                if (estimatedOperationValues != null) {
                    if (estimatedOperationValues.isValid()) {
                        // On the valid path, the branch clears the field's error, writes the fee,
                        // sets the fiat subtitle and hides the blockchain error line, then
                        // returns.
                        SendBinding sendBinding = this$09.binding;
                        if (sendBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        WallaceDoubleInputField wallaceDoubleInputField = sendBinding.wdifGasprice;
                        wallaceDoubleInputField.setError("");
                        SendBinding sendBinding2 = this$09.binding;
                        if (sendBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The input listener is removed before the field is filled and set back
                        // afterwards, so writing the estimate into the field is not passed to
                        // gasPriceTextWatcher. Any new programmatic write to wdifGasprice belongs
                        // between these two calls.
                        sendBinding2.wdifGasprice.setWallaceInputListener(null);
                        NetworkType estimatedNetworkType = estimatedOperationValues.getEstimatedNetworkType();
                        // EVM shows the gas price formatted by CurrencyFormatter, with a missing
                        // price shown as formatted zero. Cosmos SDK shows getEstimatedGasLimit
                        // unchanged. Any other type leaves the field empty.
                        String formatTokenAmount = "";
                        if (estimatedNetworkType == NetworkType.EVMAddress) {
                            BigInteger gasPrice = estimatedOperationValues.getGasPrice();
                            if (gasPrice == null) {
                                gasPrice = BigInteger.ZERO;
                            }
                            Intrinsics.checkNotNullExpressionValue(gasPrice, "estimatedValues.gasPrice ?: BigInteger.ZERO");
                            // A missing gas price becomes BigInteger.ZERO before formatting, so an
                            // EVM estimate without a price shows the formatted zero rather than
                            // failing.
                            formatTokenAmount = CurrencyFormatter.INSTANCE.formatTokenAmount(gasPrice);
                        } else if (estimatedNetworkType == NetworkType.COSMOSSDKAddress) {
                            formatTokenAmount = estimatedOperationValues.getEstimatedGasLimit();
                        }
                        wallaceDoubleInputField.setInputText(formatTokenAmount, false);
                        String fiatFee = estimatedOperationValues.getFiatFee();
                        // A missing fiat fee gives an empty subtitle.
                        if (fiatFee == null) {
                            fiatFee = "";
                        }
                        wallaceDoubleInputField.setSubtitleValue(fiatFee);
                        SendBinding sendBinding3 = this$09.binding;
                        if (sendBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The listener is attached again only after the last write to the field,
                        // so later user edits reach gasPriceTextWatcher again.
                        sendBinding3.wdifGasprice.setWallaceInputListener(this$09.gasPriceTextWatcher);
                        SendBinding sendBinding4 = this$09.binding;
                        if (sendBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View errorView = sendBinding4.tvBlockchainError;
                        Intrinsics.checkNotNullExpressionValue(errorView, "");
                        // 8 hides the blockchain error line left over from an earlier invalid
                        // estimate.
                        errorView.setVisibility(8);
                        return;
                    }
                    // On the invalid path, the branch sets the field's error to a single space and
                    // writes the gas price, formatted for every network type unlike the valid
                    // path. It then sets the subtitle to "--" and shows the estimate's message
                    // with a timestamp.
                    SendBinding sendBinding5 = this$09.binding;
                    if (sendBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    WallaceDoubleInputField wallaceDoubleInputField2 = sendBinding5.wdifGasprice;
                    wallaceDoubleInputField2.setError(" ");
                    SendBinding sendBinding6 = this$09.binding;
                    if (sendBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The listener is detached here for the same reason as on the valid path, so
                    // the writes that follow are not passed to gasPriceTextWatcher.
                    sendBinding6.wdifGasprice.setWallaceInputListener(null);
                    BigInteger gasPrice2 = estimatedOperationValues.getGasPrice();
                    if (gasPrice2 == null) {
                        gasPrice2 = BigInteger.ZERO;
                    }
                    Intrinsics.checkNotNullExpressionValue(gasPrice2, "estimatedValues.gasPrice ?: BigInteger.ZERO");
                    wallaceDoubleInputField2.setInputText(CurrencyFormatter.INSTANCE.formatTokenAmount(gasPrice2), false);
                    wallaceDoubleInputField2.setSubtitleValue("--");
                    SendBinding sendBinding7 = this$09.binding;
                    if (sendBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    sendBinding7.wdifGasprice.setWallaceInputListener(this$09.gasPriceTextWatcher);
                    SendBinding sendBinding8 = this$09.binding;
                    if (sendBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView3 = sendBinding8.tvBlockchainError;
                    StringBuilder sb = new StringBuilder();
                    // A null message is appended by StringBuilder as the text "null", followed by
                    // the timestamp line.
                    sb.append(estimatedOperationValues.getMessage());
                    sb.append("\nTimestamp: ");
                    sb.append(TimestampsKt.currentTimestamp());
                    textView3.setText(sb.toString());
                    textView3.setVisibility(0);
                }
                return;
            }
            case 9: {
                // SwapActivity follows the same pattern as the send branch, with two differences.
                // The valid path always formats getGasPrice, whatever the network type, and the
                // error text goes through setBlockchainError instead of a view in the binding.
                SwapActivity this$010 = (SwapActivity) this.screen;
                EstimatedOperationValues estimatedOperationValues2 = (EstimatedOperationValues) obj;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                if (estimatedOperationValues2 != null) {
                    if (estimatedOperationValues2.isValid()) {
                        SwapBinding swapBinding = this$010.binding;
                        if (swapBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        WallaceDoubleInputField wallaceDoubleInputField3 = swapBinding.wdifGasprice;
                        wallaceDoubleInputField3.setError("");
                        SwapBinding swapBinding2 = this$010.binding;
                        if (swapBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The field's listener is detached while the estimate is written, and
                        // gasPriceListener is attached again afterwards, so these writes are not
                        // passed to it.
                        swapBinding2.wdifGasprice.setWallaceInputListener(null);
                        BigInteger gasPrice3 = estimatedOperationValues2.getGasPrice();
                        if (gasPrice3 == null) {
                            gasPrice3 = BigInteger.ZERO;
                        }
                        Intrinsics.checkNotNullExpressionValue(gasPrice3, "estimatedValues.gasPrice ?: BigInteger.ZERO");
                        wallaceDoubleInputField3.setInputText(CurrencyFormatter.INSTANCE.formatTokenAmount(gasPrice3), false);
                        String fiatFee2 = estimatedOperationValues2.getFiatFee();
                        if (fiatFee2 == null) {
                            fiatFee2 = "";
                        }
                        wallaceDoubleInputField3.setSubtitleValue(fiatFee2);
                        SwapBinding swapBinding3 = this$010.binding;
                        if (swapBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        swapBinding3.wdifGasprice.setWallaceInputListener(this$010.gasPriceListener);
                        // An empty string is handed to setBlockchainError once a valid estimate
                        // arrives, replacing any earlier error message.
                        this$010.setBlockchainError("");
                        return;
                    }
                    SwapBinding swapBinding4 = this$010.binding;
                    if (swapBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    WallaceDoubleInputField wallaceDoubleInputField4 = swapBinding4.wdifGasprice;
                    wallaceDoubleInputField4.setError(" ");
                    SwapBinding swapBinding5 = this$010.binding;
                    if (swapBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    swapBinding5.wdifGasprice.setWallaceInputListener(null);
                    BigInteger gasPrice4 = estimatedOperationValues2.getGasPrice();
                    if (gasPrice4 == null) {
                        gasPrice4 = BigInteger.ZERO;
                    }
                    Intrinsics.checkNotNullExpressionValue(gasPrice4, "estimatedValues.gasPrice ?: BigInteger.ZERO");
                    wallaceDoubleInputField4.setInputText(CurrencyFormatter.INSTANCE.formatTokenAmount(gasPrice4), false);
                    wallaceDoubleInputField4.setSubtitleValue("--");
                    SwapBinding swapBinding6 = this$010.binding;
                    if (swapBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    swapBinding6.wdifGasprice.setWallaceInputListener(this$010.gasPriceListener);
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(estimatedOperationValues2.getMessage());
                    sb2.append("\nTimestamp: ");
                    sb2.append(TimestampsKt.currentTimestamp());
                    // The message and timestamp are built the same way as in the send branch, and
                    // a null message becomes "null".
                    this$010.setBlockchainError(sb2.toString());
                }
                return;
            }
            case 10: {
                // BuyAccountSelectorActivity receives the selected currency, or null when there is
                // none.
                BuyAccountSelectorActivity this$011 = (BuyAccountSelectorActivity) this.screen;
                WGlobalCurrency wGlobalCurrency = (WGlobalCurrency) obj;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                // unit is only a marker: it is set when a currency was applied and stays null
                // otherwise, so exactly one of the two blocks runs.
                Unit unit;
                if (wGlobalCurrency != null) {
                    ActivitySelectCurrencyBinding selectCurrencyBinding = this$011.binding;
                    if (selectCurrencyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    selectCurrencyBinding.tvSelectedCurrency.setText(wGlobalCurrency.getSymbol());
                    balance.adapter.GlobalCurrencyAdapter currencySelectorAdapter = this$011.mGlobalCurrencySelectorAdapter;
                    if (currencySelectorAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGlobalCurrencySelectorAdapter");
                        throw null;
                    }
                    currencySelectorAdapter.setSelectedCurrency(wGlobalCurrency);
                    ActivitySelectCurrencyBinding selectCurrencyBinding2 = this$011.binding;
                    if (selectCurrencyBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The account selector and continue button become clickable only once a
                    // currency is chosen.
                    selectCurrencyBinding2.tvAccountSelector.setClickable(true);
                    ActivitySelectCurrencyBinding selectCurrencyBinding3 = this$011.binding;
                    if (selectCurrencyBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    selectCurrencyBinding3.btnContinue.setClickable(true);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    ActivitySelectCurrencyBinding selectCurrencyBinding4 = this$011.binding;
                    if (selectCurrencyBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Without a currency, the label shows "--", the adapter's selection is
                    // cleared, and both controls are made non-clickable, so the flow cannot
                    // continue by click until a currency is chosen.
                    selectCurrencyBinding4.tvSelectedCurrency.setText("--");
                    balance.adapter.GlobalCurrencyAdapter currencySelectorAdapter2 = this$011.mGlobalCurrencySelectorAdapter;
                    if (currencySelectorAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGlobalCurrencySelectorAdapter");
                        throw null;
                    }
                    currencySelectorAdapter2.setSelectedCurrency(null);
                    ActivitySelectCurrencyBinding selectCurrencyBinding5 = this$011.binding;
                    if (selectCurrencyBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    selectCurrencyBinding5.tvAccountSelector.setClickable(false);
                    ActivitySelectCurrencyBinding selectCurrencyBinding6 = this$011.binding;
                    if (selectCurrencyBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    selectCurrencyBinding6.btnContinue.setClickable(false);
                }
                return;
            }
            case 11: {
                // BuyQuantitySelectorActivity receives a Boolean for the continue button.
                BuyQuantitySelectorActivity this$012 = (BuyQuantitySelectorActivity) this.screen;
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                ActivityBuyQuantitySelectorBinding actionFormBinding = this$012.binding;
                if (actionFormBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View button = actionFormBinding.btnContinue;
                Intrinsics.checkNotNullExpressionValue(button, "binding.btnContinue");
                Intrinsics.checkNotNullExpressionValue(bool3, "it");
                // true shows the button and false removes it from the layout (GONE). A null value
                // already threw on the check above.
                button.setVisibility(bool3.booleanValue() ? 0 : gone);
                return;
            }
            case 12: {
                // ValidateMnemonicActivity gets events handled like the name-account events: null
                // is skipped, and the rest go to handleIfNotHandled with a ValidateEventHandler
                // bound to the activity.
                ValidateMnemonicActivity this$013 = (ValidateMnemonicActivity) this.screen;
                ValidateEvent validateEvent = (ValidateEvent) obj;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                if (validateEvent != null) {
                    FlagHandlingKt.handleIfNotHandled(validateEvent, new ValidateEventHandler(this$013));
                }
                return;
            }
            default: {
                // Every id outside 0 to 12 lands here, so this branch expects a
                // RenameWalletActivity and a BalanceInfo.
                RenameWalletActivity this$014 = (RenameWalletActivity) this.screen;
                BalanceRepository.BalanceInfo balanceInfo2 = (BalanceRepository.BalanceInfo) obj;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                ActivityRenameWalletBinding inputFieldBinding = this$014.binding;
                if (inputFieldBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View progressBar = inputFieldBinding.walletMenuToolbar.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.walletMenuToolbar.pbWalletMoneyBalance");
                // The toolbar progress bar is visible only while isWorking is true and GONE
                // otherwise.
                progressBar.setVisibility(balanceInfo2.isWorking ? 0 : gone);
                ActivityRenameWalletBinding inputFieldBinding2 = this$014.binding;
                if (inputFieldBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The toolbar subtitle shows lastKnownBalance as given, the same value
                // WalletFragment puts in its total balance text.
                inputFieldBinding2.walletMenuToolbar.subtitle.setText(balanceInfo2.lastKnownBalance);
                return;
            }
        }
    }
}
