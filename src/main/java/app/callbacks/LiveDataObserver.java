package app.callbacks;

import android.location.Location;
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

import adapters.AdapterUpdates;

import app.ui.binding.AddImportAccountPopupBinding;
import app.ui.binding.BuyPlatformSelectorBinding;
import app.ui.binding.FormScreenBinding;
import binding.LoadingOverlayBinding;
import app.ui.binding.ProgressScreenBinding;
import app.ui.binding.SendBinding;
import app.ui.binding.StateViewBinding;
import app.ui.binding.SwapBinding;
import app.ui.binding.TransactionClaimDetailBinding;
import app.ui.binding.WalletInputFormBinding;

import app.filter.ClaimDetailCopyClick;
import app.filter.ClaimDetailRetryClick;

import app.currency.selector.CurrencyHistoryViewModel;

import events.EventHandling;

import extensions.ViewExtensions;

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

/**
 * Observer shared by several screens; {@code kind} selects which screen's update runs for {@code owner}.
 */
public final class LiveDataObserver implements Observer {
    /**
     * Picks the case in onChanged. The owner and the emitted value must match the types that case
     * casts them to.
     */
    public final int kind;

    /**
     * Cast to the screen type chosen by kind on every emission, so it must stay that screen's
     * instance.
     */
    public final Object owner;

    /**
     * Each case casts the emitted value to its own type. A LiveData of another type reaching the
     * wrong kind throws a ClassCastException.
     */
    @Override
    public final void onChanged(Object value) {
        // The switch runs exactly one screen's update per emission. Values 0 to 11 each pick a
        // screen, and every other value falls through to the NameWalletActivity case. A kind
        // paired with an owner of another type fails with a ClassCastException at the first cast
        // of that case.
        switch (this.kind) {
            case 0:
                ManageAccountActivity this$0 = (ManageAccountActivity) this.owner;
                WalletId it = (WalletId) value;
                int i = ManageAccountActivity.DEFAULT_RESULT;
                x8.b_2.o(this$0, "this$0");
                ManageAccountViewModel viewModel = this$0.getViewModel();
                WWallet wallet = viewModel.walletLiveData.getValue();
                // The current wallet's id is boxed into a WalletId so it can be set against the
                // emitted id. It is null while no wallet is loaded. Only the first branch builds a
                // ManageAccountRefreshAction; the second only logs.
                if (!x8.b_2.i(wallet != null ? WalletId.box_impl(wallet.getId_gcjsJhw()) : null, it)) {
                    viewModel.logger.log("ManageAccountViewModel", "WalletId changed to " + it + ", refreshing");
                    b9.s4_2.w(viewModel, null, new ManageAccountRefreshAction(viewModel, null), 3);
                } else {
                    viewModel.logger.log("ManageAccountViewModel", "WalletId already at " + it + ", not refreshing");
                }
                return;
            case 1:
                CurrencyHistoryActivity this$02 = (CurrencyHistoryActivity) this.owner;
                CurrencyHistoryViewModel.TransactionEvent transactionEvent = (CurrencyHistoryViewModel.TransactionEvent) value;
                CurrencyHistoryActivity.Companion historyCompanion = CurrencyHistoryActivity.Companion;
                x8.b_2.o(this$02, "this$0");
                // A null event is ignored, so clearing the LiveData to null does not navigate.
                if (transactionEvent != null) {
                    EventHandling.handle(transactionEvent, new CurrencyHistoryNavigator(this$02));
                    return;
                }
                return;
            case 2:
                DebugLocationActivity this$03 = (DebugLocationActivity) this.owner;
                Boolean it2 = (Boolean) value;
                DebugLocationActivity.Companion debugCompanion = DebugLocationActivity.Companion;
                x8.b_2.o(this$03, "this$0");
                ProgressScreenBinding progressScreenBinding = this$03.binding;
                if (progressScreenBinding != null) {
                    View view = progressScreenBinding.loadingBar;
                    x8.b_2.n(view, "binding.pbLoading");
                    x8.b_2.n(it2, "it");
                    // 0 is View.VISIBLE and 8 is View.GONE. True shows the loading bar, and false
                    // removes it from layout.
                    view.setVisibility(it2.booleanValue() ? 0 : 8);
                    return;
                }
                // Reached only when binding is null, and the case ends in a throw rather than a
                // return.
                x8.b_2.H("binding");
                throw null;
            case 3:
                TransactionClaimDetailActivity this$04 = (TransactionClaimDetailActivity) this.owner;
                WTransaction wTransaction = (WTransaction) value;
                TransactionClaimDetailActivity.IntentCreator intentCreator = TransactionClaimDetailActivity.Factory;
                x8.b_2.o(this$04, "this$0");
                // On ERROR the confirm button becomes a retry button, and the explorer button,
                // transaction id row and separator are hidden. Nothing in this case sets them back
                // to visible, so a later non-error emission leaves them hidden.
                if (wTransaction.getStatus() == TransactionStatus.ERROR) {
                    TransactionClaimDetailBinding transactionClaimDetailBinding = this$04.binding;
                    if (transactionClaimDetailBinding != null) {
                        WallaceButton wallaceButton = transactionClaimDetailBinding.retryButton;
                        String string = this$04.getString(R.string.commons_try_again_label);
                        x8.b_2.n(string, "getString(R.string.commons_try_again_label)");
                        wallaceButton.setText(string);
                        TransactionClaimDetailBinding transactionClaimDetailBinding2 = this$04.binding;
                        if (transactionClaimDetailBinding2 != null) {
                            View view2 = transactionClaimDetailBinding2.viewExplorerButton;
                            x8.b_2.n(view2, "binding.viewExplorerButton");
                            view2.setVisibility(8);
                            TransactionClaimDetailBinding transactionClaimDetailBinding3 = this$04.binding;
                            if (transactionClaimDetailBinding3 != null) {
                                View view3 = transactionClaimDetailBinding3.transactionIdLayout;
                                x8.b_2.n(view3, "binding.llTransactionId");
                                view3.setVisibility(8);
                                TransactionClaimDetailBinding transactionClaimDetailBinding4 = this$04.binding;
                                if (transactionClaimDetailBinding4 != null) {
                                    View view4 = transactionClaimDetailBinding4.viewSeparator;
                                    x8.b_2.n(view4, "binding.viewSeparator");
                                    view4.setVisibility(8);
                                } else {
                                    x8.b_2.H("binding");
                                    throw null;
                                }
                            } else {
                                x8.b_2.H("binding");
                                throw null;
                            }
                        } else {
                            x8.b_2.H("binding");
                            throw null;
                        }
                    } else {
                        x8.b_2.H("binding");
                        throw null;
                    }
                }
                // Every step below reads binding again. If it is null at any step, that step ends
                // in a throw and the rest of the screen is not filled.
                TransactionClaimDetailBinding transactionClaimDetailBinding5 = this$04.binding;
                if (transactionClaimDetailBinding5 != null) {
                    TextView textView = transactionClaimDetailBinding5.statusView;
                    // One status mapping drives both the status text and its colour
                    int[] statusMapping = TransactionClaimDetailActivity.WhenMappings.$SwitchMap$com$geodb$wallace$data$model$TransactionStatus;
                    String statusText;
                    // Slot 1 gets the error label, slot 2 the pending label, and any other value
                    // the confirmed label. The colour below follows the same slots: orange soda,
                    // golden rod yellow, then summer blue.
                    int i4 = statusMapping[wTransaction.getStatus().ordinal()];
                    if (i4 != 1) {
                        if (i4 == 2) {
                            statusText = this$04.getString(R.string.transaction_pending_status);
                        } else {
                            statusText = this$04.getString(R.string.transaction_confirmed_status);
                        }
                    } else {
                        statusText = this$04.getString(R.string.transaction_error_status);
                    }
                    textView.setText(statusText);
                    TransactionClaimDetailBinding transactionClaimDetailBinding6 = this$04.binding;
                    if (transactionClaimDetailBinding6 != null) {
                        TextView textView2 = transactionClaimDetailBinding6.statusView;
                        Object obj3 = d0.a_2.a;
                        int color;
                        int i5 = statusMapping[wTransaction.getStatus().ordinal()];
                        if (i5 != 1) {
                            if (i5 == 2) {
                                color = d0.a_2.c_2.a(this$04, R.color.golden_rod_yellow);
                            } else {
                                color = d0.a_2.c_2.a(this$04, R.color.summer_blue);
                            }
                        } else {
                            color = d0.a_2.c_2.a(this$04, R.color.orange_soda_main);
                        }
                        textView2.setTextColor(color);
                        // The error text is shown only for ERROR status with an exception text
                        // that passes this check. In every other case errorView keeps whatever
                        // visibility it had.
                        if (wTransaction.getStatus() == TransactionStatus.ERROR && !hi.i_2.k0(wTransaction.getException())) {
                            TransactionClaimDetailBinding transactionClaimDetailBinding7 = this$04.binding;
                            if (transactionClaimDetailBinding7 != null) {
                                transactionClaimDetailBinding7.errorView.setVisibility(0);
                                TransactionClaimDetailBinding transactionClaimDetailBinding8 = this$04.binding;
                                if (transactionClaimDetailBinding8 != null) {
                                    transactionClaimDetailBinding8.errorView.setText(wTransaction.getException());
                                } else {
                                    x8.b_2.H("binding");
                                    throw null;
                                }
                            } else {
                                x8.b_2.H("binding");
                                throw null;
                            }
                        }
                        // Addresses and network are written only for CLAIM transactions. Other
                        // types leave these views as they were.
                        if (wTransaction.getTransactionType() == TransactionType.CLAIM) {
                            // An empty trimmed address shows "--" instead of a blank field. The
                            // same applies to the recipient address below.
                            if (wTransaction.getAddressTrimmedFrom().length() > 0) {
                                TransactionClaimDetailBinding transactionClaimDetailBinding9 = this$04.binding;
                                if (transactionClaimDetailBinding9 != null) {
                                    transactionClaimDetailBinding9.fromAddressView.setText(wTransaction.getAddressTrimmedFrom());
                                } else {
                                    x8.b_2.H("binding");
                                    throw null;
                                }
                            } else {
                                TransactionClaimDetailBinding transactionClaimDetailBinding10 = this$04.binding;
                                if (transactionClaimDetailBinding10 != null) {
                                    transactionClaimDetailBinding10.fromAddressView.setText("--");
                                } else {
                                    x8.b_2.H("binding");
                                    throw null;
                                }
                            }
                            if (wTransaction.getAddressTrimmedTo().length() > 0) {
                                TransactionClaimDetailBinding transactionClaimDetailBinding11 = this$04.binding;
                                if (transactionClaimDetailBinding11 != null) {
                                    transactionClaimDetailBinding11.toAddressView.setText(wTransaction.getAddressTrimmedTo());
                                } else {
                                    x8.b_2.H("binding");
                                    throw null;
                                }
                            } else {
                                TransactionClaimDetailBinding transactionClaimDetailBinding12 = this$04.binding;
                                if (transactionClaimDetailBinding12 != null) {
                                    transactionClaimDetailBinding12.toAddressView.setText("--");
                                } else {
                                    x8.b_2.H("binding");
                                    throw null;
                                }
                            }
                            TransactionClaimDetailBinding transactionClaimDetailBinding13 = this$04.binding;
                            if (transactionClaimDetailBinding13 != null) {
                                transactionClaimDetailBinding13.networkView.setText(wTransaction.getNetwork());
                                TransactionClaimDetailBinding transactionClaimDetailBinding14 = this$04.binding;
                                if (transactionClaimDetailBinding14 != null) {
                                    // Both network views show the same value.
                                    transactionClaimDetailBinding14.secondaryNetworkView.setText(wTransaction.getNetwork());
                                } else {
                                    x8.b_2.H("binding");
                                    throw null;
                                }
                            } else {
                                x8.b_2.H("binding");
                                throw null;
                            }
                        }
                        TransactionClaimDetailBinding transactionClaimDetailBinding15 = this$04.binding;
                        if (transactionClaimDetailBinding15 != null) {
                            LinearLayoutCompat linearLayoutCompat = transactionClaimDetailBinding15.transactionIdLayout;
                            x8.b_2.n(linearLayoutCompat, "binding.llTransactionId");
                            // Both click handlers are attached again on every emission. The
                            // transaction id row gets ClaimDetailRetryClick and the explorer
                            // button gets ClaimDetailCopyClick.
                            ViewExtensions.onClick(linearLayoutCompat, new ClaimDetailRetryClick(this$04));
                            TransactionClaimDetailBinding transactionClaimDetailBinding16 = this$04.binding;
                            if (transactionClaimDetailBinding16 != null) {
                                TextView textView3 = transactionClaimDetailBinding16.viewExplorerButton;
                                x8.b_2.n(textView3, "binding.viewExplorerButton");
                                ViewExtensions.onClick(textView3, new ClaimDetailCopyClick(this$04));
                                TransactionClaimDetailBinding transactionClaimDetailBinding17 = this$04.binding;
                                if (transactionClaimDetailBinding17 != null) {
                                    TextView textView4 = transactionClaimDetailBinding17.nonceView;
                                    String str5;
                                    // A negative nonce means none is known and shows "--". Zero
                                    // and above are printed as plain numbers, so 0 shows "0".
                                    if (wTransaction.getNonce() < 0) {
                                        str5 = "--";
                                    } else {
                                        str5 = String.valueOf(wTransaction.getNonce());
                                    }
                                    textView4.setText(str5);
                                    TransactionClaimDetailBinding transactionClaimDetailBinding18 = this$04.binding;
                                    if (transactionClaimDetailBinding18 != null) {
                                        TextView textView5 = transactionClaimDetailBinding18.amountView;
                                        String str6;
                                        // An empty amount shows "--". Any other amount must be a
                                        // base-10 integer string, because BigInteger throws
                                        // NumberFormatException otherwise.
                                        if (wTransaction.getAmount().length() == 0) {
                                            str6 = "--";
                                        } else {
                                            BigInteger value2 = new BigInteger(wTransaction.getAmount());
                                            // A WCurrency is built only to carry the transaction's
                                            // symbol and decimal count into formatAmount. The
                                            // other arguments are left at null, false and the
                                            // given mask.
                                            WCurrency wCurrency = new WCurrency(null, wTransaction.getSymbol(), null, wTransaction.getDecimalNumber(), false, null, null, null, 245, null);
                                            str6 = CurrencyFormatter.formatAmount(value2, wCurrency, true, 6);
                                        }
                                        textView5.setText(str6);
                                        TransactionClaimDetailBinding transactionClaimDetailBinding19 = this$04.binding;
                                        if (transactionClaimDetailBinding19 != null) {
                                            TextView textView6 = transactionClaimDetailBinding19.gasLimitView;
                                            String str8;
                                            // Gas limit and spent gas are shown as given, inside
                                            // the gas units format string. An empty value shows
                                            // "--".
                                            if (wTransaction.getGasLimit().length() == 0) {
                                                str8 = "--";
                                            } else {
                                                str8 = this$04.getString(R.string.transaction_popup_gas_units_format, wTransaction.getGasLimit());
                                            }
                                            textView6.setText(str8);
                                            TransactionClaimDetailBinding transactionClaimDetailBinding20 = this$04.binding;
                                            if (transactionClaimDetailBinding20 != null) {
                                                TextView textView7 = transactionClaimDetailBinding20.spentGasView;
                                                String str9;
                                                if (wTransaction.getSpentGas().length() == 0) {
                                                    str9 = "--";
                                                } else {
                                                    str9 = this$04.getString(R.string.transaction_popup_gas_units_format, wTransaction.getSpentGas());
                                                }
                                                textView7.setText(str9);
                                                TransactionClaimDetailBinding transactionClaimDetailBinding21 = this$04.binding;
                                                if (transactionClaimDetailBinding21 != null) {
                                                    TextView textView8 = transactionClaimDetailBinding21.gasPriceView;
                                                    String str10;
                                                    if (wTransaction.getGasPrice().length() == 0) {
                                                        str10 = "--";
                                                    } else {
                                                        StringBuilder sb2 = new StringBuilder();
                                                        String gasPrice = wTransaction.getGasPrice();
                                                        if (gasPrice.length() == 0) {
                                                            gasPrice = "0";
                                                        }
                                                        // The raw gas price must be a base-10 integer
                                                        // string. The shown text is the formatted amount, a
                                                        // space, then "GWEI", the name of that enum
                                                        // constant.
                                                        sb2.append(CurrencyFormatter.formatTokenAmount(new BigInteger(gasPrice)));
                                                        sb2.append(' ');
                                                        sb2.append(org.web3j.utils.Convert.Unit.GWEI.name());
                                                        str10 = sb2.toString();
                                                    }
                                                    textView8.setText(str10);
                                                    TransactionClaimDetailBinding transactionClaimDetailBinding22 = this$04.binding;
                                                    if (transactionClaimDetailBinding22 != null) {
                                                        transactionClaimDetailBinding22.hashView.setText(wTransaction.getHashTrimmed());
                                                        TransactionClaimDetailBinding transactionClaimDetailBinding23 = this$04.binding;
                                                        if (transactionClaimDetailBinding23 != null) {
                                                            ConstraintLayout constraintLayout = transactionClaimDetailBinding23.fromToContainer;
                                                            x8.b_2.n(constraintLayout, "binding.clFromToContainer");
                                                            // The from/to container is shown last, and only
                                                            // after every field above was written without a
                                                            // throw.
                                                            ViewExtensions.show(constraintLayout);
                                                            return;
                                                        }
                                                        x8.b_2.H("binding");
                                                        throw null;
                                                    }
                                                    x8.b_2.H("binding");
                                                    throw null;
                                                }
                                                x8.b_2.H("binding");
                                                throw null;
                                            }
                                            x8.b_2.H("binding");
                                            throw null;
                                        }
                                        x8.b_2.H("binding");
                                        throw null;
                                    }
                                    x8.b_2.H("binding");
                                    throw null;
                                }
                                x8.b_2.H("binding");
                                throw null;
                            }
                            x8.b_2.H("binding");
                            throw null;
                        }
                        x8.b_2.H("binding");
                        throw null;
                    }
                    x8.b_2.H("binding");
                    throw null;
                }
                x8.b_2.H("binding");
                throw null;
            case 4:
                ButaneFragment this$05 = (ButaneFragment) this.owner;
                List list = (List) value;
                int i6 = ButaneFragment.REQUEST_CODE;
                x8.b_2.o(this$05, "this$0");
                // A null list is ignored, so the adapter keeps its old items and the continue
                // button is not rebound.
                if (list != null) {
                    MissingPermissionAdapter missingPermissionAdapter = this$05.adapter;
                    if (missingPermissionAdapter != null) {
                        // Replaces the adapter's current items with the new list rather than
                        // appending to them.
                        AdapterUpdates.replaceItems(missingPermissionAdapter, missingPermissionAdapter.items, list);
                        AddImportAccountPopupBinding addImportAccountPopupBinding = this$05.binding;
                        if (addImportAccountPopupBinding != null) {
                            WallaceButton wallaceButton2 = addImportAccountPopupBinding.continueButton;
                            x8.b_2.n(wallaceButton2, "binding.wbContinue");
                            // The continue click is rebound after every non-null list, not only
                            // once.
                            ViewExtensions.onClick(wallaceButton2, new ShowAccountSelectorAction(this$05));
                            return;
                        }
                        x8.b_2.H("binding");
                        throw null;
                    }
                    // Reached when the adapter is not set yet. The case throws, so the list must
                    // not be emitted before the adapter exists.
                    x8.b_2.H("mMissingPermissionAdapter");
                    throw null;
                }
                return;
            case 5:
                RewardsHeatmapActivity this$06 = (RewardsHeatmapActivity) this.owner;
                Boolean bool = (Boolean) value;
                RewardsHeatmapActivity.Companion heatmapCompanion = RewardsHeatmapActivity.Companion;
                x8.b_2.o(this$06, "this$0");
                StateViewBinding stateViewBinding = this$06.binding;
                if (stateViewBinding != null) {
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) stateViewBinding.iconEnd;
                    x8.b_2.n(appCompatImageView2, "binding.ivCenterMapDisabled");
                    // The disabled icon is the inverse of the value: true gives 8 (GONE), false
                    // gives 0 (VISIBLE).
                    appCompatImageView2.setVisibility(bool.booleanValue() ^ true ? 0 : 8);
                    if (bool.booleanValue()) {
                        // Centres on the last location value. LiveData.getValue is null if no
                        // location was posted yet.
                        this$06.centerMapOnLocation((Location) this$06.getViewModel().locationLiveData.getValue());
                        return;
                    }
                    return;
                }
                x8.b_2.H("binding");
                throw null;
            case 6:
                RewardsReferralFragment this$07 = (RewardsReferralFragment) this.owner;
                Boolean bool2 = (Boolean) value;
                RewardsReferralFragment.ReferralCompanion referralCompanion = RewardsReferralFragment.Companion;
                x8.b_2.o(this$07, "this$0");
                WalletInputFormBinding walletInputFormBinding = this$07.binding;
                if (walletInputFormBinding != null) {
                    WallaceButton wallaceButton3 = walletInputFormBinding.actionButton;
                    x8.b_2.n(bool2, "isEnabled");
                    // True gives the PRIMARY style with the continue label. False gives SECONDARY
                    // with the no-code label, so the button stays usable in both states.
                    wallaceButton3.setStyle(bool2.booleanValue() ? WallaceButton.ButtonStyle.PRIMARY : WallaceButton.ButtonStyle.SECONDARY);
                    WalletInputFormBinding walletInputFormBinding2 = this$07.binding;
                    if (walletInputFormBinding2 != null) {
                        WallaceButton wallaceButton4 = walletInputFormBinding2.actionButton;
                        String str4;
                        if (bool2.booleanValue()) {
                            str4 = this$07.getString(R.string.commons_continue_label);
                        } else {
                            str4 = this$07.getString(R.string.rewards_onboarding_referral_noCodeButton);
                        }
                        x8.b_2.n(str4, "getString(\n             \u2026ton\n                    )");
                        wallaceButton4.setText(str4);
                        return;
                    }
                    x8.b_2.H("binding");
                    throw null;
                }
                x8.b_2.H("binding");
                throw null;
            case 7:
                RewardsSurveyFragment this$08 = (RewardsSurveyFragment) this.owner;
                Question question = (Question) value;
                RewardsSurveyFragment.Companion companion = RewardsSurveyFragment.Companion;
                x8.b_2.o(this$08, "this$0");
                // Stays null when there is no question or the answer list has no layout manager; the survey content is hidden then
                qh.h_2 result;
                if (question != null) {
                    LoadingOverlayBinding loadingOverlayBinding = this$08.binding;
                    if (loadingOverlayBinding == null) {
                        x8.b_2.H("binding");
                        throw null;
                    }
                    // The content is made visible and title and placeholder are set before the
                    // type is checked. It can still be hidden again at the end.
                    ConstraintLayout constraintLayout2 = loadingOverlayBinding.surveyContent;
                    x8.b_2.n(constraintLayout2, "binding.clSurveyContent");
                    constraintLayout2.setVisibility(0);
                    LoadingOverlayBinding loadingOverlayBinding2 = this$08.binding;
                    if (loadingOverlayBinding2 == null) {
                        x8.b_2.H("binding");
                        throw null;
                    }
                    loadingOverlayBinding2.titleView.setText(question.getTitle());
                    LoadingOverlayBinding loadingOverlayBinding3 = this$08.binding;
                    if (loadingOverlayBinding3 == null) {
                        x8.b_2.H("binding");
                        throw null;
                    }
                    loadingOverlayBinding3.placeholderView.setText(question.getPlaceholder());
                    String typeQuestion = question.getTypeQuestion();
                    // Only "single_choice" and "multiple_choice" fill the answer list. Any other
                    // type keeps the content visible with the previous adapter and answers.
                    if (!x8.b_2.i(typeQuestion, "single_choice")) {
                        if (x8.b_2.i(typeQuestion, "multiple_choice")) {
                            LoadingOverlayBinding loadingOverlayBinding7 = this$08.binding;
                            if (loadingOverlayBinding7 == null) {
                                x8.b_2.H("binding");
                                throw null;
                            }
                            // The scroll state is saved before the items and adapter change and
                            // restored after. This carries the user's position over to the new
                            // answers.
                            RecyclerView.LayoutManager layoutManager3 = loadingOverlayBinding7.answersRecyclerView.getLayoutManager();
                            Parcelable onSaveInstanceState2 = layoutManager3 != null ? layoutManager3.onSaveInstanceState() : null;
                            MultipleChoiceAdapter multipleChoiceAdapter = this$08.multipleChoiceAnswerAdapter;
                            if (multipleChoiceAdapter == null) {
                                x8.b_2.H("mMultipleChoiceAnswerAdapter");
                                throw null;
                            }
                            List<Answer> multipleAnswers = question.getAnswers();
                            x8.b_2.o(multipleAnswers, "list");
                            // The answers replace the adapter's current items before the adapter
                            // is set on the list.
                            AdapterUpdates.replaceItems(multipleChoiceAdapter, multipleChoiceAdapter.items, multipleAnswers);
                            LoadingOverlayBinding loadingOverlayBinding8 = this$08.binding;
                            if (loadingOverlayBinding8 == null) {
                                x8.b_2.H("binding");
                                throw null;
                            }
                            RecyclerView recyclerView5 = loadingOverlayBinding8.answersRecyclerView;
                            MultipleChoiceAdapter multipleChoiceAdapter2 = this$08.multipleChoiceAnswerAdapter;
                            if (multipleChoiceAdapter2 == null) {
                                x8.b_2.H("mMultipleChoiceAnswerAdapter");
                                throw null;
                            }
                            recyclerView5.setAdapter(multipleChoiceAdapter2);
                            LoadingOverlayBinding loadingOverlayBinding9 = this$08.binding;
                            if (loadingOverlayBinding9 == null) {
                                x8.b_2.H("binding");
                                throw null;
                            }
                            RecyclerView.LayoutManager layoutManager4 = loadingOverlayBinding9.answersRecyclerView.getLayoutManager();
                            if (layoutManager4 == null) {
                                result = null;
                            } else {
                                layoutManager4.onRestoreInstanceState(onSaveInstanceState2);
                                result = qh.h_2.a;
                            }
                        } else {
                            // An unknown question type still counts as handled, so the content is
                            // not hidden.
                            result = qh.h_2.a;
                        }
                    } else {
                        LoadingOverlayBinding loadingOverlayBinding4 = this$08.binding;
                        if (loadingOverlayBinding4 == null) {
                            x8.b_2.H("binding");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager = loadingOverlayBinding4.answersRecyclerView.getLayoutManager();
                        // Same order as the multiple-choice branch: save the state, replace the
                        // items, set the adapter, then restore the state.
                        Parcelable onSaveInstanceState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
                        SingleChoiceAdapter singleChoiceAdapter = this$08.singleChoiceAnswerAdapter;
                        if (singleChoiceAdapter == null) {
                            x8.b_2.H("mSingleChoiceAnswerAdapter");
                            throw null;
                        }
                        List<Answer> singleAnswers = question.getAnswers();
                        x8.b_2.o(singleAnswers, "list");
                        AdapterUpdates.replaceItems(singleChoiceAdapter, singleChoiceAdapter.items, singleAnswers);
                        LoadingOverlayBinding loadingOverlayBinding5 = this$08.binding;
                        if (loadingOverlayBinding5 == null) {
                            x8.b_2.H("binding");
                            throw null;
                        }
                        RecyclerView recyclerView2 = loadingOverlayBinding5.answersRecyclerView;
                        SingleChoiceAdapter singleChoiceAdapter2 = this$08.singleChoiceAnswerAdapter;
                        if (singleChoiceAdapter2 == null) {
                            x8.b_2.H("mSingleChoiceAnswerAdapter");
                            throw null;
                        }
                        recyclerView2.setAdapter(singleChoiceAdapter2);
                        LoadingOverlayBinding loadingOverlayBinding6 = this$08.binding;
                        if (loadingOverlayBinding6 == null) {
                            x8.b_2.H("binding");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager2 = loadingOverlayBinding6.answersRecyclerView.getLayoutManager();
                        if (layoutManager2 != null) {
                            layoutManager2.onRestoreInstanceState(onSaveInstanceState);
                            result = qh.h_2.a;
                        } else {
                            result = null;
                        }
                    }
                } else {
                    result = null;
                }
                // Null covers both a null question and a list with no layout manager. In the
                // second case the title was already set, but the whole block is hidden.
                if (result == null) {
                    LoadingOverlayBinding loadingOverlayBinding10 = this$08.binding;
                    if (loadingOverlayBinding10 == null) {
                        x8.b_2.H("binding");
                        throw null;
                    }
                    ConstraintLayout constraintLayout3 = loadingOverlayBinding10.surveyContent;
                    x8.b_2.n(constraintLayout3, "binding.clSurveyContent");
                    constraintLayout3.setVisibility(8);
                }
                return;
            case 8:
                SendActivity this$09 = (SendActivity) this.owner;
                Boolean bool3 = (Boolean) value;
                SendActivity.Companion companion2 = SendActivity.companion;
                x8.b_2.o(this$09, "this$0");
                SendBinding sendBinding = this$09.binding;
                if (sendBinding != null) {
                    View view5 = sendBinding.loadingOverlay;
                    x8.b_2.n(bool3, "it");
                    // True shows the loading overlay over the send form, and false removes it with
                    // GONE.
                    view5.setVisibility(bool3.booleanValue() ? 0 : 8);
                    return;
                }
                x8.b_2.H("binding");
                throw null;
            case 9:
                SwapActivity this$010 = (SwapActivity) this.owner;
                Integer num = (Integer) value;
                SwapActivity.Companion companion3 = SwapActivity.companion;
                x8.b_2.o(this$010, "this$0");
                x8.b_2.n(num, "it");
                // Only counts above zero rewrite the button. For example, 3 sets the countdown
                // string with "3". Zero or below leaves the last text in place.
                if (num.intValue() > 0) {
                    SwapBinding swapBinding = this$010.binding;
                    if (swapBinding != null) {
                        WallaceButton wallaceButton5 = swapBinding.confirmButton;
                        String string2 = this$010.getString(R.string.claim_confirmation_countdown, String.valueOf(num));
                        x8.b_2.n(string2, "getString(\n             \u2026                        )");
                        wallaceButton5.setText(string2);
                        return;
                    }
                    x8.b_2.H("binding");
                    throw null;
                }
                return;
            case 10:
                SwapCurrencySelectorActivity this$011 = (SwapCurrencySelectorActivity) this.owner;
                SwapCurrencySelectorEvent swapCurrencySelectorEvent = (SwapCurrencySelectorEvent) value;
                SwapCurrencySelectorActivity.Companion selectorCompanion = SwapCurrencySelectorActivity.Companion;
                x8.b_2.o(this$011, "this$0");
                // A null event is ignored, like the currency history case.
                if (swapCurrencySelectorEvent != null) {
                    EventHandling.handle(swapCurrencySelectorEvent, new CurrencySelectorEventHandler(this$011));
                    return;
                }
                return;
            case 11:
                BuyPlatformSelectorActivity this$012 = (BuyPlatformSelectorActivity) this.owner;
                WAccount wAccount = (WAccount) value;
                BuyPlatformSelectorActivity.Companion companion4 = BuyPlatformSelectorActivity.companion;
                x8.b_2.o(this$012, "this$0");
                BuyPlatformSelectorBinding buyPlatformSelectorBinding = this$012.binding;
                if (buyPlatformSelectorBinding != null) {
                    TextView textView9 = buyPlatformSelectorBinding.accountNameView;
                    String filterAccountName;
                    // The placeholder is used both when no account is selected and when the
                    // account yields no filter name.
                    if (wAccount == null || (filterAccountName = wAccount.getFilterAccountName(this$012)) == null) {
                        filterAccountName = this$012.getString(R.string.receive_currency_account_selector_placeholder);
                    }
                    textView9.setText(filterAccountName);
                    return;
                }
                x8.b_2.H("binding");
                throw null;
            default:
                NameWalletActivity this$013 = (NameWalletActivity) this.owner;
                Boolean bool4 = (Boolean) value;
                int i9 = NameWalletActivity.REQUEST_CODE;
                x8.b_2.o(this$013, "this$0");
                x8.b_2.n(bool4, "enabled");
                // True sets the wallet name error message on the field. False clears it by setting
                // an empty error text.
                if (bool4.booleanValue()) {
                    FormScreenBinding formScreenBinding = this$013.binding;
                    if (formScreenBinding != null) {
                        ((WallaceInputField) formScreenBinding.passwordContainer).setError(this$013.getString(R.string.wallet_name_error_message));
                        return;
                    } else {
                        x8.b_2.H("binding");
                        throw null;
                    }
                } else {
                    FormScreenBinding formScreenBinding2 = this$013.binding;
                    if (formScreenBinding2 != null) {
                        ((WallaceInputField) formScreenBinding2.passwordContainer).setError("");
                        return;
                    } else {
                        x8.b_2.H("binding");
                        throw null;
                    }
                }
        }
    }

    /**
     * The arguments arrive as (owner, kind), but the fields are assigned kind first. Callers must
     * pass the owner object before the int.
     */
    public LiveDataObserver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
