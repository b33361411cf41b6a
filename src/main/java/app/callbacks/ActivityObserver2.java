/*
 * Routes values emitted by observed lifecycle data into view updates on one of several screens,
 * choosing the screen by the kind number given at construction. Each instance pairs a kind with an
 * owner object. onChanged casts both the owner and the emitted value to the types that kind
 * expects, then writes text, colours, visibility, images or adapter contents into that owner's
 * view binding. Kinds 0 to 10 each map to their own screen, and any other kind falls through to
 * the wallet menu branch. Bindings and adapters are read from the owner on every emission, so they
 * must be set before the first value arrives.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.adapters.AccountCountAdapter;
import app.adapters.NetworkFilterAdapter;


import app.ui.binding.BuyPlatformSelectorBinding;
import com.zalnera.wallace.databinding.ActivityGlobalCurrencyDetailBinding;
import bindings.MenuWalletBinding;
import app.ui.binding.RewardsOnboardUsernameBinding;
import app.ui.binding.SendBinding;
import app.ui.binding.SwapBinding;
import com.zalnera.wallace.databinding.ActivityTransactionDetailBinding;
import app.ui.binding.TutorialBinding;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.NetworkType;
import com.zalnera.wallace.data.model.RewardsInfo;
import com.zalnera.wallace.data.model.TransactionStatus;
import com.zalnera.wallace.data.model.WAccount;
import com.zalnera.wallace.data.model.WCurrency;
import com.zalnera.wallace.data.model.WNetwork;
import com.zalnera.wallace.data.model.WTransaction;
import com.zalnera.wallace.data.model.response.BuyPlatform;
import com.zalnera.wallace.presentation.account.ManageAccountDetailActivity;
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity;
import com.zalnera.wallace.presentation.main.FilterActivity;
import com.zalnera.wallace.presentation.main.TransactionDetailActivity;
import com.zalnera.wallace.presentation.rewards.RewardsInvitationActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.tutorial.TutorialActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity;
import com.zalnera.wallace.presentation.wallet.load.SelectAccountsActivity;
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.zalnera.wallace.presentation.widget.WallaceInputField;


import app.logging.CurrencyFormatter;


import java.math.BigInteger;
import java.util.List;


import kotlin.NoWhenBranchMatchedException;

import app.filter.DetailCopyClick;
import app.filter.DetailRetryClick;

import app.rewards.heatmap.RewardsOnboardUsernameFragment;

import app.repository.BalanceRepository;


import rewards.viewmodel.RewardsOnboardViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.core.content.ContextCompat;
import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import dates.DateFormatKt;
import app.util.ClickExtensionsKt;
import kotlin.text.StringsKt;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One class stands in for many single-purpose observers. The kind and owner together decide which
 * branch runs, so a wrong pairing only shows up as a ClassCastException when the first value is
 * delivered, not when the observer is built.
 */
public final class ActivityObserver2 implements Observer {
    // selects which screen this observer updates
    public final int kind;
    /**
     * The screen object whose binding or adapter the chosen branch updates. Each case casts it to
     * a concrete activity or fragment type, so its runtime type has to match kind; for example
     * kind 7 needs a SwapActivity and kind 5 a RewardsOnboardUsernameFragment.
     */
    public final Object owner;

    /**
     * Takes the owner first and the kind second and stores both without any check. Nothing is
     * validated until onChanged runs.
     */
    public ActivityObserver2(Object obj, int i10) {
        this.kind = i10;
        this.owner = obj;
    }

    /**
     * Called with each new value of the observed data. The value's type depends on kind: an event
     * for 0, a URL string for 1, a list for the network filter adapter for 2, a transaction for 3,
     * rewards info for 4, an input error for 5, a network for 6, an account for 7, a page number
     * for 8, a buy platform for 9, a selected count for 10, and balance info otherwise. Every
     * branch ends in return, so one branch runs per call.
     */
    @Override
    public final void onChanged(Object obj) {
        // The branches share one pattern. Each checks that the owner is not null, then reads the
        // owner's binding or adapter field and throws UninitializedPropertyAccessException if it
        // is still null, then updates views. The field is read again before every use rather than
        // held in a local, so each access repeats the same null check.
        switch (this.kind) {
            // Account detail events. A non-null event is passed to handleIfNotHandled together
            // with a new AccountDetailEventHandler bound to the activity, and a null value does
            // nothing at all.
            case 0: {
                ManageAccountDetailActivity manageAccountDetailActivity = (ManageAccountDetailActivity) this.owner;
                ManageAccountDetailEvent manageAccountDetailEvent = (ManageAccountDetailEvent) obj;
                // Throws if the owner is null, before the emitted value is looked at; every branch
                // starts with this same guard.
                Intrinsics.checkNotNullParameter(manageAccountDetailActivity, "this$0");
                if (manageAccountDetailEvent != null) {
                    FlagHandlingKt.handleIfNotHandled(manageAccountDetailEvent, new AccountDetailEventHandler(manageAccountDetailActivity));
                }
                return;
            }
            // Currency icon. The value is the icon URL, and an empty string skips loading
            // entirely, so whatever image the view already holds stays in place.
            case 1: {
                GlobalCurrencyDetailActivity globalCurrencyDetailActivity = (GlobalCurrencyDetailActivity) this.owner;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(globalCurrencyDetailActivity, "this$0");
                // A null URL throws here instead of reaching the length check below.
                Intrinsics.checkNotNullExpressionValue(str, "url");
                if (str.length() > 0) {
                    // Picasso fetches the image and resizes it to the same dimension resource for
                    // both width and height, so the result is square. centerCrop needs that target
                    // size and crops the overflow instead of stretching the image.
                    RequestCreator request = Picasso.get().load(str);
                    request.resizeDimen(R.dimen.currency_detail_token_size, R.dimen.currency_detail_token_size);
                    request.centerCrop();
                    ActivityGlobalCurrencyDetailBinding globalCurrencyDetailBinding = globalCurrencyDetailActivity.binding;
                    // binding is set by the activity itself, and reading it before that point
                    // throws an exception that names the field.
                    if (globalCurrencyDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Loads into the currency symbol image view with no completion callback, so a
                    // failed load is not reported back to this observer.
                    request.into(globalCurrencyDetailBinding.ivCurrencySymbol, null);
                }
                return;
            }
            // Network filter list. The new list goes with the adapter's current items to
            // ViewHelpers.update, which receives both the old and the new contents. The adapter
            // must already exist, or this throws with the name mNetworksAdapter.
            case 2: {
                FilterActivity filterActivity = (FilterActivity) this.owner;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                NetworkFilterAdapter networkFilterAdapter = filterActivity.networksAdapter;
                if (networkFilterAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworksAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(list, "it");
                ViewHelpers.update(networkFilterAdapter, networkFilterAdapter.items, list);
                return;
            }
            // Transaction detail. Fills every row of the detail screen from one transaction. Empty
            // string fields, or a negative nonce, show the placeholder "--" instead of a value.
            // Amounts and the gas price are parsed as BigInteger before formatting, so when they
            // are non-empty they must hold plain decimal integer digits.
            case 3: {
                TransactionDetailActivity transactionDetailActivity = (TransactionDetailActivity) this.owner;
                WTransaction wTransaction = (WTransaction) obj;
                Intrinsics.checkNotNullParameter(transactionDetailActivity, "this$0");
                TransactionStatus errorStatus = TransactionStatus.ERROR;
                // On an error status the share button is relabelled with the try-again text, and
                // the explorer button, transaction id row and separator are hidden. Only this
                // branch touches those four views, and other statuses leave them as they are.
                if (wTransaction.getStatus() == errorStatus) {
                    ActivityTransactionDetailBinding transactionDetailBinding = transactionDetailActivity.binding;
                    if (transactionDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    WallaceButton wallaceButton = transactionDetailBinding.btnShareRetry;
                    // Reads the label from resources so it follows the device language. The
                    // non-null check only guards the value returned by getString.
                    String string = transactionDetailActivity.getString(R.string.commons_try_again_label);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.commons_try_again_label)");
                    wallaceButton.setText(string);
                    ActivityTransactionDetailBinding transactionDetailBinding2 = transactionDetailActivity.binding;
                    if (transactionDetailBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = transactionDetailBinding2.viewExplorerButton;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.viewExplorerButton");
                    view.setVisibility(8);
                    ActivityTransactionDetailBinding transactionDetailBinding3 = transactionDetailActivity.binding;
                    if (transactionDetailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view2 = transactionDetailBinding3.llTransactionId;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.llTransactionId");
                    view2.setVisibility(8);
                    ActivityTransactionDetailBinding transactionDetailBinding4 = transactionDetailActivity.binding;
                    if (transactionDetailBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view3 = transactionDetailBinding4.viewSeparator;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.viewSeparator");
                    view3.setVisibility(8);
                }
                ActivityTransactionDetailBinding transactionDetailBinding5 = transactionDetailActivity.binding;
                if (transactionDetailBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = transactionDetailBinding5.statusText;
                // The status label and, further down, the status colour both switch on the status,
                // so they always agree. An error gets the error text and orange, a pending one the
                // pending text and yellow, and every other status gets confirmed and blue.
                String statusLabel;
                switch (wTransaction.getStatus()) {
                    case ERROR:
                        statusLabel = transactionDetailActivity.getString(R.string.transaction_error_status);
                        break;
                    case PENDING:
                        statusLabel = transactionDetailActivity.getString(R.string.transaction_pending_status);
                        break;
                    default:
                        statusLabel = transactionDetailActivity.getString(R.string.transaction_confirmed_status);
                        break;
                }
                textView.setText(statusLabel);
                // A timestamp counts as present only if it is non-empty and not the literal "--";
                // otherwise the date row shows "--". A present timestamp is parsed with
                // Long.parseLong and formatted with day, short month name, two-digit year, then
                // hour and minute.
                if (wTransaction.getTimestamp().length() > 0 && !Intrinsics.areEqual(wTransaction.getTimestamp(), "--")) {
                    ActivityTransactionDetailBinding transactionDetailBinding6 = transactionDetailActivity.binding;
                    if (transactionDetailBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transactionDetailBinding6.dateView.setText(DateFormatKt.formatDate(Long.parseLong(wTransaction.getTimestamp()), "dd MMM yy - HH:mm"));
                } else {
                    ActivityTransactionDetailBinding transactionDetailBinding7 = transactionDetailActivity.binding;
                    if (transactionDetailBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transactionDetailBinding7.dateView.setText("--");
                }
                ActivityTransactionDetailBinding transactionDetailBinding8 = transactionDetailActivity.binding;
                if (transactionDetailBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Header amount. The raw integer amount is formatted with a WCurrency built only
                // to carry the transaction's symbol and decimal count, with the other fields
                // empty, false or null. This call passes 6 as its last argument, while the amount
                // row further down passes -1 for the same value.
                transactionDetailBinding8.headerAmountView.setText(wTransaction.getAmount().length() == 0 ? "--" : CurrencyFormatter.formatAmountWithOptions(new BigInteger(wTransaction.getAmount()), new WCurrency("", wTransaction.getSymbol(), "", wTransaction.getDecimalNumber(), false, "", "", null), true, 6));
                ActivityTransactionDetailBinding transactionDetailBinding9 = transactionDetailActivity.binding;
                if (transactionDetailBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView3 = transactionDetailBinding9.statusText;
                int statusColor;
                switch (wTransaction.getStatus()) {
                    case ERROR: {
                        statusColor = ContextCompat.getColor(transactionDetailActivity, R.color.orange_soda_main);
                        break;
                    }
                    case PENDING: {
                        statusColor = ContextCompat.getColor(transactionDetailActivity, R.color.golden_rod_yellow);
                        break;
                    }
                    default: {
                        statusColor = ContextCompat.getColor(transactionDetailActivity, R.color.summer_blue);
                        break;
                    }
                }
                textView3.setTextColor(statusColor);
                // The exception view is shown only when the status is error and the exception
                // string has at least one non-whitespace character. An error with a blank message,
                // or any other status, hides the view.
                if (wTransaction.getStatus() == errorStatus && !StringsKt.isBlank(wTransaction.getException())) {
                    ActivityTransactionDetailBinding transactionDetailBinding10 = transactionDetailActivity.binding;
                    if (transactionDetailBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transactionDetailBinding10.exceptionView.setVisibility(0);
                    ActivityTransactionDetailBinding transactionDetailBinding11 = transactionDetailActivity.binding;
                    if (transactionDetailBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transactionDetailBinding11.exceptionView.setText(wTransaction.getException());
                } else {
                    ActivityTransactionDetailBinding transactionDetailBinding12 = transactionDetailActivity.binding;
                    if (transactionDetailBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    transactionDetailBinding12.exceptionView.setVisibility(8);
                }
                // The from and to rows depend on the transaction type. SEND shows the trimmed
                // sender and receiver addresses, each falling back to "--" when empty. SWAP reuses
                // the same two views for the source and target symbols. Both cases write the
                // network name into both network views.
                switch (wTransaction.getTransactionType()) {
                    case SEND: {
                        if (wTransaction.getAddressTrimmedFrom().length() > 0) {
                            ActivityTransactionDetailBinding transactionDetailBinding13 = transactionDetailActivity.binding;
                            if (transactionDetailBinding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            transactionDetailBinding13.fromAddressView.setText(wTransaction.getAddressTrimmedFrom());
                        } else {
                            ActivityTransactionDetailBinding transactionDetailBinding13 = transactionDetailActivity.binding;
                            if (transactionDetailBinding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            transactionDetailBinding13.fromAddressView.setText("--");
                        }
                        if (wTransaction.getAddressTrimmedTo().length() > 0) {
                            ActivityTransactionDetailBinding transactionDetailBinding14 = transactionDetailActivity.binding;
                            if (transactionDetailBinding14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            transactionDetailBinding14.toAddressView.setText(wTransaction.getAddressTrimmedTo());
                        } else {
                            ActivityTransactionDetailBinding transactionDetailBinding15 = transactionDetailActivity.binding;
                            if (transactionDetailBinding15 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            transactionDetailBinding15.toAddressView.setText("--");
                        }
                        ActivityTransactionDetailBinding transactionDetailBinding16 = transactionDetailActivity.binding;
                        if (transactionDetailBinding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transactionDetailBinding16.networkView.setText(wTransaction.getNetwork());
                        ActivityTransactionDetailBinding transactionDetailBinding17 = transactionDetailActivity.binding;
                        if (transactionDetailBinding17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transactionDetailBinding17.networkView2.setText(wTransaction.getNetwork());
                        break;
                    }
                    // Unlike SEND, the swap symbols get no "--" fallback, so an empty symbol
                    // leaves its row blank.
                    case SWAP: {
                        ActivityTransactionDetailBinding transactionDetailBinding13 = transactionDetailActivity.binding;
                        if (transactionDetailBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transactionDetailBinding13.fromAddressView.setText(wTransaction.getFromSwapSymbol());
                        ActivityTransactionDetailBinding transactionDetailBinding14 = transactionDetailActivity.binding;
                        if (transactionDetailBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transactionDetailBinding14.toAddressView.setText(wTransaction.getToSwapSymbol());
                        ActivityTransactionDetailBinding transactionDetailBinding16 = transactionDetailActivity.binding;
                        if (transactionDetailBinding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transactionDetailBinding16.networkView.setText(wTransaction.getNetwork());
                        ActivityTransactionDetailBinding transactionDetailBinding17 = transactionDetailActivity.binding;
                        if (transactionDetailBinding17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        transactionDetailBinding17.networkView2.setText(wTransaction.getNetwork());
                        break;
                    }
                    // Any other type leaves the from, to and network views with whatever text they
                    // already had.
                    default:
                        break;
                }
                ActivityTransactionDetailBinding transactionDetailBinding18 = transactionDetailActivity.binding;
                if (transactionDetailBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Click handlers are attached again on every emission, each wrapping the activity:
                // DetailRetryClick on the transaction id row and DetailCopyClick on the explorer
                // button view. Setting them here means neither view responds to clicks until a
                // first transaction has arrived.
                LinearLayoutCompat linearLayoutCompat = transactionDetailBinding18.llTransactionId;
                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "binding.llTransactionId");
                ClickExtensionsKt.setOnClick(linearLayoutCompat, new DetailRetryClick(transactionDetailActivity));
                ActivityTransactionDetailBinding transactionDetailBinding19 = transactionDetailActivity.binding;
                if (transactionDetailBinding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView4 = transactionDetailBinding19.viewExplorerButton;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.viewExplorerButton");
                ClickExtensionsKt.setOnClick(textView4, new DetailCopyClick(transactionDetailActivity));
                ActivityTransactionDetailBinding transactionDetailBinding20 = transactionDetailActivity.binding;
                if (transactionDetailBinding20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A negative nonce shows "--", and zero or above prints as a decimal number; for
                // example 42 gives "42".
                transactionDetailBinding20.nonceView.setText(wTransaction.getNonce() < 0 ? "--" : String.valueOf(wTransaction.getNonce()));
                ActivityTransactionDetailBinding transactionDetailBinding21 = transactionDetailActivity.binding;
                if (transactionDetailBinding21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Uses the same BigInteger and WCurrency formatting as the header, but with -1 as
                // the last argument.
                transactionDetailBinding21.amountView.setText(wTransaction.getAmount().length() == 0 ? "--" : CurrencyFormatter.formatAmountWithOptions(new BigInteger(wTransaction.getAmount()), new WCurrency("", wTransaction.getSymbol(), "", wTransaction.getDecimalNumber(), false, "", "", null), true, -1));
                ActivityTransactionDetailBinding transactionDetailBinding22 = transactionDetailActivity.binding;
                if (transactionDetailBinding22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Gas limit and spent gas are inserted unchanged into the gas units format string,
                // and an empty value shows "--" instead.
                transactionDetailBinding22.gasLimitView.setText(wTransaction.getGasLimit().length() == 0 ? "--" : transactionDetailActivity.getString(R.string.transaction_popup_gas_units_format, wTransaction.getGasLimit()));
                ActivityTransactionDetailBinding transactionDetailBinding23 = transactionDetailActivity.binding;
                if (transactionDetailBinding23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                transactionDetailBinding23.spentGasView.setText(wTransaction.getSpentGas().length() == 0 ? "--" : transactionDetailActivity.getString(R.string.transaction_popup_gas_units_format, wTransaction.getSpentGas()));
                ActivityTransactionDetailBinding transactionDetailBinding24 = transactionDetailActivity.binding;
                // Starts as the placeholder, so an empty gas price leaves "--" in the view.
                String str2 = "--";
                if (transactionDetailBinding24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView6 = transactionDetailBinding24.gasPriceView;
                if (wTransaction.getGasPrice().length() != 0) {
                    BigInteger bigInteger2 = new BigInteger(wTransaction.getGasPrice());
                    String nativeSymbol = wTransaction.getNativeSymbol();
                    // The gas price is labelled with the native symbol and scaled by the network
                    // coin's decimals: it is in wei, 10^-18 of an EVM network's coin. When the
                    // native symbol is empty it falls back to the transaction's own symbol and
                    // decimal count.
                    int decimalNumber2 = 18;
                    // Example: a native symbol of "ABC" keeps 18 decimals. An empty native symbol
                    // on a transaction with symbol "XYZ" and 6 decimals formats the price as "XYZ"
                    // with 6 decimals.
                    if (nativeSymbol.length() == 0) {
                        nativeSymbol = wTransaction.getSymbol();
                        decimalNumber2 = wTransaction.getDecimalNumber();
                    }
                    str2 = CurrencyFormatter.formatAmountWithOptions(bigInteger2, new WCurrency("", nativeSymbol, "", decimalNumber2, false, "", "", null), true, -1);
                }
                textView6.setText(str2);
                ActivityTransactionDetailBinding transactionDetailBinding25 = transactionDetailActivity.binding;
                if (transactionDetailBinding25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The hash row shows the already-trimmed hash with no placeholder, so an empty
                // trimmed hash leaves the row blank.
                transactionDetailBinding25.hashView.setText(wTransaction.getHashTrimmed());
                ActivityTransactionDetailBinding transactionDetailBinding26 = transactionDetailActivity.binding;
                if (transactionDetailBinding26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = transactionDetailBinding26.clFromToContainer;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clFromToContainer");
                // Asks the from/to container to measure and lay itself out again, because the
                // texts set above may have changed length.
                constraintLayout.requestLayout();
                return;
            }
            // Rewards invitation profile. A non-null info hides the toolbar progress bar and fills
            // in the alias and a shortened address, while a null info shows the progress bar
            // instead. The unit local records which path ran, so the follow-up null test picks the
            // fallback.
            case 4: {
                RewardsInvitationActivity rewardsInvitationActivity = (RewardsInvitationActivity) this.owner;
                RewardsInfo rewardsInfo = (RewardsInfo) obj;
                Intrinsics.checkNotNullParameter(rewardsInvitationActivity, "this$0");
                Unit unit;
                if (rewardsInfo != null) {
                    com.zalnera.wallace.databinding.ActivityInvitationProfileBinding invitationProfileBinding = rewardsInvitationActivity.binding;
                    if (invitationProfileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view4 = invitationProfileBinding.rewardsMenuToolbar.pbWalletMoneyBalance;
                    Intrinsics.checkNotNullExpressionValue(view4, "binding.rewardsMenuToolbar.pbWalletMoneyBalance");
                    view4.setVisibility(8);
                    com.zalnera.wallace.databinding.ActivityInvitationProfileBinding invitationProfileBinding2 = rewardsInvitationActivity.binding;
                    if (invitationProfileBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    invitationProfileBinding2.rewardsMenuToolbar.tvWalletAlias.setText(rewardsInfo.getAlias());
                    com.zalnera.wallace.databinding.ActivityInvitationProfileBinding invitationProfileBinding3 = rewardsInvitationActivity.binding;
                    if (invitationProfileBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView7 = invitationProfileBinding3.rewardsMenuToolbar.tvWalletAddress;
                    // Shortens the address to its first four and last four characters joined by
                    // "..."; for example "0x12ab34cd56" becomes "0x12...cd56". Both substring
                    // calls need the address to be at least four characters long.
                    String substring = rewardsInfo.getActiveAddress().substring(0, 4);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                    String substring2 = rewardsInfo.getActiveAddress().substring(rewardsInfo.getActiveAddress().length() - 4, rewardsInfo.getActiveAddress().length());
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String…ing(startIndex, endIndex)");
                    textView7.setText(substring + "..." + substring2);
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                // Reached only when the info was null, so the progress bar stays visible until
                // real info arrives.
                if (unit == null) {
                    com.zalnera.wallace.databinding.ActivityInvitationProfileBinding invitationProfileBinding4 = rewardsInvitationActivity.binding;
                    if (invitationProfileBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view5 = invitationProfileBinding4.rewardsMenuToolbar.pbWalletMoneyBalance;
                    Intrinsics.checkNotNullExpressionValue(view5, "binding.rewardsMenuToolbar.pbWalletMoneyBalance");
                    view5.setVisibility(0);
                }
                com.zalnera.wallace.databinding.ActivityInvitationProfileBinding invitationProfileBinding5 = rewardsInvitationActivity.binding;
                if (invitationProfileBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The user id line is written on both paths, and with no info it is set to null.
                invitationProfileBinding5.tvUserId.setText(rewardsInfo != null ? rewardsInfo.getUserId() : null);
                return;
            }
            // Username field error. The emitted error, or null for none, is turned into a string
            // resource id and passed to the input field.
            case 5: {
                RewardsOnboardUsernameFragment rewardsOnboardUsernameFragment = (RewardsOnboardUsernameFragment) this.owner;
                RewardsOnboardViewModel.InputError inputError = (RewardsOnboardViewModel.InputError) obj;
                Intrinsics.checkNotNullParameter(rewardsOnboardUsernameFragment, "this$0");
                RewardsOnboardUsernameBinding rewardsOnboardUsernameBinding6 = rewardsOnboardUsernameFragment.binding;
                if (rewardsOnboardUsernameBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                WallaceInputField wallaceInputField = rewardsOnboardUsernameBinding6.usernameField;
                int errorIndex;
                // A null error maps to -1, which leaves num null so setError(null) clears any
                // shown error. Slot 1 (BAD_LENGTH) selects the length message and slot 2
                // (NOT_ASCII) the ASCII message. Any other slot throws NoWhenBranchMatchedException.
                if (inputError == null) {
                    errorIndex = -1;
                } else {
                    // ordinal() counts from 0, so the first constant becomes 1 and the second
                    // becomes 2. A third constant would give 3 and reach the throw below.
                    errorIndex = inputError.ordinal() + 1;
                }
                Integer num = null;
                if (errorIndex != -1) {
                    if (errorIndex == 1) {
                        num = Integer.valueOf(R.string.rewards_onboarding_username_length_error);
                    } else if (errorIndex == 2) {
                        num = Integer.valueOf(R.string.rewards_onboarding_username_ascii_error);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // setError receives a boxed resource id or null, not a resolved string.
                wallaceInputField.setError(num);
                return;
            }
            // Send screen network chip. Shows the selected network's lay name and chooses a gas
            // price title for that network's address type.
            case 6: {
                SendActivity sendActivity = (SendActivity) this.owner;
                WNetwork wNetwork = (WNetwork) obj;
                Intrinsics.checkNotNullParameter(sendActivity, "this$0");
                SendBinding sendBinding = sendActivity.binding;
                if (sendBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A null network clears the network text but does not touch the gas field's title.
                sendBinding.chipNetworkSelected.setText(wNetwork != null ? wNetwork.getNetworkLayName() : null);
                // The title lookup runs only for a non-null network.
                if (wNetwork != null) {
                    NetworkType networkType = wNetwork.getNetworkType();
                    String string2;
                    switch (networkType) {
                        case EVMAddress:
                            string2 = sendActivity.getString(R.string.select_gasprice_send_label);
                            Intrinsics.checkNotNullExpressionValue(string2, "{\n                      \u2026el)\n                    }");
                            break;
                        case COSMOSSDKAddress:
                            string2 = sendActivity.getString(R.string.select_gasprice_cosmos_sdk_send_label);
                            Intrinsics.checkNotNullExpressionValue(string2, "{\n                      \u2026el)\n                    }");
                            break;
                        default:
                            string2 = "";
                            break;
                    }
                    // Only the two mapped network types produce a title. Other types give "" and
                    // leave the gas field's title as it was, so it is not blanked.
                    if (string2.length() > 0) {
                        SendBinding sendBinding2 = sendActivity.binding;
                        if (sendBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        sendBinding2.wdifGasprice.setTitle(string2);
                    }
                }
                return;
            }
            // Swap account chip. Shows the account's filter name, resolved with the activity as
            // context. A null account, or an account whose name comes back null, shows the
            // placeholder resource text instead.
            case 7: {
                SwapActivity swapActivity = (SwapActivity) this.owner;
                WAccount wAccount = (WAccount) obj;
                Intrinsics.checkNotNullParameter(swapActivity, "this$0");
                SwapBinding swapBinding = swapActivity.binding;
                if (swapBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView10 = swapBinding.chipAccountSelected;
                String str;
                if (wAccount == null || (str = wAccount.getFilterAccountName(swapActivity)) == null) {
                    str = swapActivity.getString(R.string.receive_currency_account_selector_placeholder);
                }
                textView10.setText(str);
                return;
            }
            // Tutorial pages. The value is the page number. Page 0 is the intro: it shows the
            // initial message and the start button and hides the step text, subtitle, continue and
            // skip. Any other page does the reverse, then sets the step texts and plays that
            // step's clip.
            case 8: {
                TutorialActivity tutorialActivity = (TutorialActivity) this.owner;
                Integer num3 = (Integer) obj;
                Intrinsics.checkNotNullParameter(tutorialActivity, "this$0");
                TutorialBinding tutorialBinding = tutorialActivity.binding;
                if (tutorialBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view6 = tutorialBinding.tutorialToolbar.tvBody;
                Intrinsics.checkNotNullExpressionValue(view6, "binding.tutorialToolbar.tvBody");
                // Visible (0) unless the page is exactly 0, in which case it is GONE (8).
                view6.setVisibility((num3 == null || num3.intValue() != 0) ? 0 : 8);
                TutorialBinding tutorialBinding2 = tutorialActivity.binding;
                if (tutorialBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view7 = tutorialBinding2.cardViewContainer;
                Intrinsics.checkNotNullExpressionValue(view7, "binding.cardViewContainer");
                // The card container becomes INVISIBLE (4) rather than GONE on page 0, so it keeps
                // its space in the layout while the other views collapse.
                view7.setVisibility((num3 == null || num3.intValue() != 0) ? 0 : 4);
                TutorialBinding tutorialBinding3 = tutorialActivity.binding;
                if (tutorialBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view8 = tutorialBinding3.llInitialMessage;
                Intrinsics.checkNotNullExpressionValue(view8, "binding.llInitialMessage");
                // The initial message and the start button below use the inverted test, so they
                // are visible only on page 0.
                view8.setVisibility((num3 == null || num3.intValue() != 0) ? 8 : 0);
                TutorialBinding tutorialBinding4 = tutorialActivity.binding;
                if (tutorialBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view9 = tutorialBinding4.tvBottomVideoSubtitle;
                Intrinsics.checkNotNullExpressionValue(view9, "binding.tvBottomVideoSubtitle");
                view9.setVisibility((num3 == null || num3.intValue() != 0) ? 0 : 8);
                TutorialBinding tutorialBinding5 = tutorialActivity.binding;
                if (tutorialBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view10 = tutorialBinding5.btnContinue;
                Intrinsics.checkNotNullExpressionValue(view10, "binding.btnContinue");
                view10.setVisibility((num3 == null || num3.intValue() != 0) ? 0 : 8);
                TutorialBinding tutorialBinding6 = tutorialActivity.binding;
                if (tutorialBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view11 = tutorialBinding6.btnSkip;
                Intrinsics.checkNotNullExpressionValue(view11, "binding.btnSkip");
                view11.setVisibility((num3 == null || num3.intValue() != 0) ? 0 : 8);
                TutorialBinding tutorialBinding7 = tutorialActivity.binding;
                if (tutorialBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View wallaceButton2 = tutorialBinding7.initTutorialButton;
                Intrinsics.checkNotNullExpressionValue(wallaceButton2, "binding.initTutorialButton");
                wallaceButton2.setVisibility((num3 == null || num3.intValue() != 0) ? 8 : 0);
                // From here on the page must be non-null, and this throws otherwise.
                Intrinsics.checkNotNullExpressionValue(num3, "page");
                if (num3.intValue() > 0) {
                    TutorialBinding tutorialBinding8 = tutorialActivity.binding;
                    if (tutorialBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The step indicator string takes the page number as text; for example page 3
                    // passes "3".
                    tutorialBinding8.tutorialToolbar.tvBody.setText(tutorialActivity.getString(R.string.tutorial_step_indicator_text, String.valueOf(num3)));
                    TutorialBinding tutorialBinding9 = tutorialActivity.binding;
                    if (tutorialBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // tutorialTexts holds string resource ids as Numbers indexed from zero, while
                    // pages start at 1, so page 3 reads entry 2. The page must stay within the
                    // list's size.
                    tutorialBinding9.tvBottomVideoSubtitle.setText(tutorialActivity.getString(((Number) TutorialActivity.tutorialTexts.get(num3.intValue() - 1)).intValue()));
                    com.google.android.exoplayer2.ExoPlayer player = tutorialActivity.mPlayer;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                        throw null;
                    }
                    // Seeks to the step's window at position 0, then repeats that clip and plays,
                    // on every page change.
                    player.seekTo(num3.intValue() - 1, 0L);
                    com.google.android.exoplayer2.ExoPlayer player2 = tutorialActivity.mPlayer;
                    if (player2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                        throw null;
                    }
                    player2.setRepeatMode(com.google.android.exoplayer2.Player.REPEAT_MODE_ONE);
                    com.google.android.exoplayer2.ExoPlayer player3 = tutorialActivity.mPlayer;
                    if (player3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                        throw null;
                    }
                    player3.setPlayWhenReady(true);
                    // Page 7 overrides the general visibility set above: continue and skip are
                    // hidden and the start button is shown with the final-button text. These lines
                    // must run after the general ones, or those would reset them.
                    if (num3.intValue() == 7) {
                        TutorialBinding tutorialBinding10 = tutorialActivity.binding;
                        if (tutorialBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view12 = tutorialBinding10.btnContinue;
                        Intrinsics.checkNotNullExpressionValue(view12, "binding.btnContinue");
                        view12.setVisibility(8);
                        TutorialBinding tutorialBinding11 = tutorialActivity.binding;
                        if (tutorialBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view13 = tutorialBinding11.btnSkip;
                        Intrinsics.checkNotNullExpressionValue(view13, "binding.btnSkip");
                        view13.setVisibility(8);
                        TutorialBinding tutorialBinding12 = tutorialActivity.binding;
                        if (tutorialBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View wallaceButton3 = tutorialBinding12.initTutorialButton;
                        Intrinsics.checkNotNullExpressionValue(wallaceButton3, "binding.initTutorialButton");
                        wallaceButton3.setVisibility(0);
                        TutorialBinding tutorialBinding13 = tutorialActivity.binding;
                        if (tutorialBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        WallaceButton wallaceButton4 = tutorialBinding13.initTutorialButton;
                        String string3 = tutorialActivity.getString(R.string.tutorial_final_button_text);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.tutorial_final_button_text)");
                        wallaceButton4.setText(string3);
                    }
                }
                return;
            }
            // Buy platform selector. A platform value shows the platform button and fills in its
            // rate and title, and a null value hides the button.
            case 9: {
                BuyPlatformSelectorActivity buyPlatformSelectorActivity = (BuyPlatformSelectorActivity) this.owner;
                BuyPlatform buyPlatform = (BuyPlatform) obj;
                Intrinsics.checkNotNullParameter(buyPlatformSelectorActivity, "this$0");
                Unit unit;
                // The unit local marks whether the value was present, and the null test below uses
                // it to choose the hiding path.
                if (buyPlatform != null) {
                    BuyPlatformSelectorBinding buyPlatformSelectorBinding = buyPlatformSelectorActivity.binding;
                    if (buyPlatformSelectorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view14 = buyPlatformSelectorBinding.simplexButton;
                    Intrinsics.checkNotNullExpressionValue(view14, "binding.simplexButton");
                    view14.setVisibility(0);
                    BuyPlatformSelectorBinding buyPlatformSelectorBinding2 = buyPlatformSelectorActivity.binding;
                    if (buyPlatformSelectorBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    buyPlatformSelectorBinding2.tvRateSimplex.setText(buyPlatform.getRate());
                    BuyPlatformSelectorBinding buyPlatformSelectorBinding3 = buyPlatformSelectorActivity.binding;
                    if (buyPlatformSelectorBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    buyPlatformSelectorBinding3.tvSimplexTitle.setText(buyPlatform.getPlatform());
                    unit = Unit.INSTANCE;
                } else {
                    unit = null;
                }
                if (unit == null) {
                    BuyPlatformSelectorBinding buyPlatformSelectorBinding4 = buyPlatformSelectorActivity.binding;
                    if (buyPlatformSelectorBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view15 = buyPlatformSelectorBinding4.simplexButton;
                    Intrinsics.checkNotNullExpressionValue(view15, "binding.simplexButton");
                    view15.setVisibility(8);
                }
                return;
            }
            // Account count selection. The adapter gets the emitted count, and a null value is
            // passed on as an explicit null, so both paths end in a single setSelectedCount call.
            case 10: {
                SelectAccountsActivity selectAccountsActivity = (SelectAccountsActivity) this.owner;
                Integer num4 = (Integer) obj;
                Intrinsics.checkNotNullParameter(selectAccountsActivity, "this$0");
                Unit unit2;
                if (num4 != null) {
                    num4.intValue();
                    AccountCountAdapter accountCountAdapter = selectAccountsActivity.mAccountsCountAdapter;
                    if (accountCountAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAccountsCountAdapter");
                        throw null;
                    }
                    accountCountAdapter.setSelectedCount(num4);
                    unit2 = Unit.INSTANCE;
                } else {
                    unit2 = null;
                }
                if (unit2 == null) {
                    AccountCountAdapter accountCountAdapter2 = selectAccountsActivity.mAccountsCountAdapter;
                    if (accountCountAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAccountsCountAdapter");
                        throw null;
                    }
                    // The cast to Integer picks the boxed overload, so null goes to the same
                    // setter the non-null path uses.
                    accountCountAdapter2.setSelectedCount((Integer) null);
                }
                return;
            }
            // Wallet menu, reached by any kind outside 0 to 10. The owner is cast to
            // MenuWalletActivity without checking the kind, so a wrong kind fails here with a
            // ClassCastException.
            default: {
                MenuWalletActivity menuWalletActivity = (MenuWalletActivity) this.owner;
                BalanceRepository.BalanceInfo balanceInfo = (BalanceRepository.BalanceInfo) obj;
                Intrinsics.checkNotNullParameter(menuWalletActivity, "this$0");
                MenuWalletBinding menuWalletBinding = menuWalletActivity.binding;
                if (menuWalletBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view16 = menuWalletBinding.walletMenuToolbar.progressBar;
                Intrinsics.checkNotNullExpressionValue(view16, "binding.walletMenuToolbar.pbWalletMoneyBalance");
                // The toolbar progress bar is visible while isWorking is true and gone otherwise.
                view16.setVisibility(balanceInfo.isWorking ? 0 : 8);
                MenuWalletBinding menuWalletBinding2 = menuWalletActivity.binding;
                if (menuWalletBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The subtitle is written on every emission, whether or not isWorking is set.
                menuWalletBinding2.walletMenuToolbar.subtitle.setText(balanceInfo.lastKnownBalance);
                return;
            }
        }
    }
}
