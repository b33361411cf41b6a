/*
 * Routes LiveData updates to one of several screens, each keyed by an integer chosen when the
 * observer is built. The constructor stores a kind number and an owner object; onChanged switches
 * on the kind, casts the owner and the incoming value to the types that screen expects, and then
 * updates that screen's views or view model. Most branches read the owner's binding field again
 * before each view access and throw if it has not been set yet. So the observer must only be
 * registered, or receive values, after the owner has assigned its binding and any adapters that
 * the branch uses.
 */
package app.callbacks;

import databinding.ActivityNameWalletBinding;
import databinding.ActivityRewardsHeatmapBinding;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.Answer;
import com.zalnera.wallace.data.model.Question;
import com.zalnera.wallace.data.model.TransactionStatus;
import com.zalnera.wallace.data.model.TransactionType;
import com.zalnera.wallace.data.model.WAccount;
import com.zalnera.wallace.data.model.WCurrency;
import com.zalnera.wallace.data.model.WTransaction;
import com.zalnera.wallace.data.model.WWallet;
import com.zalnera.wallace.data.model.WalletId;
import com.zalnera.wallace.presentation.account.ManageAccountActivity;
import com.zalnera.wallace.presentation.currency.CurrencyHistoryActivity;
import com.zalnera.wallace.presentation.debug_location.DebugLocationActivity;
import com.zalnera.wallace.presentation.main.TransactionClaimDetailActivity;
import com.zalnera.wallace.presentation.rewards.ButaneFragment;
import com.zalnera.wallace.presentation.rewards.RewardsHeatmapActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.swap.SwapCurrencySelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity;
import com.zalnera.wallace.presentation.wallet.create.NameWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceButton;
import com.zalnera.wallace.presentation.widget.WallaceInputField;


import com.zalnera.wallace.databinding.FragmentRewardsOptimizationBinding;
import app.ui.binding.BuyPlatformSelectorBinding;
import app.ui.binding.FormScreenBinding;
import app.ui.binding.LoadingOverlayBinding2;
import app.ui.binding.SendBinding;
import app.ui.binding.StateViewBinding;
import app.ui.binding.SwapBinding;
import com.zalnera.wallace.databinding.ActivityTransactionClaimDetailBinding;
import com.zalnera.wallace.databinding.FragmentRewardsReferralBinding;

import app.filter.ClaimDetailCopyClick;
import app.filter.ClaimDetailRetryClick;

import app.currency.selector.CurrencyHistoryViewModel;



import app.logging.CurrencyFormatter;

import java.math.BigInteger;
import java.util.List;

import app.observers.CurrencyHistoryNavigator;

import rewards.ui.MissingPermissionAdapter;

import app.rewards.heatmap.RewardsReferralFragment;
import app.rewards.heatmap.RewardsSurveyFragment;
import app.rewards.heatmap.ShowAccountSelectorAction;

import app.adapters.MultipleChoiceAdapter;
import app.adapters.SingleChoiceAdapter;

import app.swap.CurrencySelectorEventHandler;
import app.swap.SwapCurrencySelectorEvent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import ui.ViewUtils;
import app.util.ClickExtensionsKt;

/**
 * Observer shared by several screens; {@code kind} selects which screen's update runs for {@code owner}.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Selects the branch of onChanged. Values 0 to 11 map to their own screens, and any other
     * value falls through to the default branch, which treats the owner as a NameWalletActivity.
     * The value is fixed at construction, so one instance always drives the same screen.
     */
    public final int kind;

    /**
     * The screen the updates apply to. Each branch casts it to a concrete activity or fragment
     * type, so pairing a kind with an owner of another type fails with a ClassCastException on the
     * first value.
     */
    public final Object owner;

    /**
     * Casts the value to the type the selected branch expects, then pushes it into the owner's
     * views. No branch returns a result; each one either returns after updating or throws when a
     * required lateinit-style field of the owner is still unset.
     */
    @Override
    public final void onChanged(Object value) {
        // The cases share nothing but the owner and value fields. Each branch ends in its own
        // return or throw, so there is no fall-through between screens.
        switch (this.kind) {
            case 0:
                // Account screen: refreshes the view model only when the observed wallet id
                // differs from the wallet it already holds.
                ManageAccountActivity this$0 = (ManageAccountActivity) this.owner;
                WalletId it = (WalletId) value;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ManageAccountViewModel viewModel = this$0.getViewModel();
                WWallet wallet = viewModel.walletLiveData.getValue();
                // The loaded wallet's raw id is wrapped with WalletId.box_impl so it can be
                // compared with the incoming WalletId by equality. If no wallet is loaded yet,
                // null is compared instead. For example, a held id A and an incoming B differ and
                // trigger a refresh, while an incoming A only logs.
                if (!Intrinsics.areEqual(wallet != null ? WalletId.box_impl(wallet.getId()) : null, it)) {
                    viewModel.getLogger().logDebug("ManageAccountViewModel", "WalletId changed to " + it + ", refreshing");
                    // A refresh runs only on a real change. Repeated emissions of the same id, or
                    // re-delivery of the last value, therefore cost only a debug log line.
                    viewModel.refresh();
                } else {
                    viewModel.getLogger().logDebug("ManageAccountViewModel", "WalletId already at " + it + ", not refreshing");
                }
                return;
            case 1:
                // Currency history screen: passes non-null transaction events to
                // handleIfNotHandled together with a CurrencyHistoryNavigator bound to the
                // activity.
                CurrencyHistoryActivity this$02 = (CurrencyHistoryActivity) this.owner;
                CurrencyHistoryViewModel.TransactionEvent transactionEvent = (CurrencyHistoryViewModel.TransactionEvent) value;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // A null event is ignored. Both paths simply return.
                if (transactionEvent != null) {
                    FlagHandlingKt.handleIfNotHandled(transactionEvent, new CurrencyHistoryNavigator(this$02));
                    return;
                }
                return;
            case 2:
                // Debug location screen: shows the loading indicator while the observed flag is
                // true.
                DebugLocationActivity this$03 = (DebugLocationActivity) this.owner;
                Boolean it2 = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                databinding.ActivityDebugLocationBinding progressScreenBinding = this$03.binding;
                if (progressScreenBinding != null) {
                    View view = progressScreenBinding.pbLoading;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.pbLoading");
                    Intrinsics.checkNotNullExpressionValue(it2, "it");
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. True shows pbLoading and
                    // false removes it from layout. A null Boolean fails the preceding not-null
                    // check instead.
                    view.setVisibility(it2.booleanValue() ? 0 : 8);
                    return;
                }
                // Kotlin's throwUninitializedPropertyAccessException always throws, so the
                // following throw null is never reached. It only satisfies the compiler's flow
                // analysis. The same pair recurs after every binding check below.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 3:
                // Claim detail screen: fills the status, addresses, networks, nonce, amount, gas
                // values and hash from the observed transaction, and attaches click handlers.
                // Every view access re-reads the binding, so the whole update requires the binding
                // to be set before any transaction is delivered.
                TransactionClaimDetailActivity this$04 = (TransactionClaimDetailActivity) this.owner;
                WTransaction wTransaction = (WTransaction) value;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Error-only adjustments run first. The retry label is set, and the explorer
                // button, transaction id row and separator are set to GONE. The common path below
                // then runs for every status, including ERROR.
                if (wTransaction.getStatus() == TransactionStatus.ERROR) {
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding = this$04.binding;
                    if (transactionClaimDetailBinding != null) {
                        WallaceButton wallaceButton = transactionClaimDetailBinding.btnShareRetry;
                        String string = this$04.getString(R.string.commons_try_again_label);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.commons_try_again_label)");
                        wallaceButton.setText(string);
                        ActivityTransactionClaimDetailBinding transactionClaimDetailBinding2 = this$04.binding;
                        if (transactionClaimDetailBinding2 != null) {
                            View view2 = transactionClaimDetailBinding2.viewExplorerButton;
                            Intrinsics.checkNotNullExpressionValue(view2, "binding.viewExplorerButton");
                            view2.setVisibility(8);
                            ActivityTransactionClaimDetailBinding transactionClaimDetailBinding3 = this$04.binding;
                            if (transactionClaimDetailBinding3 != null) {
                                View view3 = transactionClaimDetailBinding3.transactionIdLayout;
                                Intrinsics.checkNotNullExpressionValue(view3, "binding.llTransactionId");
                                view3.setVisibility(8);
                                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding4 = this$04.binding;
                                if (transactionClaimDetailBinding4 != null) {
                                    View view4 = transactionClaimDetailBinding4.viewSeparator;
                                    Intrinsics.checkNotNullExpressionValue(view4, "binding.viewSeparator");
                                    view4.setVisibility(8);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // From here each status gets the same pass. The status text and colour are set,
                // and the optional error text, the claim-only address block and the detail rows
                // follow in that order.
                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding5 = this$04.binding;
                if (transactionClaimDetailBinding5 != null) {
                    TextView textView = transactionClaimDetailBinding5.tvStatusTransaction;
                    // One status drives both the status text and its colour
                    String statusText;
                    // An error gets the error label, a pending one the pending label, and any
                    // other status the confirmed label. The colour below follows the same order:
                    // orange soda, golden rod yellow, then summer blue.
                    TransactionStatus status = wTransaction.getStatus();
                    if (status != TransactionStatus.ERROR) {
                        if (status == TransactionStatus.PENDING) {
                            statusText = this$04.getString(R.string.transaction_pending_status);
                        } else {
                            statusText = this$04.getString(R.string.transaction_confirmed_status);
                        }
                    } else {
                        statusText = this$04.getString(R.string.transaction_error_status);
                    }
                    textView.setText(statusText);
                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding6 = this$04.binding;
                    if (transactionClaimDetailBinding6 != null) {
                        TextView textView2 = transactionClaimDetailBinding6.tvStatusTransaction;
                        int color;
                        TransactionStatus statusForColor = wTransaction.getStatus();
                        if (statusForColor != TransactionStatus.ERROR) {
                            if (statusForColor == TransactionStatus.PENDING) {
                                color = ContextCompat.getColor(this$04, R.color.golden_rod_yellow);
                            } else {
                                color = ContextCompat.getColor(this$04, R.color.summer_blue);
                            }
                        } else {
                            color = ContextCompat.getColor(this$04, R.color.orange_soda_main);
                        }
                        textView2.setTextColor(color);
                        // The exception text view is made visible only for an ERROR with non-blank
                        // exception text. In all other cases its visibility and text are left as
                        // they were.
                        if (wTransaction.getStatus() == TransactionStatus.ERROR && !StringsKt.isBlank(wTransaction.getException())) {
                            ActivityTransactionClaimDetailBinding transactionClaimDetailBinding7 = this$04.binding;
                            if (transactionClaimDetailBinding7 != null) {
                                transactionClaimDetailBinding7.tvExceptionError.setVisibility(0);
                                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding8 = this$04.binding;
                                if (transactionClaimDetailBinding8 != null) {
                                    transactionClaimDetailBinding8.tvExceptionError.setText(wTransaction.getException());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        // Addresses and networks are written only for CLAIM transactions. For
                        // other types these views keep whatever they held before.
                        if (wTransaction.getTransactionType() == TransactionType.CLAIM) {
                            // An empty trimmed sender address is shown as "--" so the row is never
                            // blank. The recipient below follows the same rule.
                            if (wTransaction.getAddressTrimmedFrom().length() > 0) {
                                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding9 = this$04.binding;
                                if (transactionClaimDetailBinding9 != null) {
                                    transactionClaimDetailBinding9.tvAddressFrom.setText(wTransaction.getAddressTrimmedFrom());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding10 = this$04.binding;
                                if (transactionClaimDetailBinding10 != null) {
                                    transactionClaimDetailBinding10.tvAddressFrom.setText("--");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            if (wTransaction.getAddressTrimmedTo().length() > 0) {
                                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding11 = this$04.binding;
                                if (transactionClaimDetailBinding11 != null) {
                                    transactionClaimDetailBinding11.tvAddressTo.setText(wTransaction.getAddressTrimmedTo());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding12 = this$04.binding;
                                if (transactionClaimDetailBinding12 != null) {
                                    transactionClaimDetailBinding12.tvAddressTo.setText("--");
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            ActivityTransactionClaimDetailBinding transactionClaimDetailBinding13 = this$04.binding;
                            if (transactionClaimDetailBinding13 != null) {
                                // Both network views receive the same value, because the
                                // transaction carries a single network for both sides.
                                transactionClaimDetailBinding13.tvNetworkFrom.setText(wTransaction.getNetwork());
                                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding14 = this$04.binding;
                                if (transactionClaimDetailBinding14 != null) {
                                    transactionClaimDetailBinding14.tvNetworkTo.setText(wTransaction.getNetwork());
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        ActivityTransactionClaimDetailBinding transactionClaimDetailBinding15 = this$04.binding;
                        if (transactionClaimDetailBinding15 != null) {
                            LinearLayoutCompat linearLayoutCompat = transactionClaimDetailBinding15.transactionIdLayout;
                            Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "binding.llTransactionId");
                            // Handlers are attached on every emission. Each call replaces the
                            // previous listener through setOnClick, and each new handler holds a
                            // reference to the activity.
                            ClickExtensionsKt.setOnClick(linearLayoutCompat, new ClaimDetailRetryClick(this$04));
                            ActivityTransactionClaimDetailBinding transactionClaimDetailBinding16 = this$04.binding;
                            if (transactionClaimDetailBinding16 != null) {
                                TextView textView3 = transactionClaimDetailBinding16.viewExplorerButton;
                                Intrinsics.checkNotNullExpressionValue(textView3, "binding.viewExplorerButton");
                                ClickExtensionsKt.setOnClick(textView3, new ClaimDetailCopyClick(this$04));
                                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding17 = this$04.binding;
                                if (transactionClaimDetailBinding17 != null) {
                                    TextView textView4 = transactionClaimDetailBinding17.tvNonceValue;
                                    String str5;
                                    // A negative nonce is shown as "--". For example, -1 renders
                                    // "--", while 7 renders "7" via String.valueOf.
                                    if (wTransaction.getNonce() < 0) {
                                        str5 = "--";
                                    } else {
                                        str5 = String.valueOf(wTransaction.getNonce());
                                    }
                                    textView4.setText(str5);
                                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding18 = this$04.binding;
                                    if (transactionClaimDetailBinding18 != null) {
                                        TextView textView5 = transactionClaimDetailBinding18.tvAmountValue;
                                        String str6;
                                        // An empty amount shows "--". Otherwise the string is
                                        // parsed as a BigInteger, so non-numeric text throws
                                        // NumberFormatException here.
                                        if (wTransaction.getAmount().length() == 0) {
                                            str6 = "--";
                                        } else {
                                            BigInteger value2 = new BigInteger(wTransaction.getAmount());
                                            // A temporary WCurrency is built only to carry the
                                            // transaction's symbol and decimal count into the
                                            // formatter. Its other text fields are passed as empty
                                            // strings and its last argument as null.
                                            WCurrency wCurrency = new WCurrency("", wTransaction.getSymbol(), "", wTransaction.getDecimalNumber(), false, "", "", null);
                                            str6 = CurrencyFormatter.formatAmountWithOptions(value2, wCurrency, true, 6);
                                        }
                                        textView5.setText(str6);
                                        ActivityTransactionClaimDetailBinding transactionClaimDetailBinding19 = this$04.binding;
                                        if (transactionClaimDetailBinding19 != null) {
                                            TextView textView6 = transactionClaimDetailBinding19.tvGaslimitValue;
                                            String str8;
                                            // The gas limit and spent gas both use the same
                                            // gas-units format string with the raw value inserted.
                                            // Either one shows "--" when its string is empty.
                                            if (wTransaction.getGasLimit().length() == 0) {
                                                str8 = "--";
                                            } else {
                                                str8 = this$04.getString(R.string.transaction_popup_gas_units_format, wTransaction.getGasLimit());
                                            }
                                            textView6.setText(str8);
                                            ActivityTransactionClaimDetailBinding transactionClaimDetailBinding20 = this$04.binding;
                                            if (transactionClaimDetailBinding20 != null) {
                                                TextView textView7 = transactionClaimDetailBinding20.tvSpentGasValue;
                                                String str9;
                                                if (wTransaction.getSpentGas().length() == 0) {
                                                    str9 = "--";
                                                } else {
                                                    str9 = this$04.getString(R.string.transaction_popup_gas_units_format, wTransaction.getSpentGas());
                                                }
                                                textView7.setText(str9);
                                                ActivityTransactionClaimDetailBinding transactionClaimDetailBinding21 = this$04.binding;
                                                if (transactionClaimDetailBinding21 != null) {
                                                    TextView textView8 = transactionClaimDetailBinding21.tvGaspriceValue;
                                                    String str10;
                                                    // An empty gas price shows "--". The fallback to "0"
                                                    // inside the else branch cannot trigger, because
                                                    // that branch only runs for a non-empty price.
                                                    if (wTransaction.getGasPrice().length() == 0) {
                                                        str10 = "--";
                                                    } else {
                                                        StringBuilder sb2 = new StringBuilder();
                                                        String gasPrice = wTransaction.getGasPrice();
                                                        if (gasPrice.length() == 0) {
                                                            gasPrice = "0";
                                                        }
                                                        // The price is parsed as a BigInteger and formatted
                                                        // by formatTokenAmount, then a space and the enum
                                                        // constant name GWEI are appended. So the text reads
                                                        // as the formatted number followed by " GWEI".
                                                        sb2.append(CurrencyFormatter.formatTokenAmount(new BigInteger(gasPrice)));
                                                        sb2.append(' ');
                                                        sb2.append(org.web3j.utils.Convert.Unit.GWEI.name());
                                                        str10 = sb2.toString();
                                                    }
                                                    textView8.setText(str10);
                                                    ActivityTransactionClaimDetailBinding transactionClaimDetailBinding22 = this$04.binding;
                                                    if (transactionClaimDetailBinding22 != null) {
                                                        // The trimmed hash is set unconditionally. An empty
                                                        // hash simply leaves the view empty rather than
                                                        // showing "--".
                                                        transactionClaimDetailBinding22.hashView.setText(wTransaction.getHashTrimmed());
                                                        ActivityTransactionClaimDetailBinding transactionClaimDetailBinding23 = this$04.binding;
                                                        if (transactionClaimDetailBinding23 != null) {
                                                            ConstraintLayout constraintLayout = transactionClaimDetailBinding23.fromToContainer;
                                                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clFromToContainer");
                                                            // The from/to container is shown last, after all
                                                            // rows are filled, and for every transaction type.
                                                            ViewUtils.show(constraintLayout);
                                                            return;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                // Rewards optimization fragment: diffs the missing-permission list into the
                // adapter and wires the continue button.
                ButaneFragment this$05 = (ButaneFragment) this.owner;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // A null list is ignored, so the adapter keeps its previous items and the button
                // is not wired.
                if (list != null) {
                    MissingPermissionAdapter missingPermissionAdapter = this$05.getAdapter();
                    if (missingPermissionAdapter != null) {
                        // ViewHelpers.update receives the adapter, its current items and the new
                        // list, so the adapter is updated from the old and new contents.
                        ViewHelpers.update(missingPermissionAdapter, missingPermissionAdapter.getItems(), list);
                        FragmentRewardsOptimizationBinding optimizationBinding = this$05.binding;
                        if (optimizationBinding != null) {
                            WallaceButton wallaceButton2 = optimizationBinding.wbContinue;
                            Intrinsics.checkNotNullExpressionValue(wallaceButton2, "binding.wbContinue");
                            // The continue click is re-attached on each non-null emission and
                            // opens the account selector action bound to this fragment.
                            ClickExtensionsKt.setOnClick(wallaceButton2, new ShowAccountSelectorAction(this$05));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The adapter is checked before the binding, so an unset adapter throws even
                    // when the binding is ready.
                    Intrinsics.throwUninitializedPropertyAccessException("mMissingPermissionAdapter");
                    throw null;
                }
                return;
            case 5:
                // Rewards heatmap: the observed Boolean toggles the disabled centring icon and,
                // when true, recentres the map.
                RewardsHeatmapActivity this$06 = (RewardsHeatmapActivity) this.owner;
                Boolean bool = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                ActivityRewardsHeatmapBinding stateViewBinding = this$06.binding;
                if (stateViewBinding != null) {
                    AppCompatImageView appCompatImageView2 = stateViewBinding.ivCenterMapDisabled;
                    Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "binding.ivCenterMapDisabled");
                    // XOR with true inverts the flag. True hides the disabled icon (GONE, 8) and
                    // false shows it (VISIBLE, 0). Unlike other branches there is no explicit
                    // not-null check, so a null value throws NullPointerException on unboxing.
                    appCompatImageView2.setVisibility(bool.booleanValue() ^ true ? 0 : 8);
                    if (bool.booleanValue()) {
                        // Centring uses the view model's latest location state, which may be null
                        // if no location has been emitted yet. That value is passed as-is to
                        // centerMapOnLocation.
                        this$06.centerMapOnLocation(this$06.getViewModel().getLocationState().getValue());
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                // Referral fragment: the continue button's style and label both follow the
                // observed enabled flag.
                RewardsReferralFragment this$07 = (RewardsReferralFragment) this.owner;
                Boolean bool2 = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                FragmentRewardsReferralBinding referralBinding = this$07.binding;
                if (referralBinding != null) {
                    WallaceButton wallaceButton3 = referralBinding.wbContinue;
                    Intrinsics.checkNotNullExpressionValue(bool2, "isEnabled");
                    // True gives the PRIMARY style and false gives SECONDARY. The label below
                    // switches on the same flag, so style and text stay in step.
                    wallaceButton3.setStyle(bool2.booleanValue() ? WallaceButton.ButtonStyle.PRIMARY : WallaceButton.ButtonStyle.SECONDARY);
                    FragmentRewardsReferralBinding referralBinding2 = this$07.binding;
                    if (referralBinding2 != null) {
                        WallaceButton wallaceButton4 = referralBinding2.wbContinue;
                        String str4;
                        // An enabled state reads as the generic continue label, and a disabled one
                        // as the referral no-code label.
                        if (bool2.booleanValue()) {
                            str4 = this$07.getString(R.string.commons_continue_label);
                        } else {
                            str4 = this$07.getString(R.string.rewards_onboarding_referral_noCodeButton);
                        }
                        Intrinsics.checkNotNullExpressionValue(str4, "getString(\n             \u2026ton\n                    )");
                        wallaceButton4.setText(str4);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 7:
                // Survey fragment: shows the observed question's title, placeholder and answers,
                // picking the adapter by the question's type string.
                RewardsSurveyFragment this$08 = (RewardsSurveyFragment) this.owner;
                Question question = (Question) value;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // Stays null when there is no question or the answer list has no layout manager; the survey content is hidden then
                Unit result;
                // The survey content is made visible before the type is checked. If a later step
                // leaves result null, the block after the branches hides it again.
                if (question != null) {
                    LoadingOverlayBinding2 loadingOverlayBinding = this$08.binding;
                    if (loadingOverlayBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout2 = loadingOverlayBinding.clSurveyContent;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.clSurveyContent");
                    constraintLayout2.setVisibility(0);
                    LoadingOverlayBinding2 loadingOverlayBinding2 = this$08.binding;
                    if (loadingOverlayBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    loadingOverlayBinding2.tvQuestionTitle.setText(question.getTitle());
                    LoadingOverlayBinding2 loadingOverlayBinding3 = this$08.binding;
                    if (loadingOverlayBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    loadingOverlayBinding3.tvQuestionDescription.setText(question.getPlaceholder());
                    String typeQuestion = question.getTypeQuestion();
                    // The type is compared with the exact strings "single_choice" and
                    // "multiple_choice". Any other type leaves the title and description shown,
                    // keeps the old adapter and answers, and still counts as success.
                    if (!Intrinsics.areEqual(typeQuestion, "single_choice")) {
                        if (Intrinsics.areEqual(typeQuestion, "multiple_choice")) {
                            LoadingOverlayBinding2 loadingOverlayBinding7 = this$08.binding;
                            if (loadingOverlayBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The layout manager's state is captured before the adapter is reset
                            // and restored right after. Without this, setAdapter would lose the
                            // list's layout state, such as its scroll position, on each new
                            // question.
                            RecyclerView.LayoutManager layoutManager3 = loadingOverlayBinding7.recyclerview.getLayoutManager();
                            Parcelable onSaveInstanceState2 = layoutManager3 != null ? layoutManager3.onSaveInstanceState() : null;
                            MultipleChoiceAdapter multipleChoiceAdapter = this$08.mMultipleChoiceAnswerAdapter;
                            if (multipleChoiceAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMultipleChoiceAnswerAdapter");
                                throw null;
                            }
                            List<Answer> multipleAnswers = question.getAnswers();
                            Intrinsics.checkNotNullParameter(multipleAnswers, "list");
                            // The answers go through ViewHelpers.update with the adapter's current
                            // items and the question's list. The list must be non-null, or the
                            // parameter check throws.
                            ViewHelpers.update(multipleChoiceAdapter, multipleChoiceAdapter.getItems(), multipleAnswers);
                            LoadingOverlayBinding2 loadingOverlayBinding8 = this$08.binding;
                            if (loadingOverlayBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recyclerView5 = loadingOverlayBinding8.recyclerview;
                            MultipleChoiceAdapter multipleChoiceAdapter2 = this$08.mMultipleChoiceAnswerAdapter;
                            if (multipleChoiceAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mMultipleChoiceAnswerAdapter");
                                throw null;
                            }
                            // The multiple-choice adapter is (re)attached on each update. This
                            // also replaces a single-choice adapter left from a previous question.
                            recyclerView5.setAdapter(multipleChoiceAdapter2);
                            LoadingOverlayBinding2 loadingOverlayBinding9 = this$08.binding;
                            if (loadingOverlayBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // If the RecyclerView has no layout manager, result stays null and the
                            // content is hidden below, even though the answers were already
                            // loaded.
                            RecyclerView.LayoutManager layoutManager4 = loadingOverlayBinding9.recyclerview.getLayoutManager();
                            if (layoutManager4 == null) {
                                result = null;
                            } else {
                                layoutManager4.onRestoreInstanceState(onSaveInstanceState2);
                                result = Unit.INSTANCE;
                            }
                        } else {
                            // Unknown question types mark success so the content stays visible.
                            result = Unit.INSTANCE;
                        }
                    } else {
                        LoadingOverlayBinding2 loadingOverlayBinding4 = this$08.binding;
                        if (loadingOverlayBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The single-choice path mirrors the multiple-choice one: save the layout
                        // state, update the answers, attach the adapter, restore the state.
                        RecyclerView.LayoutManager layoutManager = loadingOverlayBinding4.recyclerview.getLayoutManager();
                        Parcelable onSaveInstanceState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
                        SingleChoiceAdapter singleChoiceAdapter = this$08.mSingleChoiceAnswerAdapter;
                        if (singleChoiceAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceAnswerAdapter");
                            throw null;
                        }
                        List<Answer> singleAnswers = question.getAnswers();
                        Intrinsics.checkNotNullParameter(singleAnswers, "list");
                        ViewHelpers.update(singleChoiceAdapter, singleChoiceAdapter.getItems(), singleAnswers);
                        LoadingOverlayBinding2 loadingOverlayBinding5 = this$08.binding;
                        if (loadingOverlayBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView2 = loadingOverlayBinding5.recyclerview;
                        SingleChoiceAdapter singleChoiceAdapter2 = this$08.mSingleChoiceAnswerAdapter;
                        if (singleChoiceAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceAnswerAdapter");
                            throw null;
                        }
                        recyclerView2.setAdapter(singleChoiceAdapter2);
                        LoadingOverlayBinding2 loadingOverlayBinding6 = this$08.binding;
                        if (loadingOverlayBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager2 = loadingOverlayBinding6.recyclerview.getLayoutManager();
                        if (layoutManager2 != null) {
                            layoutManager2.onRestoreInstanceState(onSaveInstanceState);
                            result = Unit.INSTANCE;
                        } else {
                            result = null;
                        }
                    }
                } else {
                    result = null;
                }
                // Hides the survey content both for a null question and for a missing layout
                // manager, undoing the visibility set above.
                if (result == null) {
                    LoadingOverlayBinding2 loadingOverlayBinding10 = this$08.binding;
                    if (loadingOverlayBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout3 = loadingOverlayBinding10.clSurveyContent;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout3, "binding.clSurveyContent");
                    constraintLayout3.setVisibility(8);
                }
                return;
            case 8:
                // Send screen: the observed flag shows the loading overlay while true and removes
                // it (GONE) while false.
                SendActivity this$09 = (SendActivity) this.owner;
                Boolean bool3 = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                SendBinding sendBinding = this$09.binding;
                if (sendBinding != null) {
                    View view5 = sendBinding.loadingOverlay;
                    Intrinsics.checkNotNullExpressionValue(bool3, "it");
                    view5.setVisibility(bool3.booleanValue() ? 0 : 8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 9:
                // Swap screen: writes the remaining countdown into the confirm/approve button.
                SwapActivity this$010 = (SwapActivity) this.owner;
                Integer num = (Integer) value;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                Intrinsics.checkNotNullExpressionValue(num, "it");
                // Only positive counts update the label. At 0 or below the button keeps its last
                // text, so whatever clears the countdown must set the final label elsewhere. For
                // example, 3 puts "3" into the countdown format, while 0 changes nothing.
                if (num.intValue() > 0) {
                    SwapBinding swapBinding = this$010.binding;
                    if (swapBinding != null) {
                        WallaceButton wallaceButton5 = swapBinding.btnConfirmApprove;
                        String string2 = this$010.getString(R.string.claim_confirmation_countdown, String.valueOf(num));
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             \u2026                        )");
                        wallaceButton5.setText(string2);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 10:
                // Swap currency selector: non-null events are passed to handleIfNotHandled with a
                // CurrencySelectorEventHandler bound to the activity. Null events are ignored.
                SwapCurrencySelectorActivity this$011 = (SwapCurrencySelectorActivity) this.owner;
                SwapCurrencySelectorEvent swapCurrencySelectorEvent = (SwapCurrencySelectorEvent) value;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                if (swapCurrencySelectorEvent != null) {
                    FlagHandlingKt.handleIfNotHandled(swapCurrencySelectorEvent, new CurrencySelectorEventHandler(this$011));
                    return;
                }
                return;
            case 11:
                // Buy platform selector: shows the selected account's filter name on the chip, or
                // a placeholder when there is none.
                BuyPlatformSelectorActivity this$012 = (BuyPlatformSelectorActivity) this.owner;
                WAccount wAccount = (WAccount) value;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                BuyPlatformSelectorBinding buyPlatformSelectorBinding = this$012.binding;
                if (buyPlatformSelectorBinding != null) {
                    TextView textView9 = buyPlatformSelectorBinding.chipAccountSelected;
                    String filterAccountName;
                    // The placeholder is used both when no account is selected (null) and when the
                    // account returns a null filter name, so the chip never gets a null text.
                    if (wAccount == null || (filterAccountName = wAccount.getFilterAccountName(this$012)) == null) {
                        filterAccountName = this$012.getString(R.string.receive_currency_account_selector_placeholder);
                    }
                    textView9.setText(filterAccountName);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Name wallet screen: a true value puts the wallet-name error message on the input
                // field, and false sets an empty error.
                NameWalletActivity this$013 = (NameWalletActivity) this.owner;
                Boolean bool4 = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool4, "enabled");
                if (bool4.booleanValue()) {
                    ActivityNameWalletBinding formScreenBinding = this$013.binding;
                    if (formScreenBinding != null) {
                        formScreenBinding.wfWalletName.setError(this$013.getString(R.string.wallet_name_error_message));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityNameWalletBinding formScreenBinding2 = this$013.binding;
                    if (formScreenBinding2 != null) {
                        // Clearing passes an empty string rather than null, so
                        // WallaceInputField.setError receives text in both paths.
                        formScreenBinding2.wfWalletName.setError("");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
        }
    }

    /**
     * The arguments are the owner first, then the kind, which is the reverse of the field order.
     * Both fields are final, so an observer cannot be re-pointed at another screen after
     * construction.
     */
    public LiveDataObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
