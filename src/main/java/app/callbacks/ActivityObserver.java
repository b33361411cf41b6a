/*
 * Routes each LiveData value to one screen's UI update, picking the branch from the caseId fixed
 * at construction. Each branch casts both the stored target and the incoming value to the types it
 * expects. Cases 0 to 12 each serve one activity or fragment, and every other caseId, negatives
 * included, goes to the rename-wallet branch. Each branch reads the target's binding or adapter,
 * throws UninitializedPropertyAccessException when a binding is still null, and then writes text,
 * visibility, alpha, errors or list contents. The observer keeps no state between calls beyond its
 * two final fields, so each update is handled on its own.
 */
package app.callbacks;

import databinding.ActivityRenameWalletBinding;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.AmountFormedAction;
import com.zalnera.wallace.data.model.FiatCurrency;
import com.zalnera.wallace.data.model.WGlobalCurrency;
import com.zalnera.wallace.data.model.WNetwork;
import com.zalnera.wallace.data.model.WWallet;
import com.zalnera.wallace.data.model.presentation.MethodName;
import com.zalnera.wallace.data.model.response.GlobalCurrencyConfigResponse;
import com.zalnera.wallace.data.repositories.PagedRepository;
import com.zalnera.wallace.presentation.account.NameAccountActivity;
import com.zalnera.wallace.presentation.main.FilterActivity;
import com.zalnera.wallace.presentation.main.RewardsFragment;
import com.zalnera.wallace.presentation.main.WalletFragment;
import com.zalnera.wallace.presentation.onboard.OnboardActivity;
import com.zalnera.wallace.presentation.pin.CreatePinActivity;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;
import com.zalnera.wallace.presentation.rewards.RewardsLogsActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyQuantitySelectorActivity;
import com.zalnera.wallace.presentation.wallet.load.ValidateMnemonicActivity;
import com.zalnera.wallace.presentation.wallet.manage.RenameWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField;
import com.zalnera.wallace.presentation.widget.WallaceInputField;

import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.adapters.NetworkFilterAdapter;
import app.dispatch.SendViewModel;
import app.logging.CurrencyFormatter;
import app.ui.binding.ActivitySelectCurrencyBinding;
import com.zalnera.wallace.databinding.ActivityBuyQuantitySelectorBinding;
import databinding.NameAccountBinding;
import databinding.ActivityRewardsClaimBinding;
import app.ui.binding.SendBinding;
import app.ui.binding.SwapBinding;
import com.zalnera.wallace.databinding.ActivityValidateMnemonicBinding;
import currencyselect.SelectAccountEventHandler;
import currencyselect.SelectEvent;
import onboarding.OnboardEvent;
import rewards.ui.ShareReferralAdapter;
import rewards.ui.RewardsLocationAdapter;
import rewards.viewmodel.RewardsClaimViewModel;
import core.base.FlagHandlingKt;
import com.zalnera.wallace.databinding.FragmentWalletBinding;

/**
 * Shared LiveData observer; {@code caseId} selects which screen's update runs on {@code target}.
 */
public final class ActivityObserver implements Observer {
    /**
     * Selects the branch in onChanged. It must match the runtime class of target, because a
     * mismatch shows up as ClassCastException on the first update, not at construction.
     */
    public final int caseId;
    /**
     * The screen the chosen branch writes to. checkNotNullParameter in every branch throws
     * NullPointerException on the first update if it is null.
     */
    public final Object target;

    /**
     * Stores both values without checking them, so a bad pairing is only detected in onChanged.
     * Arguments come target first, then caseId, the reverse of the field order.
     */
    public ActivityObserver(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * The value's type depends on caseId: MethodName for 0, WNetwork for 1, Boolean for 2, 10 and
     * 12, String for 3 and 9, WWallet for the default. Every branch returns or throws before the
     * next case label, so no case falls through into another.
     */
    @Override
    public final void onChanged(Object obj) {
        int selectedCase = this.caseId;
        // Defaults used by single branches: defaultFlag goes to setFieldText in the rename branch,
        // and currencySymbol and buttonText build the buy-button label in case 8. mappedOrdinal
        // stays -1 unless a non-null enum value is mapped. Only one branch runs per call, so none
        // of these carry a value from one case to another.
        boolean defaultFlag = true;
        String currencySymbol = null;
        String buttonText = "";
        int mappedOrdinal = -1;
        switch (selectedCase) {
            case 0:
                // Name-account screen: sets the title from the MethodName value, using the create
                // or the import string.
                NameAccountActivity nameAccountActivity = (NameAccountActivity) this.target;
                MethodName methodName = (MethodName) obj;
                Intrinsics.checkNotNullParameter(nameAccountActivity, "this$0");
                if (methodName != null) {
                    // CREATE maps to 1 and IMPORT to 2. A null MethodName leaves mappedOrdinal at
                    // -1, which falls through to NoWhenBranchMatchedException below.
                    mappedOrdinal = methodName.ordinal() + 1;
                }
                // A mapped value of 1 skips this block and reaches the create title below. A value
                // of 2 sets the import title and returns.
                if (mappedOrdinal != 1) {
                    if (mappedOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    NameAccountBinding importBinding = nameAccountActivity.binding;
                    // The binding is re-read and null-checked before each use.
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached. The same pattern repeats in every branch below.
                    if (importBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    importBinding.tvTitle.setText(nameAccountActivity.getString(R.string.name_import_account_title_screen));
                    return;
                }
                NameAccountBinding createBinding = nameAccountActivity.binding;
                if (createBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                createBinding.tvTitle.setText(nameAccountActivity.getString(R.string.name_create_account_title_screen));
                return;
            case 1:
                // Filter screen: stores the chosen network on the adapter so its rows can be drawn
                // against the new selection.
                FilterActivity filterActivity = (FilterActivity) this.target;
                WNetwork wNetwork = (WNetwork) obj;
                Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                NetworkFilterAdapter networkFilterAdapter = filterActivity.networksAdapter;
                if (networkFilterAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mNetworksAdapter");
                    throw null;
                }
                networkFilterAdapter.selectedNetwork = wNetwork;
                // Rebinds every row from 0 to items.size(), so both the old and the new selected
                // rows redraw. With an empty list the count is 0 and nothing rebinds.
                networkFilterAdapter.notifyItemRangeChanged(0, networkFilterAdapter.items.size());
                return;
            case 2:
                // Rewards screen: a null Boolean fails checkNotNullExpressionValue with
                // NullPointerException before the adapter is touched.
                RewardsFragment rewardsFragment = (RewardsFragment) this.target;
                Boolean hasMore = (Boolean) obj;
                Intrinsics.checkNotNullParameter(rewardsFragment, "this$0");
                ShareReferralAdapter loadMoreAdapter = rewardsFragment.loadMoreController;
                Intrinsics.checkNotNullExpressionValue(hasMore, "it");
                boolean booleanValue = hasMore.booleanValue();
                loadMoreAdapter.isEnabled = booleanValue;
                // true submits a one-item list holding Unit.INSTANCE, so the adapter shows a
                // single load-more row. false submits the empty list and removes that row, and
                // isEnabled follows the same flag.
                loadMoreAdapter.submitList(booleanValue ? CollectionsKt.listOf(Unit.INSTANCE) : EmptyList.INSTANCE);
                return;
            case 3:
                // Wallet screen: the name is shown through the name_wallet_format string resource,
                // with walletName as its only format argument.
                WalletFragment walletFragment = (WalletFragment) this.target;
                String walletName = (String) obj;
                Intrinsics.checkNotNullParameter(walletFragment, "this$0");
                FragmentWalletBinding walletBinding = walletFragment.binding;
                // A null binding throws here instead of silently skipping the update.
                if (walletBinding != null) {
                    walletBinding.tvWalletName.setText(walletFragment.getString(R.string.name_wallet_format, walletName));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                // Onboarding: null events and events already marked handled are ignored. Because
                // LiveData re-delivers its latest value to a newly attached observer, this check
                // stops CreatePinActivity from starting a second time.
                OnboardActivity onboardActivity = (OnboardActivity) this.target;
                OnboardEvent onboardEvent = (OnboardEvent) obj;
                Intrinsics.checkNotNullParameter(onboardActivity, "this$0");
                if (onboardEvent != null && !onboardEvent.handled) {
                    if (onboardEvent instanceof OnboardEvent.OpenCreatePin) {
                        onboardActivity.startActivity(new Intent(onboardActivity, CreatePinActivity.class));
                    }
                    // Set even when the event is not OpenCreatePin, so every event kind is
                    // consumed on its first delivery.
                    onboardEvent.handled = Boolean.TRUE;
                    return;
                }
                return;
            case 5:
                // Currency/network selection: null events are skipped. Otherwise handling goes to
                // FlagHandlingKt.handleIfNotHandled, with a new SelectAccountEventHandler wrapping
                // the activity.
                SelectCurrencyNetworkAccountActivity selectCurrencyNetworkAccountActivity = (SelectCurrencyNetworkAccountActivity) this.target;
                SelectEvent selectEvent = (SelectEvent) obj;
                Intrinsics.checkNotNullParameter(selectCurrencyNetworkAccountActivity, "this$0");
                if (selectEvent != null) {
                    FlagHandlingKt.handleIfNotHandled(selectEvent, new SelectAccountEventHandler(selectCurrencyNetworkAccountActivity));
                    return;
                }
                return;
            case 6:
                RewardsClaimActivity rewardsClaimActivity = (RewardsClaimActivity) this.target;
                RewardsClaimViewModel.FeeCheckResult feeCheckResult = (RewardsClaimViewModel.FeeCheckResult) obj;
                Intrinsics.checkNotNullParameter(rewardsClaimActivity, "this$0");
                if (feeCheckResult != null) {
                    // UNDERFLOW maps to 2, OVERFLOW to 3, and any other non-null result to 1,
                    // while null keeps -1. For example, OVERFLOW gives 3: it passes the != 1 test,
                    // fails == 2 and != 3, and reaches the overpriced branch.
                    mappedOrdinal = feeCheckResult == RewardsClaimViewModel.FeeCheckResult.UNDERFLOW ? 2
                            : feeCheckResult == RewardsClaimViewModel.FeeCheckResult.OVERFLOW ? 3 : 1;
                }
                // Every value except 1 is handled inside this block. A -1 from a null result
                // matches neither 2 nor 3 and returns without changing the view.
                if (mappedOrdinal != 1) {
                    if (mappedOrdinal == 2) {
                        ActivityRewardsClaimBinding underpricedBinding = rewardsClaimActivity.binding;
                        if (underpricedBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View errorView = underpricedBinding.tvErrorMessage;
                        Intrinsics.checkNotNullExpressionValue(errorView, "binding.tvErrorMessage");
                        // The error view is made visible first and its text is set afterwards.
                        // Each step re-reads and null-checks the binding.
                        errorView.setVisibility(View.VISIBLE);
                        ActivityRewardsClaimBinding underpricedTextBinding = rewardsClaimActivity.binding;
                        if (underpricedTextBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        underpricedTextBinding.tvErrorMessage.setText(rewardsClaimActivity.getString(R.string.claim_error_transaction_underpriced_text));
                        return;
                    } else if (mappedOrdinal != 3) {
                        return;
                    } else {
                        ActivityRewardsClaimBinding overpricedBinding = rewardsClaimActivity.binding;
                        if (overpricedBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View overpricedErrorView = overpricedBinding.tvErrorMessage;
                        Intrinsics.checkNotNullExpressionValue(overpricedErrorView, "binding.tvErrorMessage");
                        // Same two steps as the underpriced case, but with the overpriced message
                        // text.
                        overpricedErrorView.setVisibility(View.VISIBLE);
                        ActivityRewardsClaimBinding overpricedTextBinding = rewardsClaimActivity.binding;
                        if (overpricedTextBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        overpricedTextBinding.tvErrorMessage.setText(rewardsClaimActivity.getString(R.string.claim_error_transaction_overpriced_text));
                        return;
                    }
                }
                // Mapped value 1 means the fee check passed, so the error message is hidden.
                ActivityRewardsClaimBinding hiddenBinding = rewardsClaimActivity.binding;
                if (hiddenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View hiddenErrorView = hiddenBinding.tvErrorMessage;
                Intrinsics.checkNotNullExpressionValue(hiddenErrorView, "binding.tvErrorMessage");
                // INVISIBLE rather than GONE keeps the view's layout space, so the surrounding
                // views do not shift when the error toggles.
                hiddenErrorView.setVisibility(View.INVISIBLE);
                return;
            case 7:
                // Rewards log screen: a null PagedData fails the check below with
                // NullPointerException before the adapter is updated.
                RewardsLogsActivity rewardsLogsActivity = (RewardsLogsActivity) this.target;
                PagedRepository.PagedData pagedData = (PagedRepository.PagedData) obj;
                Intrinsics.checkNotNullParameter(rewardsLogsActivity, "this$0");
                RewardsLocationAdapter rewardsLocationAdapter = rewardsLogsActivity.getGlobeAdapter();
                Intrinsics.checkNotNullExpressionValue(pagedData, "it");
                rewardsLocationAdapter.setPagedData(pagedData);
                // Runs after setPagedData, so the empty-state check sees the newly delivered data
                // rather than the previous page.
                rewardsLogsActivity.updateEmptyState();
                return;
            case 8:
                // Send screen: a null action throws at checkNotNull instead of being ignored.
                SendActivity sendActivity = (SendActivity) this.target;
                AmountFormedAction amountFormedAction = (AmountFormedAction) obj;
                Intrinsics.checkNotNullParameter(sendActivity, "this$0");
                Intrinsics.checkNotNull(amountFormedAction);
                // The six amount errors share the nested switch below, OK clears the error state,
                // and EMPTY resets the whole field.
                switch (amountFormedAction) {
                    case OVER_AMOUNT_BALANCE:
                    case MALFORMED:
                    case AMOUNT_EXCEED_MAX_DECIMALS:
                    case NOT_ENOUGH_BALANCE_IN_NATIVE_CURRENCY:
                    case UNEXPECTED_ERROR:
                    case UNMARSHAL_HEX_NUMBER_ERROR:
                        // Picks the specific error message for each of them.
                        switch (amountFormedAction) {
                            case OVER_AMOUNT_BALANCE:
                                SendBinding insufficientBinding = sendActivity.binding;
                                if (insufficientBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                insufficientBinding.wdifAmount.setError(sendActivity.getString(R.string.send_insufficient_balance_message_error));
                                SendBinding insufficientButtonBinding = sendActivity.binding;
                                if (insufficientButtonBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The button label stays "" unless the current global currency has
                                // a non-empty payment card collection. A null currency or null
                                // collection also leaves it empty.
                                WallaceDoubleInputField amountField = insufficientButtonBinding.wdifAmount;
                                WGlobalCurrency currency = sendActivity.getViewModel().getGlobalCurrency().getValue();
                                Collection paymentCard = currency == null ? null : currency.getPaymentCard();
                                if (!(paymentCard == null || paymentCard.isEmpty())) {
                                    Object[] formatArgs = new Object[1];
                                    GlobalCurrencyConfigResponse globalCurrencyConfigResponse = sendActivity.getViewModel().getGlobalCurrencyConfig();
                                    if (globalCurrencyConfigResponse != null) {
                                        // A null config leaves currencySymbol null, and that null
                                        // is still passed as the single format argument. For
                                        // example, one payment card and config symbol "EUR" give
                                        // the buy-crypto text formatted with "EUR".
                                        currencySymbol = globalCurrencyConfigResponse.getSymbol();
                                    }
                                    formatArgs[0] = currencySymbol;
                                    buttonText = sendActivity.getString(R.string.currency_detail_buy_crypto_button_text, formatArgs);
                                }
                                // buttonText cannot be null at this point: it starts as "", and
                                // getString returns a non-null String.
                                Intrinsics.checkNotNullExpressionValue(buttonText, "if (mViewModel.globalCur…                        }");
                                amountField.setButtonText(buttonText);
                                return;
                            case MALFORMED:
                                SendBinding malformedBinding = sendActivity.binding;
                                if (malformedBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                malformedBinding.wdifAmount.setError(sendActivity.getString(R.string.send_malformed_amount_message_error));
                                SendBinding malformedButtonBinding = sendActivity.binding;
                                if (malformedButtonBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The button label is cleared so a buy label left by an earlier
                                // balance error does not stay next to this different error.
                                malformedButtonBinding.wdifAmount.setButtonText("");
                                return;
                            case AMOUNT_EXCEED_MAX_DECIMALS:
                                SendBinding decimalsBinding = sendActivity.binding;
                                if (decimalsBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                decimalsBinding.wdifAmount.setError(sendActivity.getString(R.string.send_over_decimals_exceed_message_error));
                                SendBinding decimalsButtonBinding = sendActivity.binding;
                                if (decimalsButtonBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                decimalsButtonBinding.wdifAmount.setButtonText("");
                                return;
                            case NOT_ENOUGH_BALANCE_IN_NATIVE_CURRENCY:
                                SendViewModel viewModel = sendActivity.getViewModel();
                                // The native balance is formatted with the native currency and the
                                // fixed arguments true and 6. That text is then appended after ":
                                // " to the localized error message.
                                String nativeBalanceText = CurrencyFormatter.INSTANCE.formatAmountWithOptions(viewModel.getNativeBalance(), viewModel.getNativeCurrency(), true, 6);
                                SendBinding nativeBinding = sendActivity.binding;
                                if (nativeBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                nativeBinding.wdifAmount.setError(sendActivity.getString(R.string.send_not_enough_balance_native_message_error) + ": " + nativeBalanceText);
                                SendBinding nativeButtonBinding = sendActivity.binding;
                                if (nativeButtonBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                nativeButtonBinding.wdifAmount.setButtonText("");
                                return;
                            case UNEXPECTED_ERROR:
                                SendBinding estimationBinding = sendActivity.binding;
                                if (estimationBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The error shown here comes from the unexpected-estimation
                                // string, not from any detail carried by the action.
                                estimationBinding.wdifAmount.setError(sendActivity.getString(R.string.send_unexpected_estimation_error));
                                SendBinding estimationButtonBinding = sendActivity.binding;
                                if (estimationButtonBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                estimationButtonBinding.wdifAmount.setButtonText("");
                                return;
                            case UNMARSHAL_HEX_NUMBER_ERROR:
                                SendBinding hexBinding = sendActivity.binding;
                                if (hexBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                hexBinding.wdifAmount.setError(sendActivity.getString(R.string.send_unmarshal_hex_number_error));
                                SendBinding hexButtonBinding = sendActivity.binding;
                                if (hexButtonBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                hexButtonBinding.wdifAmount.setButtonText("");
                                return;
                            // Not reached for the six constants the outer switch sends here. It
                            // only makes the nested switch return for every other value.
                            default:
                                return;
                        }
                    case OK:
                        // OK clears both the error text and the button label, and leaves the typed
                        // amount as it is.
                        SendBinding resetBinding = sendActivity.binding;
                        if (resetBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        resetBinding.wdifAmount.setError("");
                        SendBinding resetButtonBinding = sendActivity.binding;
                        if (resetButtonBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        resetButtonBinding.wdifAmount.setButtonText("");
                        return;
                    case EMPTY:
                        // The input listener is detached before the text is cleared and reattached
                        // afterwards. Any callback the field raises during setInputText therefore
                        // finds no listener, and amountInputListener does not react to the reset.
                        SendBinding detachBinding = sendActivity.binding;
                        if (detachBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        detachBinding.wdifAmount.setWallaceInputListener(null);
                        SendBinding fieldBinding = sendActivity.binding;
                        if (fieldBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        WallaceDoubleInputField clearedAmountField = fieldBinding.wdifAmount;
                        Intrinsics.checkNotNullExpressionValue(clearedAmountField, "binding.wdifAmount");
                        clearedAmountField.setInputText("", false);
                        SendBinding errorResetBinding = sendActivity.binding;
                        if (errorResetBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Error and button label are reset after the text is cleared, so the field
                        // ends up in the same state OK produces, plus an empty input.
                        errorResetBinding.wdifAmount.setError("");
                        SendBinding buttonResetBinding = sendActivity.binding;
                        if (buttonResetBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        buttonResetBinding.wdifAmount.setButtonText("");
                        SendBinding attachBinding = sendActivity.binding;
                        if (attachBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        attachBinding.wdifAmount.setWallaceInputListener(sendActivity.amountInputListener);
                        return;
                    default:
                        // Reached only for an enum constant not listed above, and it throws
                        // instead of leaving the field unchanged.
                        throw new NoWhenBranchMatchedException();
                }
            case 9:
                // Swap screen: the price-impact text is shown as given, with no formatting or null
                // fallback.
                SwapActivity swapActivity = (SwapActivity) this.target;
                String swapText = (String) obj;
                Intrinsics.checkNotNullParameter(swapActivity, "this$0");
                SwapBinding swapBinding = swapActivity.binding;
                if (swapBinding != null) {
                    swapBinding.tvPriceImpact.setText(swapText);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 10:
                // Buy account selector: the copied flag moves the emphasis between the copy button
                // and the copied label.
                BuyAccountSelectorActivity buyAccountSelectorActivity = (BuyAccountSelectorActivity) this.target;
                Boolean copied = (Boolean) obj;
                Intrinsics.checkNotNullParameter(buyAccountSelectorActivity, "this$0");
                ActivitySelectCurrencyBinding copyBinding = buyAccountSelectorActivity.binding;
                if (copyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View copyButton = copyBinding.btnCopy;
                Intrinsics.checkNotNullExpressionValue(copied, "copied");
                float dimmedAlpha = 0.3f;
                // true dims the button to 0.3 and shows the label at 1.0, and false does the
                // reverse. Exactly one of the two views is fully opaque; dimmedAlpha equals the
                // literal used for the button.
                copyButton.setAlpha(copied.booleanValue() ? 0.3f : 1.0f);
                ActivitySelectCurrencyBinding copiedBinding = buyAccountSelectorActivity.binding;
                if (copiedBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                copiedBinding.tvCopied.setAlpha(copied.booleanValue() ? 1.0f : dimmedAlpha);
                return;
            case 11:
                BuyQuantitySelectorActivity buyQuantitySelectorActivity = (BuyQuantitySelectorActivity) this.target;
                // Buy quantity screen: a null FiatCurrency still updates the view and is not
                // skipped.
                FiatCurrency fiatCurrency = (FiatCurrency) obj;
                Intrinsics.checkNotNullParameter(buyQuantitySelectorActivity, "this$0");
                ActivityBuyQuantitySelectorBinding symbolBinding = buyQuantitySelectorActivity.binding;
                if (symbolBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = symbolBinding.tvCurrencySymbolFrom;
                String symbol;
                // Falls back to "--" when either the currency or its symbol is null. For example,
                // a null currency shows "--".
                if (fiatCurrency == null || (symbol = fiatCurrency.getSymbol()) == null) {
                    symbol = "--";
                }
                textView.setText(symbol);
                ActivityBuyQuantitySelectorBinding clickableBinding = buyQuantitySelectorActivity.binding;
                if (clickableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The fiat selector accepts clicks only while a currency is present, matching the
                // "--" placeholder state.
                clickableBinding.selectFiatCurrencyFromButton.setClickable(fiatCurrency != null);
                return;
            case 12:
                // Mnemonic validation: a null Boolean throws NullPointerException at the check
                // before either branch runs.
                ValidateMnemonicActivity validateMnemonicActivity = (ValidateMnemonicActivity) this.target;
                Boolean enabled = (Boolean) obj;
                Intrinsics.checkNotNullParameter(validateMnemonicActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(enabled, "enabled");
                // true sets the import mnemonic error message, and false clears it by setting an
                // empty string.
                if (enabled.booleanValue()) {
                    ActivityValidateMnemonicBinding mnemonicErrorBinding = validateMnemonicActivity.binding;
                    if (mnemonicErrorBinding != null) {
                        mnemonicErrorBinding.wfWalletMnemonic.setError(validateMnemonicActivity.getString(R.string.import_mnemonic_error_message));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ActivityValidateMnemonicBinding mnemonicClearBinding = validateMnemonicActivity.binding;
                if (mnemonicClearBinding != null) {
                    mnemonicClearBinding.wfWalletMnemonic.setError("");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                // Any caseId outside 0 to 12, negatives included, reaches this rename-wallet
                // branch. A null WWallet returns without touching the screen.
                RenameWalletActivity renameWalletActivity = (RenameWalletActivity) this.target;
                WWallet wWallet = (WWallet) obj;
                Intrinsics.checkNotNullParameter(renameWalletActivity, "this$0");
                if (wWallet != null) {
                    ActivityRenameWalletBinding listenerBinding = renameWalletActivity.binding;
                    if (listenerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The listener is detached while the toolbar title and field text are written,
                    // then restored from inputListener. The programmatic setFieldText therefore
                    // runs with no listener attached.
                    listenerBinding.wfEditName.setWallaceInputListener(null);
                    ActivityRenameWalletBinding titleBinding = renameWalletActivity.binding;
                    if (titleBinding != null) {
                        // The toolbar title uses the name_wallet_format resource with the wallet
                        // name as its argument. The edit field below receives the raw name.
                        titleBinding.walletMenuToolbar.title.setText(renameWalletActivity.getString(R.string.name_wallet_format, wWallet.getName()));
                        ActivityRenameWalletBinding nameBinding = renameWalletActivity.binding;
                        if (nameBinding != null) {
                            // defaultFlag is true on this path, so setFieldText always receives
                            // true here.
                            nameBinding.wfEditName.setFieldText(wWallet.getName(), defaultFlag);
                            ActivityRenameWalletBinding restoreBinding = renameWalletActivity.binding;
                            if (restoreBinding != null) {
                                restoreBinding.wfEditName.setWallaceInputListener(renameWalletActivity.inputListener);
                                return;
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
                    return;
                }
        }
    }
}
