/*
 * Routes callbacks from several frameworks to screens, view models and registries through one
 * class. Each instance pairs an int id with a target object fixed at construction. The method the
 * framework calls casts the target and its argument to the types that id expects. The
 * player-event, activity-result and LiveData paths read the id, and the same number picks
 * unrelated bodies in each; the cursor and deferred-provider paths ignore it and use the target as
 * a map or a listener holder. Most branches push a received value into a view model or write it
 * into a screen's view binding, which must already exist.
 */
package app.dispatch;

import android.content.Intent;
import android.database.Cursor;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;


import bridge.BridgeListener;

import app.wallet.buy.BuyQuantitySelectorViewModel;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.FiatCurrency;
import com.zalnera.wallace.data.model.FilterType;
import com.zalnera.wallace.data.model.RewardsInfo;
import com.zalnera.wallace.data.model.SwapCurrencySelectorType;
import com.zalnera.wallace.data.model.WAddress;
import com.zalnera.wallace.data.model.WGlobalCurrency;
import com.zalnera.wallace.data.model.presentation.MnemonicConfigurationType;
import com.zalnera.wallace.data.model.response.BuyPlatform;
import com.zalnera.wallace.presentation.account.ManageAccountDetailActivity;
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity;
import com.zalnera.wallace.presentation.main.FilterActivity;
import com.zalnera.wallace.presentation.main.RewardsFragment;
import com.zalnera.wallace.presentation.onboard.OnboardActivity;
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup;
import com.zalnera.wallace.presentation.receive.ReceiveActivity;
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;
import com.zalnera.wallace.presentation.rewards.RewardsLogsActivity;
import com.zalnera.wallace.presentation.rewards.RewardsProfileActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyQuantitySelectorActivity;
import com.zalnera.wallace.presentation.wallet.load.ValidateMnemonicActivity;
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField;

import app.logging.CurrencyFormatter;
import app.logging.DistinctLiveData;


import connector.AnalyticsConnector;


import app.observers.GlobalCurrencyDetailEventHandler;

import app.currency.selector.CurrencyDetailEvent;

import app.ui.binding.BuyPlatformSelectorBinding;
import app.ui.binding.ManageAccountDetailBinding;
import bindings.MenuWalletBinding;
import databinding.OldMultiPopupBinding;
import databinding.OnboardBinding;
import databinding.ActivityRewardsClaimBinding;
import app.ui.binding.RewardsProfileBinding;
import app.ui.binding.SendBinding;
import app.ui.binding.WalletDetailBinding;


import entries.Entry;

import app.search.widget.MetalPanelController;

import holders.EntryHolder;

import intents.IntentExtras;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;


import app.adapters.NetworkAdapter;

import qr.QrCodes;
import com.zalnera.wallace.databinding.ActivityValidateMnemonicBinding;

import currencyselect.ReceiveEvent;
import currencyselect.ReceiveEventHandler;


import rewards.ui.ReferralShareAdapter;
import rewards.ui.RewardsTabsAdapter;

import registration.ListenerHolder;
import registration.ListenerSlot;

import relay.EventBridge;

import state.StateHolder;

import kotlin.Unit;

import app.filter.SurveyListAdapter;

import app.swap.SwapViewModel;
import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Implements five callback interfaces so one kind of object can be handed to any of them. The
 * interface the framework calls decides the method, and id then decides the branch inside it. A
 * dispatcher built with an id whose target type does not match fails with ClassCastException at
 * the first cast in that branch.
 */
public final class ResultDispatcher implements ActivityResultCallback, d6.v_2.a_2, ListenerSet.Event, Deferred.DeferredHandler, Observer {
    // Selects which callback body runs for the wrapped target.
    public final int id;
    /**
     * Receiver of the callback, cast inside each branch to the class that branch expects. It is a
     * map for apply, a listener holder for handle, and a screen or popup for most observer and
     * result branches.
     */
    public final Object target;

    @Override // ListenerSet.Event
    public final void invoke(Object obj) {
        // Only id 4 uses the target here. Every other id, 0 included, treats the event argument
        // itself as a StateHolder and refreshes it, leaving the target unused.
        switch (this.id) {
            case 4:
                // The target is an inner-class instance. The value passed on is read from a field
                // of its enclosing object through this$0 when the event fires, not when this
                // dispatcher was built.
                com.google.android.exoplayer2.j.b_2 playbackHolder = (com.google.android.exoplayer2.j.b_2) this.target;
                ((com.google.android.exoplayer2.v_2.c_2) obj).R(playbackHolder.this$0.O);
                return;
            default:
                ((StateHolder) obj).refresh();
                return;
        }
    }

    /**
     * Ignores id and always fills the target map from the cursor, then returns null. Callers get
     * the result through the map they passed in, not through the return value, so that map must
     * accept puts.
     */
    @Override // d6.v_2.a_2
    public Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        // Reads from the cursor's current position to its end, so rows already passed before the
        // call are skipped. The cursor is left after its last row and is not closed here.
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            // Column 0 is the grouping key, and rows sharing a key go into one set created on that
            // key's first row. Rows (7,a,b), (7,c,d), (9,e,f) leave 7 mapped to two entries and 9
            // to one. A key already present before the call keeps its existing set and gains
            // entries.
            Set set = (Set) map.get(Long.valueOf(j));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(j), set);
            }
            // Columns 1 and 2 of the row become one entry in the key's set.
            set.add(new d6.v_2.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    /**
     * Ignores id and runs once the analytics provider becomes available. It registers a listener
     * with the connector and wires the same objects into the holder given as target.
     */
    @Override // Deferred.DeferredHandler
    public final void handle(Provider analyticsProvider) {
        ListenerHolder listenerHolder = (ListenerHolder) this.target;
        // A null target fails here, before any analytics listener is registered.
        Objects.requireNonNull(listenerHolder);
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) analyticsProvider.get();
        EventBridge eventBridge = new EventBridge(analyticsConnector);
        ListenerSlot listenerSlot = new ListenerSlot();
        // Registration is tried under the origin name "clx" first. Only if that returns null is
        // "crash" tried, and success there logs a warning but otherwise continues as normal.
        AnalyticsConnector.Registration registration = analyticsConnector.registerListener("clx", listenerSlot);
        if (registration == null) {
            registration = analyticsConnector.registerListener("crash", listenerSlot);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // When both names are refused, the holder is left untouched and keeps whatever entry
        // holder and listener it had before.
        if (registration == null) {
            Log.w("FirebaseCrashlytics", "Could not register Firebase Analytics listener; a listener is already registered.", null);
            return;
        }
        EntryHolder entryHolder = new EntryHolder(4);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        BridgeListener bridgeListener = new BridgeListener(eventBridge);
        // The holder's monitor guards both the read of its listener list and the writes below.
        // Other code synchronizing on the same holder therefore sees either the old pair or the
        // new pair, never one of each.
        synchronized (listenerHolder) {
            // Each listener overwrites the same entry field, so after the loop it holds the last
            // listener in iteration order. With an empty list the field stays as the constructor
            // left it.
            Iterator it = listenerHolder.listeners.iterator();
            while (it.hasNext()) {
                entryHolder.entry = (Entry) it.next();
            }
            // The registered slot and the target holder are given the same entry holder and bridge
            // listener. A later change made through either reference is visible through the other.
            listenerSlot.entryHolder = entryHolder;
            listenerSlot.listener = bridgeListener;
            listenerHolder.entryHolder = entryHolder;
            listenerHolder.listener = bridgeListener;
        }
    }

    /**
     * Handles a returned activity result. Id 0 is the send screen, 1 the swap screen, and any
     * other id the buy-quantity screen. Each branch acts only on result code -1
     * (Activity.RESULT_OK); cancelled or other codes return without changing anything.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        SwapCurrencySelectorType swapCurrencySelectorType;
        int i;
        switch (this.id) {
            case 0:
                SendActivity sendActivity = (SendActivity) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                // Fails fast if the dispatcher was built with a null target.
                Intrinsics.checkNotNullParameter(sendActivity, "this$0");
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    BaseBundle extras;
                    // A missing Intent, missing extras or missing "waddress_arg" key all give null
                    // here and end the branch without posting an event.
                    String string = (data == null || (extras = data.getExtras()) == null) ? null : extras.getString("waddress_arg");
                    if (string != null) {
                        SendViewModel viewModel = sendActivity.getViewModel();
                        Intent data2 = activityResult.getData();
                        String address = null;
                        if (data2 != null) {
                            BaseBundle extras2 = data2.getExtras();
                            if (extras2 != null) {
                                address = extras2.getString("waddress_arg");
                            }
                        }
                        // The key lookup repeats the one above on a fresh getData call.
                        // String.valueOf then gives the event a non-null String.
                        String value = String.valueOf(address);
                        Objects.requireNonNull(viewModel);
                        // Setting the view model's event LiveData is how the chosen address
                        // reaches the send screen: observers of getEvents receive this
                        // AddressSelected value.
                        viewModel.getEvents().setValue(new SendEvent.AddressSelected(value));
                    }
                }
                return;
            case 1:
                SwapActivity swapActivity = (SwapActivity) this.target;
                ActivityResult activityResult2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(swapActivity, "this$0");
                if (activityResult2.getResultCode() == -1) {
                    Intent data3 = activityResult2.getData();
                    WGlobalCurrency wGlobalCurrency = null;
                    // Either currency may be null on its own when the Intent or that extra is
                    // absent. Both are passed to updateCurrencies as they are.
                    WGlobalCurrency wGlobalCurrency2 = data3 == null ? null : (WGlobalCurrency) data3.getParcelableExtra("w_globalcurrency_from_arg");
                    Intent data4 = activityResult2.getData();
                    if (data4 != null) {
                        wGlobalCurrency = (WGlobalCurrency) data4.getParcelableExtra("w_globalcurrency_to_arg");
                    }
                    Intent data5 = activityResult2.getData();
                    if (data5 == null) {
                        swapCurrencySelectorType = null;
                    } else {
                        // The selector type travels as its ordinal, read with -1 as the default.
                        // -1 becomes null, and any other value indexes values(), so ordinal 1
                        // yields the second constant.
                        Number enumExtra = IntentExtras.getEnumExtra(SwapCurrencySelectorType.class, data5, -1);
                        if (enumExtra.intValue() == -1) {
                            enumExtra = null;
                        }
                        if (enumExtra == null) {
                            swapCurrencySelectorType = null;
                        } else {
                            swapCurrencySelectorType = SwapCurrencySelectorType.values()[enumExtra.intValue()];
                        }
                    }
                    // A missing selector type maps to -1 and falls through to the final return.
                    // The currencies are only updated when the type maps to 1, 2 or 3 (its ordinal
                    // plus one), and all three branches make the same call.
                    if (swapCurrencySelectorType == null) {
                        i = -1;
                    } else {
                        i = swapCurrencySelectorType.ordinal() + 1;
                    }
                    if (i != 1) {
                        if (i == 2) {
                            swapActivity.updateCurrencies(wGlobalCurrency2, wGlobalCurrency, swapCurrencySelectorType);
                            return;
                        } else if (i != 3) {
                            return;
                        } else {
                            swapActivity.updateCurrencies(wGlobalCurrency2, wGlobalCurrency, swapCurrencySelectorType);
                            return;
                        }
                    } else {
                        swapActivity.updateCurrencies(wGlobalCurrency2, wGlobalCurrency, swapCurrencySelectorType);
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Every id other than 0 and 1 lands here and casts the target to the buy-quantity
                // screen.
                BuyQuantitySelectorActivity buyQuantitySelectorActivity = (BuyQuantitySelectorActivity) this.target;
                ActivityResult activityResult3 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(buyQuantitySelectorActivity, "this$0");
                if (activityResult3.getResultCode() == -1) {
                    BuyQuantitySelectorViewModel viewModel2 = buyQuantitySelectorActivity.getViewModel();
                    Intent data6 = activityResult3.getData();
                    // A result without the "fiat_currency_extra" parcelable leaves the selected
                    // fiat currency as it was.
                    FiatCurrency fiatCurrency = data6 != null ? (FiatCurrency) data6.getParcelableExtra("fiat_currency_extra") : null;
                    Objects.requireNonNull(viewModel2);
                    if (fiatCurrency != null) {
                        ((DistinctLiveData) viewModel2.getSelectedFiatCurrency()).setValue(fiatCurrency);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Receives LiveData changes. Ids 0 to 14 each select a screen, and any other id runs the
     * wallet-count branch at the end. Branches that read a binding throw
     * UninitializedPropertyAccessException if the screen has not set it yet, so these observers
     * must only fire after the screen has created its binding.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        WallaceButton.ButtonStyle buttonStyle;
        String str;
        boolean z;
        Unit unit;
        Unit unit2;
        switch (this.id) {
            case 0:
                ManageAccountDetailActivity manageAccountDetailActivity = (ManageAccountDetailActivity) this.target;
                WAddress wAddress = (WAddress) obj;
                int i;
                Intrinsics.checkNotNullParameter(manageAccountDetailActivity, "this$0");
                // A null address leaves the subtitle, QR image and network name as they were.
                if (wAddress != null) {
                    ManageAccountDetailBinding manageAccountDetailBinding = manageAccountDetailActivity.binding;
                    if (manageAccountDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = manageAccountDetailBinding.toolbar.subtitleView;
                    // A non-empty address is shortened to its first and last four characters
                    // joined by "...", so "abcdefghij" shows as "abcd...ghij". An empty address
                    // gives empty subtitle text.
                    if (wAddress.getValue().length() > 0) {
                        String substring = wAddress.getValue().substring(0, 4);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        String substring2 = wAddress.getValue().substring(wAddress.getValue().length() - 4, wAddress.getValue().length());
                        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        str = substring + "..." + substring2;
                    } else {
                        str = "";
                    }
                    textView.setText(str);
                    ManageAccountDetailBinding manageAccountDetailBinding2 = manageAccountDetailActivity.binding;
                    if (manageAccountDetailBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView = manageAccountDetailBinding2.ivQr;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.ivQr");
                    // The QR code is drawn from the full address value, not from the shortened
                    // subtitle.
                    QrCodes.render(imageView, wAddress.getValue());
                    ManageAccountDetailBinding manageAccountDetailBinding3 = manageAccountDetailActivity.binding;
                    if (manageAccountDetailBinding3 != null) {
                        // The network label uses the address network's lay name. The binding is
                        // read afresh and checked again before each of the three writes.
                        manageAccountDetailBinding3.networkName.setText(wAddress.getNetwork().getNetworkLayName());
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 1:
                GlobalCurrencyDetailActivity globalCurrencyDetailActivity = (GlobalCurrencyDetailActivity) this.target;
                CurrencyDetailEvent currencyDetailEvent = (CurrencyDetailEvent) obj;
                int i2 = GlobalCurrencyDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(globalCurrencyDetailActivity, "this$0");
                if (currencyDetailEvent != null) {
                    // A null event is ignored. A non-null event goes to a new
                    // GlobalCurrencyDetailEventHandler built for this screen, with
                    // handleIfNotHandled deciding whether it runs.
                    FlagHandlingKt.handleIfNotHandled(currencyDetailEvent, new GlobalCurrencyDetailEventHandler(globalCurrencyDetailActivity));
                    return;
                }
                return;
            case 2:
                FilterActivity filterActivity = (FilterActivity) this.target;
                FilterType filterType = (FilterType) obj;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                if (filterType != null) {
                    // Each filter type toggles its own list. A null value, or any type other than
                    // SORT, NETWORK and ACCOUNT, does nothing.
                    switch (filterType) {
                        case SORT:
                            filterActivity.toggleSortList();
                            return;
                        case NETWORK:
                            filterActivity.toggleNetworkList();
                            return;
                        case ACCOUNT:
                            filterActivity.toggleAccountList();
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            case 3:
                RewardsFragment rewardsFragment = (RewardsFragment) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(rewardsFragment, "this$0");
                // The adapter's current survey list and the new list are both handed to
                // ViewHelpers.update. A null list fails the non-null check before the adapter is
                // touched.
                SurveyListAdapter surveyListAdapter = rewardsFragment.surveyListAdapter;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                Objects.requireNonNull(surveyListAdapter);
                List list2 = surveyListAdapter.surveys;
                ViewHelpers.update(surveyListAdapter, list2, list);
                return;
            case 4:
                OnboardActivity onboardActivity = (OnboardActivity) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(onboardActivity, "this$0");
                OnboardBinding onboardBinding = onboardActivity.binding;
                if (onboardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The terms radio button mirrors the Boolean in both its checked and selected
                // state. A null value fails the non-null check.
                RadioButton radioButton = onboardBinding.rbTermsUse;
                Intrinsics.checkNotNullExpressionValue(radioButton, "binding.rbTermsUse");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                radioButton.setChecked(bool.booleanValue());
                radioButton.setSelected(bool.booleanValue());
                return;
            case 5:
                OldMultiPopup oldMultiPopup = (OldMultiPopup) this.target;
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(oldMultiPopup, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // True makes both buttons clickable, with the left one SECONDARY and the right one
                // PRIMARY. False makes both unclickable and TERTIARY.
                boolean booleanValue = bool2.booleanValue();
                // TERTIARY is the disabled look for both buttons. buttonStyle2 is reused for the
                // right button and is only replaced when the buttons are enabled.
                WallaceButton.ButtonStyle buttonStyle2 = WallaceButton.ButtonStyle.TERTIARY;
                OldMultiPopupBinding oldMultiPopupBinding = oldMultiPopup.binding;
                if (oldMultiPopupBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                oldMultiPopupBinding.leftGreyButton.setClickable(booleanValue);
                OldMultiPopupBinding oldMultiPopupBinding2 = oldMultiPopup.binding;
                if (oldMultiPopupBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                oldMultiPopupBinding2.rightBlueButton.setClickable(booleanValue);
                OldMultiPopupBinding oldMultiPopupBinding3 = oldMultiPopup.binding;
                if (oldMultiPopupBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                WallaceButton wallaceButton = oldMultiPopupBinding3.leftGreyButton;
                if (booleanValue) {
                    buttonStyle = WallaceButton.ButtonStyle.SECONDARY;
                } else {
                    buttonStyle = buttonStyle2;
                }
                wallaceButton.setStyle(buttonStyle);
                OldMultiPopupBinding oldMultiPopupBinding4 = oldMultiPopup.binding;
                if (oldMultiPopupBinding4 != null) {
                    WallaceButton wallaceButton2 = oldMultiPopupBinding4.rightBlueButton;
                    if (booleanValue) {
                        buttonStyle2 = WallaceButton.ButtonStyle.PRIMARY;
                    }
                    wallaceButton2.setStyle(buttonStyle2);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                ReceiveActivity receiveActivity = (ReceiveActivity) this.target;
                ReceiveEvent receiveEvent = (ReceiveEvent) obj;
                Intrinsics.checkNotNullParameter(receiveActivity, "this$0");
                if (receiveEvent != null) {
                    // Same pattern as the currency-detail branch, but with a ReceiveEventHandler
                    // built for this screen. A null event is ignored.
                    FlagHandlingKt.handleIfNotHandled(receiveEvent, new ReceiveEventHandler(receiveActivity));
                    return;
                }
                return;
            case 7:
                RewardsClaimActivity rewardsClaimActivity = (RewardsClaimActivity) this.target;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(rewardsClaimActivity, "this$0");
                ActivityRewardsClaimBinding rewardsClaimBinding = rewardsClaimActivity.binding;
                if (rewardsClaimBinding != null) {
                    WallaceDoubleInputField wallaceDoubleInputField = rewardsClaimBinding.wdifGasprice;
                    // A null gas price shows "--" as the subtitle. The unit variable only records
                    // whether a real value was written.
                    if (str2 != null) {
                        wallaceDoubleInputField.setSubtitleValue(str2);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                    if (unit == null) {
                        wallaceDoubleInputField.setSubtitleValue("--");
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 8:
                RewardsLogsActivity rewardsLogsActivity = (RewardsLogsActivity) this.target;
                RewardsInfo rewardsInfo = (RewardsInfo) obj;
                Intrinsics.checkNotNullParameter(rewardsLogsActivity, "this$0");
                // A null RewardsInfo skips the share, tier and rank updates but still reaches the
                // header below. The header then gets an empty subtitle and a null footer.
                if (rewardsInfo != null) {
                    ReferralShareAdapter referralShareAdapter = rewardsLogsActivity.getShareAdapter();
                    String userId = rewardsInfo.getUserId();
                    Objects.requireNonNull(referralShareAdapter);
                    Intrinsics.checkNotNullParameter(userId, "value");
                    // Row 0 is refreshed with the new user id only when sharing is already on. The
                    // enabled flag itself is updated afterwards from the current tab.
                    referralShareAdapter.setShareText(userId);
                    if (referralShareAdapter.getShareEnabled()) {
                        referralShareAdapter.notifyItemChanged(0);
                    }
                    rewardsLogsActivity.getTierBinder().updateInfo(rewardsInfo);
                    ReferralShareAdapter referralShareAdapter2 = rewardsLogsActivity.getShareAdapter();
                    // Sharing is enabled only while the REFERRALS tab is selected. Any other or
                    // unset tab disables it.
                    if (rewardsLogsActivity.getViewModel().getTabSelection().getValue() == RewardsTabsAdapter.RewardsTab.REFERRALS) {
                        z = true;
                    } else {
                        z = false;
                    }
                    referralShareAdapter2.setShareEnabled(z);
                    // If either ranking is missing, the rank text shows "--" and the rank icon
                    // keeps whatever it showed before.
                    if (rewardsInfo.getGlobalRanking() == null || rewardsInfo.getPreviousGlobalRanking() == null) {
                        databinding.ActivityRewardsLogsBinding rewardsLogsBinding = rewardsLogsActivity.binding;
                        if (rewardsLogsBinding != null) {
                            TextView textView2 = rewardsLogsBinding.rankText;
                            textView2.setText("--");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        databinding.ActivityRewardsLogsBinding rewardsLogsBinding2 = rewardsLogsActivity.binding;
                        if (rewardsLogsBinding2 != null) {
                            ImageView imageView2 = rewardsLogsBinding2.rankIcon;
                            // The up icon is chosen when the current ranking is at least the
                            // previous one. 5 against 7 gives the down icon; 7 against 5, or 5
                            // against 5, gives the up icon.
                            if (rewardsInfo.getGlobalRanking().intValue() >= rewardsInfo.getPreviousGlobalRanking().intValue()) {
                                i2 = R.drawable.ic_rewards_ranking_up;
                            } else {
                                i2 = R.drawable.ic_rewards_ranking_down;
                            }
                            imageView2.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(rewardsLogsActivity, i2));
                            databinding.ActivityRewardsLogsBinding rewardsLogsBinding3 = rewardsLogsActivity.binding;
                            if (rewardsLogsBinding3 != null) {
                                rewardsLogsBinding3.rankText.setText(rewardsInfo.getGlobalRanking().toString());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                // The header title, subtitle and footer are set on every change, null included.
                MetalPanelController metalPanelController = rewardsLogsActivity.getNavbarController();
                metalPanelController.setTitleText(rewardsLogsActivity.getString(R.string.rewards_header_total_title));
                str = "";
                if (rewardsInfo != null) {
                    BigInteger totalGeoRewards = rewardsInfo.getTotalGeoRewards();
                    if (totalGeoRewards != null) {
                        // The subtitle falls back to empty text when the total rewards or its
                        // formatted form is null.
                        String formatted = CurrencyFormatter.INSTANCE.formatWithUnit(totalGeoRewards);
                        if (formatted != null) {
                            str = formatted;
                        }
                    }
                }
                metalPanelController.setSubtitleText(str);
                if (rewardsInfo != null) {
                    // The footer takes the fiat total as it stands, which may be null.
                    str = rewardsInfo.getTotalFiatRewards();
                } else {
                    str = null;
                }
                metalPanelController.setFooterText(str);
                return;
            case 9:
                RewardsProfileActivity rewardsProfileActivity = (RewardsProfileActivity) this.target;
                Integer num = (Integer) obj;
                Intrinsics.checkNotNullParameter(rewardsProfileActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "isWorking");
                // Any positive count of running work disables the button. Zero or a negative count
                // enables it again.
                if (num.intValue() > 0) {
                    RewardsProfileBinding rewardsProfileBinding = rewardsProfileActivity.binding;
                    if (rewardsProfileBinding != null) {
                        // The change button has no spinner of its own: while loading it takes no taps.
                        rewardsProfileBinding.btnChangePicture.setEnabled(false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    RewardsProfileBinding rewardsProfileBinding2 = rewardsProfileActivity.binding;
                    if (rewardsProfileBinding2 != null) {
                        rewardsProfileBinding2.btnChangePicture.setEnabled(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            case 10:
                SendActivity sendActivity2 = (SendActivity) this.target;
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(sendActivity2, "this$0");
                SendBinding sendBinding = sendActivity2.binding;
                if (sendBinding != null) {
                    WallaceDoubleInputField wallaceDoubleInputField2 = sendBinding.wdifAmount;
                    // The balance string becomes the amount field's secondary title. A null
                    // balance fails the check before the binding is used.
                    Intrinsics.checkNotNullExpressionValue(str3, "balance");
                    wallaceDoubleInputField2.setSecondaryTitle(str3);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 11:
                SwapActivity swapActivity2 = (SwapActivity) this.target;
                SwapViewModel.AmountFieldState amountFieldState = (SwapViewModel.AmountFieldState) obj;
                Intrinsics.checkNotNullParameter(swapActivity2, "this$0");
                Intrinsics.checkNotNullExpressionValue(amountFieldState, "state");
                // Every state value is applied with false as the first argument; no branch varies
                // it.
                swapActivity2.applyFieldState(false, amountFieldState);
                return;
            case 12:
                BuyAccountSelectorActivity buyAccountSelectorActivity = (BuyAccountSelectorActivity) this.target;
                List list3 = (List) obj;
                Intrinsics.checkNotNullParameter(buyAccountSelectorActivity, "this$0");
                NetworkAdapter networkAdapter = buyAccountSelectorActivity.mNetworksAdapter;
                // An unset adapter field throws before the list update. When it is set, its
                // current items and the new networks go to ViewHelpers.update.
                if (networkAdapter != null) {
                    List list4 = networkAdapter.getItems();
                    Intrinsics.checkNotNullExpressionValue(list3, "listNetworks");
                    ViewHelpers.update(networkAdapter, list4, list3);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworksAdapter");
                    throw null;
                }
            case 13:
                BuyPlatformSelectorActivity buyPlatformSelectorActivity = (BuyPlatformSelectorActivity) this.target;
                BuyPlatform buyPlatform = (BuyPlatform) obj;
                Intrinsics.checkNotNullParameter(buyPlatformSelectorActivity, "this$0");
                // A platform makes the ramp button visible (0 is View.VISIBLE) and fills in its
                // rate and name. A null platform hides the button with View.GONE (8).
                if (buyPlatform != null) {
                    BuyPlatformSelectorBinding buyPlatformSelectorBinding = buyPlatformSelectorActivity.binding;
                    if (buyPlatformSelectorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = buyPlatformSelectorBinding.rampButton;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.rampButton");
                    view.setVisibility(0);
                    BuyPlatformSelectorBinding buyPlatformSelectorBinding2 = buyPlatformSelectorActivity.binding;
                    if (buyPlatformSelectorBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    buyPlatformSelectorBinding2.tvRateRamp.setText(buyPlatform.getRate());
                    BuyPlatformSelectorBinding buyPlatformSelectorBinding3 = buyPlatformSelectorActivity.binding;
                    if (buyPlatformSelectorBinding3 != null) {
                        buyPlatformSelectorBinding3.tvRampTitle.setText(buyPlatform.getPlatform());
                        unit2 = Unit.INSTANCE;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    unit2 = null;
                }
                if (unit2 == null) {
                    BuyPlatformSelectorBinding buyPlatformSelectorBinding4 = buyPlatformSelectorActivity.binding;
                    if (buyPlatformSelectorBinding4 != null) {
                        View view2 = buyPlatformSelectorBinding4.rampButton;
                        Intrinsics.checkNotNullExpressionValue(view2, "binding.rampButton");
                        view2.setVisibility(8);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 14:
                ValidateMnemonicActivity validateMnemonicActivity = (ValidateMnemonicActivity) this.target;
                MnemonicConfigurationType mnemonicConfigurationType = (MnemonicConfigurationType) obj;
                Intrinsics.checkNotNullParameter(validateMnemonicActivity, "this$0");
                // A null configuration maps to -1. Only VALIDATE (1) and VALIDATE_TO_RECOVER_PIN (2)
                // change the screen; any other value leaves it as it is.
                if (mnemonicConfigurationType == null) {
                    i = -1;
                } else {
                    // Every non-null value other than VALIDATE maps to 2, so it receives the PIN
                    // reset title and button text.
                    i = mnemonicConfigurationType == MnemonicConfigurationType.VALIDATE ? 1 : 2;
                }
                if (i != 1) {
                    if (i == 2) {
                        ActivityValidateMnemonicBinding validateMnemonicBinding = validateMnemonicActivity.binding;
                        if (validateMnemonicBinding != null) {
                            validateMnemonicBinding.tvTitle.setText(validateMnemonicActivity.getString(R.string.action_remember_pin_title));
                            ActivityValidateMnemonicBinding validateMnemonicBinding2 = validateMnemonicActivity.binding;
                            if (validateMnemonicBinding2 != null) {
                                WallaceButton wallaceButton3 = validateMnemonicBinding2.wbContinue;
                                String string2 = validateMnemonicActivity.getString(R.string.pin_reset_label);
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.pin_reset_label)");
                                wallaceButton3.setText(string2);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                ActivityValidateMnemonicBinding validateMnemonicBinding3 = validateMnemonicActivity.binding;
                if (validateMnemonicBinding3 != null) {
                    // VALIDATE changes only the title; the continue button keeps its existing
                    // text.
                    validateMnemonicBinding3.tvTitle.setText(validateMnemonicActivity.getString(R.string.import_wallet));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                MenuWalletActivity menuWalletActivity = (MenuWalletActivity) this.target;
                Integer num2 = (Integer) obj;
                Intrinsics.checkNotNullParameter(menuWalletActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(num2, "count");
                // The wallet count label changes only for counts above zero. Zero leaves the
                // previous text in place.
                if (num2.intValue() > 0) {
                    MenuWalletBinding menuWalletBinding = menuWalletActivity.binding;
                    if (menuWalletBinding != null) {
                        menuWalletBinding.ivNumWalletsCount.setText(String.valueOf(num2));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Arguments come target first, then id. Both fields are final, so a dispatcher's branch is
     * fixed for its whole life.
     */
    public ResultDispatcher(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }
}
