/*
 * Implements one androidx lifecycle Observer whose onChanged switches on the type fixed at
 * construction. Each of types 0 to 10 casts the target to one specific screen and the emitted
 * value to the payload that screen expects. Any other type treats the target as a
 * LocationUploadQueue. The only state is the two final fields, so the type, target class and value
 * class chosen at construction must agree, or the casts throw ClassCastException. Most branches
 * read a lateinit binding or adapter from the target and throw if it is still uninitialized, so
 * values should only arrive after the screen has set these up.
 */
package app.observers;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import app.adapters.NetworkAdapter;
import app.adapters.WalletHomeBalanceAdapter;
import app.ui.binding.ActivitySelectCurrencyBinding;
import com.zalnera.wallace.databinding.FragmentHomeBinding;
import databinding.RewardsPermissionsBinding;
import app.ui.binding.RewardsRankingBinding;
import app.ui.binding.SendBinding;
import app.ui.binding.SwapBinding;
import databinding.ActivitySwapCurrencySelectorBinding;
import app.wallet.buy.FiatCurrencyAdapter;
import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.FiatCurrency;
import com.zalnera.wallace.data.model.NetworkType;
import com.zalnera.wallace.data.model.RankingItem;
import com.zalnera.wallace.data.model.WGlobalCurrency;
import com.zalnera.wallace.data.model.WNetwork;
import com.zalnera.wallace.data.model.response.WalletHomeBalance;
import com.zalnera.wallace.presentation.currency.GlobalCurrencySelectorActivity;
import com.zalnera.wallace.presentation.main.HomeFragment;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsHeatmapActivity;
import com.zalnera.wallace.presentation.rewards.RewardsRankingActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.swap.SwapCurrencySelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyFiatSelectorActivity;
import com.zalnera.wallace.presentation.wallet.manage.ManageWalletActivity;
import app.images.AvatarsKt;
import app.rewards.heatmap.RewardsPermissionsFragment;
import app.location.LocationUploadQueue;
import app.wallet.manage.ManageWalletEvent;
import app.wallet.manage.ManageWalletEvents;
import app.repository.BalanceRepository.BalanceHomeInfo;
import app.currency.selector.CurrencyDialogEvent;
import app.logging.AndroidUtils;
import app.logging.CurrencyFormatter;
import rewards.viewmodel.RewardsHeatmapViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Observer shared by several screens; {@code type} selects which screen update runs
 * and {@code target} is the screen it updates.
 */
public final class ScreenObserver implements Observer {
    /**
     * Branch selector read once per onChanged call; 0 to 10 pick a named screen, and every other
     * value falls through to the location-queue branch.
     */
    public final int type;
    /**
     * Receiver of every update; its runtime class must be the one the type's branch casts to, for
     * example HomeFragment for type 1 or SendActivity for type 6.
     */
    public final Object target;

    /**
     * Arguments come in target-then-type order, the reverse of the field declarations, so callers
     * must pass the screen first.
     */
    public ScreenObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Dispatches the emitted value to the branch for this observer's type; every branch either
     * returns or breaks, so exactly one screen update runs per call.
     */
    @Override
    public final void onChanged(Object obj) {
        // Snapshot of the selector used by the switch below.
        int i2 = this.type;
        // Only the slippage branch (type 7) uses this, as a flag that starts at 1 (text present)
        // and is cleared for an empty string.
        int i3 = 1;
        // Starts at View.GONE (8); branches that show a view pass 0 (View.VISIBLE) instead and
        // otherwise fall back to this value.
        int i4 = 8;
        switch (i2) {
            case 0:
                GlobalCurrencySelectorActivity globalCurrencySelectorActivity = (GlobalCurrencySelectorActivity) this.target;
                CurrencyDialogEvent currencyDialogEvent = (CurrencyDialogEvent) obj;
                // Kotlin null check on the captured receiver; a null target throws here before any
                // event is handled.
                Intrinsics.checkNotNullParameter(globalCurrencySelectorActivity, "this$0");
                // A null event is ignored; a non-null one is handed to handleIfNotHandled together
                // with a handler bound to this activity.
                if (currencyDialogEvent != null) {
                    FlagHandlingKt.handleIfNotHandled(currencyDialogEvent, new GlobalCurrencySelectorEventHandler(globalCurrencySelectorActivity));
                    return;
                }
                return;
            case 1:
                final HomeFragment homeFragment = (HomeFragment) this.target;
                BalanceHomeInfo balanceHomeInfo = (BalanceHomeInfo) obj;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Only a non-empty wallet list shows the advisor container, refreshes the cards
                // and writes the total; with an empty list these views keep their previous state.
                if (!balanceHomeInfo.walletsBalances.isEmpty()) {
                    FragmentHomeBinding homeFragmentBinding = homeFragment.binding;
                    if (homeFragmentBinding == null) {
                        // Kotlin lateinit access: this call always throws, so the following throw
                        // null is never reached; the same pairing recurs in every branch below.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = homeFragmentBinding.clAdvisorContainer;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.clAdvisorContainer");
                    view.setVisibility(0);
                    // Adapter update and offset rebuild run only when the new list differs from
                    // the adapter's items, so repeated emissions of an equal list skip both steps.
                    if (!Intrinsics.areEqual(balanceHomeInfo.walletsBalances, homeFragment.newsAdapter.items)) {
                        WalletHomeBalanceAdapter walletHomeBalanceAdapter = homeFragment.newsAdapter;
                        List<WalletHomeBalance> list = balanceHomeInfo.walletsBalances;
                        Objects.requireNonNull(walletHomeBalanceAdapter);
                        Intrinsics.checkNotNullParameter(list, "list");
                        ViewHelpers.update(walletHomeBalanceAdapter, walletHomeBalanceAdapter.items, list);
                        List<WalletHomeBalance> list2 = balanceHomeInfo.walletsBalances;
                        // Step between cards after the first, in pixels of 120dp minus 30dp minus
                        // 14dp, about 76dp in dp terms.
                        int dpToPx = (AndroidUtils.dpToPx(120) - AndroidUtils.dpToPx(30)) - AndroidUtils.dpToPx(14);
                        // Card height less 30dp; later combined with minus 14dp, which gives the
                        // same roughly 76dp step as dpToPx.
                        int dpToPx2 = AndroidUtils.dpToPx(120) - AndroidUtils.dpToPx(30);
                        // Rebuild the scroll offsets of the wallet cards
                        if (!homeFragment.items.isEmpty()) {
                            // Clearing first keeps the list from growing across emissions; the
                            // rebuild always starts again from a leading 0.
                            homeFragment.items.clear();
                        }
                        // For three wallets the loop and tail below produce 0, step, step*2,
                        // step*3 and Integer.MAX_VALUE, with step about 76dp; one wallet gives
                        // only 0, step and MAX_VALUE.
                        homeFragment.items.add(0);
                        int i7 = 0;
                        for (Object next : list2) {
                            int i8 = i7 + 1;
                            // Index 0 adds nothing here because the leading 0 already covers the
                            // first card.
                            if (i7 > 0) {
                                if (i7 == 1) {
                                    homeFragment.items.add(Integer.valueOf(dpToPx));
                                } else {
                                    // From the third card on, offsets grow linearly: index 2 gives
                                    // step*2, index 3 gives step*3.
                                    homeFragment.items.add(Integer.valueOf((dpToPx2 - AndroidUtils.dpToPx(14)) * i7));
                                }
                            }
                            i7 = i8;
                        }
                        ArrayList<Integer> arrayList = homeFragment.items;
                        // Closing offset one step past the last card, size times step, for example
                        // 3*step for three wallets.
                        arrayList.add(Integer.valueOf(list2.size() * (dpToPx2 - AndroidUtils.dpToPx(14))));
                        // Integer.MAX_VALUE closes the list, so every scroll position falls below
                        // the last entry.
                        homeFragment.items.add(Integer.MAX_VALUE);
                        FragmentHomeBinding homeFragmentBinding2 = homeFragment.binding;
                        if (homeFragmentBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else if (homeFragmentBinding2.nestedScrollView.hasNestedScrollingParent()) {
                            FragmentHomeBinding homeFragmentBinding3 = homeFragment.binding;
                            if (homeFragmentBinding3 != null) {
                                homeFragmentBinding3.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        FragmentHomeBinding homeFragmentBinding4 = homeFragment.binding;
                        if (homeFragmentBinding4 != null) {
                            // The fragment's listener is attached after the offsets are rebuilt,
                            // whichever path was taken above.
                            homeFragmentBinding4.nestedScrollView.setOnScrollChangeListener(homeFragment.listener);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    FragmentHomeBinding homeFragmentBinding5 = homeFragment.binding;
                    if (homeFragmentBinding5 != null) {
                        // The total fiat balance text is updated on every non-empty emission, even
                        // when the card list was unchanged.
                        homeFragmentBinding5.totalBalanceText.setText(balanceHomeInfo.totalFiatBalance);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                FragmentHomeBinding homeFragmentBinding6 = homeFragment.binding;
                if (homeFragmentBinding6 != null) {
                    // The refresh indicator follows isWorking on every emission, empty list or
                    // not.
                    homeFragmentBinding6.swipeToRefreshLayout.setRefreshing(balanceHomeInfo.isWorking);
                    FragmentHomeBinding homeFragmentBinding7 = homeFragment.binding;
                    if (homeFragmentBinding7 != null) {
                        View view2 = homeFragmentBinding7.spacePreWalletCardsLoaded;
                        Intrinsics.checkNotNullExpressionValue(view2, "binding.spacePreWalletCardsLoaded");
                        // The spacer is shown (0) only while there are no wallet balances and
                        // hidden (GONE) once cards exist.
                        view2.setVisibility(balanceHomeInfo.walletsBalances.isEmpty() ? 0 : i4);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                SelectCurrencyNetworkAccountActivity selectCurrencyNetworkAccountActivity = (SelectCurrencyNetworkAccountActivity) this.target;
                WNetwork wNetwork = (WNetwork) obj;
                Intrinsics.checkNotNullParameter(selectCurrencyNetworkAccountActivity, "this$0");
                // A selected network shows its lay name, enables the account selector and marks it
                // in the adapter; null resets all three.
                if (wNetwork != null) {
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding = selectCurrencyNetworkAccountActivity.binding;
                    if (activitySelectCurrencyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activitySelectCurrencyBinding.tvSelectedNetwork.setText(wNetwork.getNetworkLayName());
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding2 = selectCurrencyNetworkAccountActivity.binding;
                    if (activitySelectCurrencyBinding2 != null) {
                        // The account selector is clickable only while a network is selected.
                        activitySelectCurrencyBinding2.tvAccountSelector.setClickable(true);
                        NetworkAdapter networkAdapter = selectCurrencyNetworkAccountActivity.mNetworksAdapter;
                        if (networkAdapter != null) {
                            networkAdapter.setSelectedNetwork(wNetwork);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mNetworksAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding3 = selectCurrencyNetworkAccountActivity.binding;
                    if (activitySelectCurrencyBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // A placeholder text replaces the network name when nothing is selected.
                    activitySelectCurrencyBinding3.tvSelectedNetwork.setText("--");
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding4 = selectCurrencyNetworkAccountActivity.binding;
                    if (activitySelectCurrencyBinding4 != null) {
                        activitySelectCurrencyBinding4.tvAccountSelector.setClickable(false);
                        NetworkAdapter networkAdapter2 = selectCurrencyNetworkAccountActivity.mNetworksAdapter;
                        if (networkAdapter2 != null) {
                            // Clearing the adapter's selection keeps it consistent with the reset
                            // label.
                            networkAdapter2.setSelectedNetwork(null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mNetworksAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 3:
                RewardsHeatmapActivity rewardsHeatmapActivity = (RewardsHeatmapActivity) this.target;
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(rewardsHeatmapActivity, "this$0");
                RewardsHeatmapViewModel viewModel = rewardsHeatmapActivity.getViewModel();
                // A null list fails this Kotlin check and throws before it reaches the view model.
                Intrinsics.checkNotNullExpressionValue(list3, "it");
                Objects.requireNonNull(viewModel);
                // The view model keeps the full list and publishes the locations of the last 24
                // hours (onLocations).
                viewModel.onLocations(list3);
                break;
            case 4:
                RewardsPermissionsFragment rewardsPermissionsFragment = (RewardsPermissionsFragment) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(rewardsPermissionsFragment, "this$0");
                // The ad-id toggle mirrors the emitted flag, and its container row becomes
                // non-clickable once the flag is true.
                RewardsPermissionsBinding rewardsPermissionsBinding = rewardsPermissionsFragment.binding;
                if (rewardsPermissionsBinding != null) {
                    CompoundButton compoundButton = rewardsPermissionsBinding.rbAdId;
                    // A null Boolean is rejected here, so only true or false reaches the toggle.
                    Intrinsics.checkNotNullExpressionValue(bool, "isEnabled");
                    compoundButton.setChecked(bool.booleanValue());
                    RewardsPermissionsBinding rewardsPermissionsBinding2 = rewardsPermissionsFragment.binding;
                    if (rewardsPermissionsBinding2 != null) {
                        // Inverse of the flag: true makes the row non-clickable, false lets it be
                        // tapped again.
                        rewardsPermissionsBinding2.clAdId.setClickable(!bool.booleanValue());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 5:
                RewardsRankingActivity rewardsRankingActivity = (RewardsRankingActivity) this.target;
                RankingItem rankingItem = (RankingItem) obj;
                Intrinsics.checkNotNullParameter(rewardsRankingActivity, "this$0");
                // A non-null ranking item fills and shows the footer; null hides it (GONE) further
                // down.
                if (rankingItem != null) {
                    RewardsRankingBinding rewardsRankingBinding = rewardsRankingActivity.binding;
                    if (rewardsRankingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View footerView = rewardsRankingBinding.clFooter;
                    Intrinsics.checkNotNullExpressionValue(footerView, "binding.clFooter");
                    footerView.setVisibility(0);
                    RewardsRankingBinding rewardsRankingBinding2 = rewardsRankingActivity.binding;
                    if (rewardsRankingBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Position is formatted through the rewards_ranking_position string resource
                    // with the item's position as its argument.
                    rewardsRankingBinding2.tvRankingPosition.setText(rewardsRankingActivity.getString(R.string.rewards_ranking_position, Integer.valueOf(rankingItem.getPosition())));
                    RewardsRankingBinding rewardsRankingBinding3 = rewardsRankingActivity.binding;
                    if (rewardsRankingBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    rewardsRankingBinding3.tvUsername.setText(rankingItem.getUsername());
                    RewardsRankingBinding rewardsRankingBinding4 = rewardsRankingActivity.binding;
                    if (rewardsRankingBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Balance text comes from CurrencyFormatter.formatWithUnit applied to the
                    // item's balance.
                    rewardsRankingBinding4.tvBalance.setText(CurrencyFormatter.INSTANCE.formatWithUnit(rankingItem.getBalance()));
                    RewardsRankingBinding rewardsRankingBinding5 = rewardsRankingActivity.binding;
                    if (rewardsRankingBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Clipping to the outline makes the avatar follow the view's outline shape,
                    // whether Picasso or the username fallback fills it.
                    rewardsRankingBinding5.ivFooterAvatar.setClipToOutline(true);
                    String image = rankingItem.getImage();
                    // Acts as a flag: it stays null unless a Picasso load is started, and null
                    // triggers the username avatar below.
                    Unit unit = null;
                    if (image != null) {
                        RequestCreator load = Picasso.get().load(image);
                        // The image is resized to the footer icon dimension in both directions and
                        // center-cropped to fill it.
                        load.resizeDimen(R.dimen.rra_footer_icon_size, R.dimen.rra_footer_icon_size);
                        load.centerCrop();
                        RewardsRankingBinding rewardsRankingBinding6 = rewardsRankingActivity.binding;
                        if (rewardsRankingBinding6 != null) {
                            load.into(rewardsRankingBinding6.ivFooterAvatar, null);
                            unit = Unit.INSTANCE;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Reached with unit null only when the item has no image URL; the avatar is
                    // then generated from the username.
                    if (unit == null) {
                        RewardsRankingBinding rewardsRankingBinding7 = rewardsRankingActivity.binding;
                        if (rewardsRankingBinding7 != null) {
                            ImageView imageView = rewardsRankingBinding7.ivFooterAvatar;
                            Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivFooterAvatar");
                            AvatarsKt.setUsernameAvatar(imageView, rankingItem.getUsername());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                RewardsRankingBinding rewardsRankingBinding8 = rewardsRankingActivity.binding;
                if (rewardsRankingBinding8 != null) {
                    View footerView2 = rewardsRankingBinding8.clFooter;
                    Intrinsics.checkNotNullExpressionValue(footerView2, "binding.clFooter");
                    // No ranking item: the footer is hidden with View.GONE (8).
                    footerView2.setVisibility(8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                SendActivity sendActivity = (SendActivity) this.target;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(sendActivity, "this$0");
                // While the activity reports it is loading, the flag is ignored and the button
                // rows keep their state.
                if (!sendActivity.isLoading()) {
                    // EVM networks toggle the standard send buttons; only this row changes, and
                    // any Cosmos SDK row stays as it was.
                    if (sendActivity.getViewModel().getNetwork().getNetworkType() == NetworkType.EVMAddress) {
                        SendBinding sendBinding = sendActivity.binding;
                        if (sendBinding != null) {
                            View view3 = sendBinding.llSendButtons;
                            Intrinsics.checkNotNullExpressionValue(view3, "binding.llSendButtons");
                            Intrinsics.checkNotNullExpressionValue(bool2, "it");
                            // true shows the row (0); false hides it with GONE (8).
                            view3.setVisibility(bool2.booleanValue() ? 0 : i4);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (sendActivity.getViewModel().getNetwork().getNetworkType() == NetworkType.COSMOSSDKAddress) {
                        SendBinding sendBinding2 = sendActivity.binding;
                        if (sendBinding2 != null) {
                            View view4 = sendBinding2.llSendCosmosSdkButtons;
                            Intrinsics.checkNotNullExpressionValue(view4, "binding.llSendCosmosSdkButtons");
                            Intrinsics.checkNotNullExpressionValue(bool2, "it");
                            view4.setVisibility(bool2.booleanValue() ? 0 : i4);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                SwapActivity swapActivity = (SwapActivity) this.target;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(swapActivity, "this$0");
                SwapBinding swapBinding = swapActivity.binding;
                if (swapBinding != null) {
                    View view5 = swapBinding.tvSlippageAdvisor;
                    Intrinsics.checkNotNullExpressionValue(view5, "binding.tvSlippageAdvisor");
                    // A null string fails this check; only non-null advisor text is handled.
                    Intrinsics.checkNotNullExpressionValue(str, "slippageAdvisor");
                    // Empty text clears the flag: "" leaves i3 at 0, i4 stays 8 and the view is
                    // GONE; "1%" keeps i3 at 1, sets i4 to 0 and shows it.
                    if (str.length() <= 0) {
                        i3 = 0;
                    }
                    if (i3 != 0) {
                        i4 = 0;
                    }
                    view5.setVisibility(i4);
                    SwapBinding swapBinding2 = swapActivity.binding;
                    if (swapBinding2 != null) {
                        // The text is set even when empty, so a hidden advisor holds no stale
                        // message.
                        swapBinding2.tvSlippageAdvisor.setText(str);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 8:
                SwapCurrencySelectorActivity swapCurrencySelectorActivity = (SwapCurrencySelectorActivity) this.target;
                WGlobalCurrency wGlobalCurrency = (WGlobalCurrency) obj;
                Intrinsics.checkNotNullParameter(swapCurrencySelectorActivity, "this$0");
                // With a chosen currency the label embeds its symbol via swap_to_value_label; null
                // falls back to the plain swap_to_label text.
                if (wGlobalCurrency != null) {
                    ActivitySwapCurrencySelectorBinding swapCurrencySelectorBinding = swapCurrencySelectorActivity.binding;
                    if (swapCurrencySelectorBinding != null) {
                        swapCurrencySelectorBinding.tvLabelTo.setText(swapCurrencySelectorActivity.getString(R.string.swap_to_value_label, wGlobalCurrency.getSymbol()));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivitySwapCurrencySelectorBinding swapCurrencySelectorBinding2 = swapCurrencySelectorActivity.binding;
                    if (swapCurrencySelectorBinding2 != null) {
                        swapCurrencySelectorBinding2.tvLabelTo.setText(swapCurrencySelectorActivity.getString(R.string.swap_to_label));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            case 9:
                BuyFiatSelectorActivity buyFiatSelectorActivity = (BuyFiatSelectorActivity) this.target;
                FiatCurrency fiatCurrency = (FiatCurrency) obj;
                Intrinsics.checkNotNullParameter(buyFiatSelectorActivity, "this$0");
                FiatCurrencyAdapter fiatCurrencyAdapter = buyFiatSelectorActivity.fiatCurrencyAdapter;
                // The error names mFiatCurrencyAdapter while the field read is
                // fiatCurrencyAdapter; both refer to the same adapter here.
                if (fiatCurrencyAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mFiatCurrencyAdapter");
                    throw null;
                }
                FiatCurrency fiatCurrency2 = fiatCurrencyAdapter.getSelectedCurrency();
                // The previous selection is cleared and its row redrawn before the new one is set,
                // so the old row stops showing as selected.
                if (fiatCurrency2 != null) {
                    int indexOf = fiatCurrencyAdapter.getItems().indexOf(fiatCurrency2);
                    fiatCurrencyAdapter.setSelectedCurrency(null);
                    fiatCurrencyAdapter.notifyItemChanged(indexOf);
                }
                // Stored even when null, which leaves no currency selected.
                fiatCurrencyAdapter.setSelectedCurrency(fiatCurrency);
                // Only a non-null new selection has a row to redraw; reselecting the same currency
                // notifies that row twice.
                if (fiatCurrency != null) {
                    fiatCurrencyAdapter.notifyItemChanged(fiatCurrencyAdapter.getItems().indexOf(fiatCurrency));
                    return;
                }
                return;
            case 10:
                ManageWalletActivity manageWalletActivity = (ManageWalletActivity) this.target;
                ManageWalletEvent manageWalletEvent = (ManageWalletEvent) obj;
                Intrinsics.checkNotNullParameter(manageWalletActivity, "this$0");
                // Same pattern as the currency dialog branch: null events are ignored, and the
                // rest go to handleIfNotHandled with a handler bound to the manage-wallet
                // activity.
                if (manageWalletEvent != null) {
                    FlagHandlingKt.handleIfNotHandled(manageWalletEvent, new ManageWalletEvents(manageWalletActivity));
                    return;
                }
                return;
            default:
                // Every type outside 0 to 10 lands here and must have been constructed with a
                // LocationUploadQueue target.
                LocationUploadQueue locationUploadQueue = (LocationUploadQueue) this.target;
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(locationUploadQueue, "this$0");
                // areEqual handles null, so only Boolean.TRUE forces an upload; false and null do
                // nothing.
                if (Intrinsics.areEqual((Object) bool3, (Object) Boolean.TRUE)) {
                    locationUploadQueue.forceUpload();
                    return;
                }
                return;
        }
    }
}
