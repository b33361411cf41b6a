/*
 * Routes callbacks from several Android screens through one object: the constructor stores a
 * target and a kind number, and each interface method switches on kind to decide how to cast the
 * target and the incoming value. onActivityResult handles results for two screens. onChanged
 * reacts to observed values for fourteen numbered kinds plus a fallback. invoke serves listener
 * sets, and accept reports a stored exception to DRM event dispatchers. Both fields are final, so
 * one instance keeps one target and one behaviour for its whole life. Most observer branches read
 * the target's binding and throw if the screen has not assigned it yet, so those callbacks must
 * only fire after the screen has created its views.
 */
package app.callbacks;

import databinding.ActivityRenameWalletBinding;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.adapters.AccountAdapter;
import app.filter.FilterEvent;
import app.filter.FilterEventHandler;
import app.pin.CreatePinEvent;
import app.pin.CreatePinEventHandler;
import app.playback.Releasable;
import app.popup.RewardsTierPopup;
import app.rewards.heatmap.RewardsOnboardAccountFragment;
import app.rewards.heatmap.ScrollOffsetListener;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.ActivitySelectCurrencyBinding;
import databinding.ActivityRewardsClaimBinding;
import app.ui.binding.FragmentRewardsOnboardAccountBinding;
import app.ui.binding.WalletStateBinding;
import app.ui.binding.SendBinding;
import app.ui.binding.SwapBinding;
import databinding.ActivityBuyTransakBinding;
import app.wallet.buy.QuantityEventHandler;
import app.wallet.buy.BuyQuantitySelectorViewModel;
import app.wallet.manage.RenameWalletViewModel;
import app.wiring.WiringConfig;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.RewardsInfo;
import com.zalnera.wallace.data.model.WAccount;
import com.zalnera.wallace.data.model.WNetwork;
import com.zalnera.wallace.data.model.WWallet;
import com.zalnera.wallace.data.model.presentation.ManageWalletAction;
import com.zalnera.wallace.presentation.account.ManageAccountDetailActivity;
import com.zalnera.wallace.presentation.currency.GlobalCurrencySelectorActivity;
import com.zalnera.wallace.presentation.main.FilterActivity;
import com.zalnera.wallace.presentation.main.RewardsFragment;
import com.zalnera.wallace.presentation.main.WalletFragment;
import com.zalnera.wallace.presentation.menu.MenuRewardsActivity;
import com.zalnera.wallace.presentation.pin.CreatePinActivity;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyQuantitySelectorActivity;
import com.zalnera.wallace.presentation.wallet.manage.BuyTransakActivity;
import com.zalnera.wallace.presentation.wallet.manage.RenameWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceDoubleInputField;

import java.util.Objects;
import core.base.FlagHandlingKt;
import ui.ViewUtils;
import androidx.core.view.ViewCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import intents.IntentExtras;
import com.zalnera.wallace.databinding.FragmentWalletBinding;
import databinding.RewardsBinding;
import com.zalnera.wallace.databinding.ActivityGlobalCurrencySelectorBinding;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} is the
 * object the selected callback acts on.
 */
public final class ScreenCallback implements ActivityResultCallback, Observer, ListenerSet.Event, Consumer {

    /**
     * The object each branch acts on. Every branch casts it without checking its type, so a target
     * that does not match the kind throws ClassCastException only when the callback fires. accept
     * ignores kind and always casts it to Exception.
     */
    public final Object target;

    /**
     * Selects the branch in each switch, and the numbers mean different things per method: kind 2
     * is the RewardsFragment branch in onChanged but the WiringConfig branch in invoke, and
     * onActivityResult treats any kind other than 0 as the MenuRewardsActivity case.
     */
    public final int kind;

    /**
     * Stores both values as given. Nothing ties the kind to the target's type here, so a wrong
     * pairing surfaces later as a cast failure inside a callback.
     */
    public ScreenCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Kind 0 serves ManageAccountDetailActivity, and every other kind falls to the default, which
     * expects a MenuRewardsActivity. In both branches only Activity.RESULT_OK results go past the
     * result-code check.
     */
    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            default: {
                final MenuRewardsActivity this_ = (MenuRewardsActivity) target;
                final ActivityResult activityResult = (ActivityResult) result;

                // A null target throws here; a target of the wrong class has already failed at the
                // cast above.
                Intrinsics.checkNotNullParameter(this_, "this$0");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Objects.requireNonNull(this_.getViewModel());
                }

                return;
            }
            case 0: {
                final ManageAccountDetailActivity this_ = (ManageAccountDetailActivity) target;
                final ActivityResult activityResult = (ActivityResult) result;

                Intrinsics.checkNotNullParameter(this_, "this$0");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // getData is null when the result carried no intent, and that case is treated
                    // the same as an intent without the action extra.
                    Intent data = activityResult.getData();
                    ManageWalletAction action;
                    if (data != null) {
                        // The action travels as an enum ordinal number rather than as the constant
                        // itself; the third argument is the value returned when nothing was
                        // stored.
                        Number ordinalExtra = IntentExtras.getEnumExtra(ManageWalletAction.class, data, -1);
                        // -1 means the extra was not present
                        if (ordinalExtra.intValue() == -1) {
                            ordinalExtra = null;
                        }
                        if (ordinalExtra != null) {
                            // Maps the ordinal back through the declared constant order, so a
                            // stored 0 yields the first constant of ManageWalletAction. An ordinal
                            // at or beyond the number of constants would throw
                            // ArrayIndexOutOfBoundsException.
                            action = ManageWalletAction.class.getEnumConstants()[ordinalExtra.intValue()];
                        } else {
                            action = null;
                        }
                    } else {
                        action = null;
                    }

                    // A missing extra gives a null action, which starts no work.
                    if (action == ManageWalletAction.RECENT_ACCOUNT_PRIVATE_KEY_REQUESTED) {
                        // Only a RESULT_OK result of the PIN screen validating for the private key
                        // reaches this point. Cancelled results are ignored.
                        ManageAccountDetailViewModel viewModel = this_.getViewModel();
                        // A null view model throws NullPointerException here, before
                        // exportPrivateKey is called.
                        Objects.requireNonNull(viewModel);
                        viewModel.exportPrivateKey();
                    }
                }
                return;
            }
        }
    }

    /**
     * Called once for each registered listener when a ListenerSet dispatches this event. The
     * target is read only for kind 2.
     */
    @Override
    public void invoke(Object listener) {
        switch (kind) {
            default: {
                final Releasable releasable = (Releasable) listener;
                releasable.release();
                break;
            }
            // Kind 2 casts the target to WiringConfig and passes its state field to the listener's
            // h method. Any other kind ignores the target and releases the listener through
            // Releasable, so listeners in those sets must implement that interface.
            case 2: {
                final WiringConfig finalConfig = (WiringConfig) target;
                final com.google.android.exoplayer2.v_2.c_2 playerListener = (com.google.android.exoplayer2.v_2.c_2) listener;

                playerListener.h(finalConfig.state);
                break;
            }
        }

    }

    /**
     * Ignores kind and always treats the target as the Exception to report. Every dispatcher this
     * consumer is applied to receives the same exception instance through drmSessionManagerError.
     */
    @Override
    public void accept(Object listener) {
        final Exception error = (Exception) target;
        ((DrmSessionEventListener.EventDispatcher) listener).drmSessionManagerError(error);
    }

    /**
     * Receives each value pushed to an observed source. Kinds 0 to 13 each have a case, and any
     * other kind reaches the default RenameWalletActivity branch. Each branch casts the value to
     * the type its source emits, so pairing a kind with the wrong source fails at that cast.
     */
    @Override
    public void onChanged(Object value) {
        switch (kind) {
            default: {
                final RenameWalletActivity this_ = (RenameWalletActivity) target;
                final RenameWalletViewModel.NameValidationError error = (RenameWalletViewModel.NameValidationError) value;

                Intrinsics.checkNotNullParameter(this_, "this$0");

                // Maps the validation result onto the name field's error text. Null clears it with
                // an empty string, ordinal 0 shows wallet_error_size_msg, 1 shows
                // manage_wallet_no_empty_wallet_name_error and 2 shows wallet_name_error_message.
                // Any higher ordinal leaves the previous error text untouched.
                if (error != null) {
                    int ordinal = error.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                ActivityRenameWalletBinding binding = this_.binding;
                                // The binding is a late-initialized property. If the activity has
                                // not assigned it, Kotlin's uninitialized-property exception is
                                // thrown, so the throw that follows is never reached. The same
                                // guard repeats before every binding access below.
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.wfEditName.setError(this_.getString(R.string.wallet_name_error_message));
                            }
                        } else {
                            ActivityRenameWalletBinding binding = this_.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.wfEditName.setError(this_.getString(R.string.manage_wallet_no_empty_wallet_name_error));
                        }
                    } else {
                        ActivityRenameWalletBinding binding = this_.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.wfEditName.setError(this_.getString(R.string.wallet_error_size_msg));
                    }
                } else {
                    ActivityRenameWalletBinding binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.wfEditName.setError("");
                }

                return;
            }
            case 13: {
                final BuyTransakActivity this_ = (BuyTransakActivity) target;
                final String url = (String) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // URLUtil.isValidUrl returns false for null and malformed strings. Such values are
                // dropped without a log entry, and the web view keeps its current page.
                if (URLUtil.isValidUrl(url)) {
                    StringBuilder message = new StringBuilder();
                    message.append("Loading ");
                    message.append(url);
                    // The log entry is written only for a URL that is about to be loaded; its
                    // message is "Loading " followed by the full URL.
                    this_.getLogger().logInfo(this_.getTag(), message.toString());
                    ActivityBuyTransakBinding binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    binding.webview.loadUrl(url);
                }
                return;
            }
            case 12: {
                final BuyQuantitySelectorActivity this_ = (BuyQuantitySelectorActivity) target;
                final BuyQuantitySelectorViewModel.Event it = (BuyQuantitySelectorViewModel.Event) value;

                Intrinsics.checkNotNullParameter(this_, "this$0");
                if (it != null) {
                    // A null event is skipped. Otherwise handleIfNotHandled passes the event
                    // to a QuantityEventHandler for this activity.
                    FlagHandlingKt.handleIfNotHandled(it, new QuantityEventHandler(this_));
                }

                return;
            }
            case 11: {
                final BuyAccountSelectorActivity this_ = (BuyAccountSelectorActivity) target;
                final WAccount it = (WAccount) value;

                Intrinsics.checkNotNullParameter(this_, "this$0");

                // A non-null account updates both the label and the adapter's selection. A null
                // one shows the placeholder "--" and clears the selection, so after any emission
                // the label and the list agree.
                if (it != null) {
                    ActivitySelectCurrencyBinding binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView accountText = binding.tvSelectedAccount;
                    accountText.setText(it.getFilterAccountName(this_));
                    AccountAdapter adapter = this_.mAccountsAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAccountsAdapter");
                        throw null;
                    }
                    adapter.setSelectedAccount(it);
                } else {
                    ActivitySelectCurrencyBinding binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView accountText = binding.tvSelectedAccount;
                    accountText.setText("--");
                    AccountAdapter adapter = this_.mAccountsAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAccountsAdapter");
                        throw null;
                    }
                    adapter.setSelectedAccount(null);
                }
                return;
            }
            case 10: {
                final SwapActivity this_ = (SwapActivity) target;

                final String it = (String) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                SwapBinding binding;
                TextView messageFrom;

                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The from-side message view is made visible on every emission before its text is
                // set, including when the string is empty or null, which TextView shows as empty
                // text.
                messageFrom = binding.includedSwapFields.tvSubfieldMessageFrom;
                Intrinsics.checkNotNullExpressionValue(messageFrom, "binding.includedSwapFields.tvSubfieldMessageFrom");
                ViewUtils.show(messageFrom);

                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.includedSwapFields.tvSubfieldMessageFrom.setText(it);
                return;
            }
            case 9: {
                final SendActivity this_ = (SendActivity) target;

                final String it = (String) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                SendBinding binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                WallaceDoubleInputField amountInput = binding.wdifAmount;
                // A null string throws NullPointerException from this check before the amount
                // field is touched, so the source must not emit null.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                amountInput.setSubtitleValue(it);
                return;
            }
            case 8: {
                final RewardsOnboardAccountFragment this_ = (RewardsOnboardAccountFragment) target;

                final Boolean it = (Boolean) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");

                // True hides the account list. This one flag drives the visibility, whether the
                // scroll step runs, and which arrow icon is shown below.
                boolean hideAccounts = it;
                FragmentRewardsOnboardAccountBinding binding;

                // A 200 ms AutoTransition is started on the container before any view changes, so
                // the visibility switch that follows is animated instead of applied at once.
                Transition expandAnimation = new AutoTransition();
                expandAnimation.setDuration(200L);
                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TransitionManager.beginDelayedTransition(binding.accountsContainer, expandAnimation);

                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                View toggle = binding.rvAccounts;
                Intrinsics.checkNotNullExpressionValue(toggle, "binding.rvAccounts");
                // 0 and 8 are View.VISIBLE and View.GONE: hideAccounts true gives GONE, false
                // gives VISIBLE.
                int visibility = 0;
                if (hideAccounts) {
                    visibility = 8;
                }
                toggle.setVisibility(visibility);
                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                View shownAccounts = binding.rvAccounts;
                Intrinsics.checkNotNullExpressionValue(shownAccounts, "binding.rvAccounts");
                // The scroll step runs only when the list was just made visible, that is when
                // hideAccounts was false. A hide emission goes straight to the icon update.
                if (shownAccounts.getVisibility() == 0) {
                    binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View accounts = binding.rvAccounts;
                    Intrinsics.checkNotNullExpressionValue(accounts, "binding.rvAccounts");

                    // Scroll to the filter header now if the list is already laid out, otherwise once it is
                    if (ViewCompat.isLaidOut(accounts) && !accounts.isLayoutRequested()) {
                        binding = this_.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Smoothly scrolls the content vertically to the filter header's current Y
                        // position, with no horizontal offset.
                        binding.svContent.smoothScrollTo(0, (int) binding.tvFilterAccounts.getY());
                    } else {
                        accounts.addOnLayoutChangeListener(new ScrollOffsetListener(this_));
                    }
                }
                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView tvFilterAccounts = binding.tvFilterAccounts;
                Intrinsics.checkNotNullExpressionValue(tvFilterAccounts, "binding.tvFilterAccounts");
                // Only the end drawable varies: the expand arrow when the list is hidden, the
                // expanded arrow when it is shown. The zero start, top and bottom arguments leave
                // those sides without a drawable.
                tvFilterAccounts.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, hideAccounts ?
                        R.drawable.ic_expand_arrow_big_cell :
                        R.drawable.ic_expanded_arrow_big_cell_xml, 0);
                return;
            }
            case 7: {
                final RewardsClaimActivity this_ = (RewardsClaimActivity) target;

                final String it = (String) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                ActivityRewardsClaimBinding binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The input listener is detached while the gas price text is set from code and
                // attached to the activity again afterwards. Any listener callback that
                // setInputText might raise therefore does not reach the activity, and the reattach
                // must stay the last step.
                binding.wdifGasprice.setWallaceInputListener(null);
                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                WallaceDoubleInputField amountInput = binding.wdifGasprice;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                amountInput.setInputText(it, true);
                binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.wdifGasprice.setWallaceInputListener(this_);
                return;
            }
            case 6: {
                final SelectCurrencyNetworkAccountActivity this_ = (SelectCurrencyNetworkAccountActivity) target;
                final Boolean ableToSelectCurrency = (Boolean) value;

                Intrinsics.checkNotNullParameter(this_, "this$0");
                ActivitySelectCurrencyBinding binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View currencySelector = binding.tvCurrencySelector;
                Intrinsics.checkNotNullExpressionValue(currencySelector, "binding.tvCurrencySelector");
                Intrinsics.checkNotNullExpressionValue(ableToSelectCurrency, "ableToSelectCurrency");
                // The selector is VISIBLE when currency selection is allowed and GONE otherwise. A
                // null Boolean has already thrown at the check above.
                int visibility = 0;
                if (!ableToSelectCurrency) {
                    visibility = 8;
                }
                currencySelector.setVisibility(visibility);
                return;
            }
            case 5: {
                final RewardsTierPopup this_ = (RewardsTierPopup) target;

                final RewardsInfo it = (RewardsInfo) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // A null info leaves the popup unchanged. Otherwise the tier animator is updated
                // first, then the title and subtitle are filled from the tier's string resource
                // ids.
                if (it != null) {
                    this_.getTierAnimator().updateInfo(it);

                    WalletStateBinding binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.titleView.setText(this_.getString(it.getTier().getTitleId()));

                    binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.subtitleView.setText(this_.getString(it.getTier().getDescriptionId()));
                }
                return;
            }
            case 4: {
                final CreatePinActivity this_ = (CreatePinActivity) target;

                final CreatePinEvent it = (CreatePinEvent) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // Null events are skipped. A non-null event goes through handleIfNotHandled
                // together with a CreatePinEventHandler built for this activity.
                if (it != null) {
                    FlagHandlingKt.handleIfNotHandled(it, new CreatePinEventHandler(this_));
                }

                return;
            }
            case 3: {
                final WalletFragment this_ = (WalletFragment) target;

                final WNetwork network = (WNetwork) value;

                Intrinsics.checkNotNullParameter(this_, "this$0");

                FragmentWalletBinding binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView networkFilterButton = binding.networkFilterButton;

                Intrinsics.checkNotNullExpressionValue(networkFilterButton, "binding.networkFilterButton");
                // Any non-null network counts as an active filter, and null means no network
                // filter. For example, an emission of null calls updateFilterButton with false.
                boolean filterActive = true;
                if (network == null) {
                    filterActive = false;
                }
                this_.updateFilterButton(networkFilterButton, filterActive);
                return;
            }
            case 2: {
                final RewardsFragment this_ = (RewardsFragment) target;

                final Boolean it = (Boolean) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                RewardsBinding binding = this_.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                View emptyView = binding.emptyView;
                Intrinsics.checkNotNullExpressionValue(emptyView, "binding.emptyView");
                // The observed Boolean is checked under the name isVisible, and a null value
                // throws. True shows the empty view, and false sets it to GONE.
                Intrinsics.checkNotNullExpressionValue(it, "isVisible");

                int visibility = 0;
                if (!it) {
                    visibility = 8;
                }
                emptyView.setVisibility(visibility);
                return;
            }
            case 1: {
                final FilterActivity this_ = (FilterActivity) target;

                final FilterEvent it = (FilterEvent) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");

                if (it != null) {
                    // A null event is skipped. Otherwise handleIfNotHandled passes the event
                    // to a FilterEventHandler for this activity.
                    FlagHandlingKt.handleIfNotHandled(it, new FilterEventHandler(this_));
                }
                return;
            }
            case 0: {
                final GlobalCurrencySelectorActivity this_ = (GlobalCurrencySelectorActivity) target;

                final WWallet it = (WWallet) value;
                Intrinsics.checkNotNullParameter(this_, "this$0");

                ActivityGlobalCurrencySelectorBinding binding;
                TextView title;

                // A null wallet leaves the previous title in place. Otherwise the wallet's name is
                // inserted into the name_wallet_format string.
                if (it != null) {
                    binding = this_.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    title = binding.tvWalletTitle;
                    title.setText(this_.getString(R.string.name_wallet_format, it.getName()));
                }
                return;
            }
        }
    }
}
