/*
 * Routes callbacks from Android result and LiveData observers, Play services tasks, Firebase
 * deferred values and web3j to one target object that is bound at construction together with an
 * int kind. onActivityResult and onChanged switch on kind and cast target to the screen or
 * repository that branch updates. A kind must therefore be paired with a target of the matching
 * class, or the cast throws ClassCastException. whenAvailable, apply, onComplete and f ignore kind
 * and cast target to one fixed type each. Every branch of the two switches null-checks target
 * through Intrinsics, and most branches that read a binding or adapter field throw
 * UninitializedPropertyAccessException while it is still null.
 */
package app.rewards.heatmap;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.AccountAdapter;
import app.adapters.SortAdapter;

import app.filter.RewardsViewModel;

import app.logging.CurrencyFormatter;

import app.popup.PopupEventHandler;

import app.repository.BalanceRepository;

import app.search.widget.MetalPanelController;

import app.ui.binding.ActivitySelectCurrencyBinding;
import app.ui.binding.NavBarBinding;
import databinding.OnboardBinding;
import databinding.ActivityRewardsClaimBinding;
import app.ui.binding.RewardsProfileBinding;
import app.ui.binding.SendBinding;
import app.ui.binding.SwapBinding;
import com.zalnera.wallace.databinding.ActivityValidateMnemonicBinding;

import app.wallet.buy.BuyPlatformViewModel;
import app.wallet.buy.PlatformSelectorEventHandler;

import app.images.AvatarsKt;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.AddressFormedAction;
import com.zalnera.wallace.data.model.RewardsInfo;
import com.zalnera.wallace.data.model.WalletId;
import com.zalnera.wallace.data.repositories.PagedRepository;
import com.zalnera.wallace.presentation.main.FilterActivity;
import com.zalnera.wallace.presentation.main.RewardsFragment;
import com.zalnera.wallace.presentation.main.WalletFragment;
import com.zalnera.wallace.presentation.onboard.OnboardActivity;
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;
import com.zalnera.wallace.presentation.rewards.RewardsLogsActivity;
import com.zalnera.wallace.presentation.rewards.RewardsProfileActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity;
import com.zalnera.wallace.presentation.wallet.load.ValidateMnemonicActivity;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import currencyselect.Purpose;

import deferred.PendingValue;




import java.math.BigInteger;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import org.web3j.abi.TypeReference;

import popup.PopupEvent;

import proxies.DeferredProxy;

import rewards.ui.PendingClaimAdapter;
import rewards.ui.RewardsLocationAdapter;

import androidx.lifecycle.Observer;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.inject.Deferred;
import java.util.function.BiFunction;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zalnera.wallace.databinding.FragmentWalletBinding;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects which
 * handler body runs for the given {@code target}.
 */
public final class CallbackDispatcher implements ActivityResultCallback,
                                                 Deferred,
                                                 OnCompleteListener,
                                                 BiFunction,
                                                 Observer {
    /**
     * Picks the branch in onActivityResult (0, or anything else) and in onChanged (0 to 13, or
     * anything else). An unlisted value falls to the default branch, so in onChanged any kind
     * above 13 or below 0 treats target as a ValidateMnemonicActivity.
     */
    public final int kind;
    /**
     * Cast on every call to whatever the active callback or branch expects: DeferredProxy,
     * TypeReference, Format, ScheduledFuture, or one of the activities, fragments and repositories
     * named in the switches.
     */
    public final Object target;

    @Override
    public void whenAvailable(Deferred.DeferredHandler invalidationTracker) {
        // The target must be a DeferredProxy. Its pendingHandlers list and delegate are read and
        // changed directly here.
        DeferredProxy proxy = (DeferredProxy) target;
        // Holding the proxy's monitor keeps the pending check, the list add and the forward
        // together with respect to any other code that locks the same proxy.
        synchronized (proxy) {
            // Handlers registered while the value is still pending are remembered for later replay.
            if (proxy.delegate instanceof PendingValue) {
                proxy.pendingHandlers.add(invalidationTracker);
            }
            // The handler is forwarded to the current delegate in both cases. While the delegate
            // is pending, the handler is therefore both queued on the proxy and passed to the
            // pending delegate.
            proxy.delegate.whenAvailable(invalidationTracker);
            return;
        }
    }

    @Override
    public Object apply(Object types, Object args) {
        // The target supplies the type reference, and the first argument supplies the list of
        // types. The second argument is never read.
        TypeReference messageClass = (TypeReference) target;
        List tree = (List) types;

        // An empty type list is rejected before any array type is built. For example,
        // apply(List.of(), x) throws UnsupportedOperationException, and a one-element list passes
        // on to the call below.
        if (tree.isEmpty()) {
            throw new UnsupportedOperationException("Zero length fixed array is invalid type");
        }
        return org.web3j.abi.f_2.i(messageClass, tree);
    }

    @Override
    public void onActivityResult(Object result) {
        // Kind 0 handles a camera-permission result for RewardsProfileActivity, where result is a
        // Boolean. Every other kind treats result as an ActivityResult for
        // ValidateMnemonicActivity.
        switch (this.kind) {
            case 0: {
                RewardsProfileActivity activity = (RewardsProfileActivity) target;
                Boolean granted = (Boolean) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null Boolean fails this check and throws, so the three-way choice below only
                // ever sees true or false.
                Intrinsics.checkNotNullExpressionValue(granted, "granted");
                // When permission is granted, the view model continues. When it is denied and the
                // rationale check returns true, the denial is only logged so the request can be
                // shown again. When it is denied and the check returns false, the app settings
                // screen opens instead.
                if (granted.booleanValue()) {
                    activity.getViewModel().onCameraPermissionGranted();
                } else if (activity.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                    activity.getViewModel().getLogger().logInfo("RewardsProfileActivity", "camera permissions rejected, but can be asked again");
                } else {
                    activity.openAppSettings();
                }
                break;
            }
            default: {
                Activity activity = (ValidateMnemonicActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // -1 is Activity.RESULT_OK. Any other code, such as a cancel, leaves the activity
                // open and sets no result of its own.
                if (activityResult.getResultCode() == -1) {
                    // The OK result is passed back to this activity's own caller before it closes.
                    activity.setResult(-1);
                    activity.finish();
                }
                break;
            }
        }
    }

    @Override
    public void onChanged(Object message) {
        // Only read in case 9, and never assigned, so it stays null throughout.
        String str = null;
        switch (this.kind) {
            case 0: {
                // The message is the new WalletId, which may differ from the one the repository
                // already holds.
                BalanceRepository repository = (BalanceRepository) target;
                WalletId newWalletId = (WalletId) message;

                Intrinsics.checkNotNullParameter(repository, "this$0");
                // Stored balances are cleared only when the id differs and isRefreshing is already
                // true. For example, with isRefreshing false, an emission of id B just stores B. A
                // later emission of id C then logs and clears before storing C. A repeat of C
                // clears nothing.
                if (!Intrinsics.areEqual(repository.getWalletId(), newWalletId) && repository.isRefreshing) {
                    repository.logger.logInfo("BalanceRepository", "Wallet id changed to " + newWalletId + ", clearing stored data");
                    repository.clearBalances();
                }
                // The id is stored and isRefreshing is set on every emission, including repeats of
                // the same id, so any later change of id triggers the clear above.
                repository.setWalletId(newWalletId);
                repository.isRefreshing = true;
                break;
            }
            case 1: {
                FilterActivity activity = (FilterActivity) target;
                List sortList = (List) message;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null adapter throws UninitializedPropertyAccessException. The throw null after
                // that call never runs, because the call itself always throws. The same pairing
                // recurs in every branch below.
                SortAdapter sortAdapter = activity.sortAdapter;
                if (sortAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(sortList, "sortList");
                    // The adapter is passed with its current items and the new sort list. A null
                    // sortList is rejected by the check just above.
                    ViewHelpers.update(sortAdapter, sortAdapter.items, sortList);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSortAdapter");
                    throw null;
                }
            }
            case 2: {
                RewardsFragment fragment = (RewardsFragment) target;
                RewardsInfo it = (RewardsInfo) message;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The message is a nullable RewardsInfo. Every step below falls back to an empty
                // or zero value when it is null.
                RewardsViewModel rewardsViewModel = fragment.getRewardsViewModel();
                // Only the first non-null info clears isFirstLoad and resets claimingLive to
                // false. Null emissions leave first-load state unchanged, so a later non-null one
                // still performs the reset.
                if (rewardsViewModel.isFirstLoad && it != null) {
                    rewardsViewModel.isFirstLoad = false;
                    rewardsViewModel.claimingLive.setValue(Boolean.FALSE);
                }
                // Runs on every emission, null included, after any first-load reset has already
                // been applied.
                rewardsViewModel.updateClaimEnabled();
                MetalPanelController metalPanelController = fragment.navBarController;
                metalPanelController.setTitleText(fragment.getString(R.string.rewards_header_total_title));
                BigInteger totalGeoRewards;
                String subtitle;
                // The subtitle becomes "" if the info, its total, or the formatted text is null.
                // Otherwise it is the total formatted with its unit.
                if (it == null || (totalGeoRewards = it.getTotalGeoRewards()) == null
                        || (subtitle = CurrencyFormatter.formatWithUnit(totalGeoRewards)) == null) {
                    subtitle = "";
                }
                metalPanelController.setSubtitleText(subtitle);
                // With no info, the footer receives null.
                metalPanelController.setFooterText(it != null ? it.getTotalFiatRewards() : null);
                MetalPanelController avatarPanel = fragment.navBarController;
                String profileImage = it != null ? it.getProfileImage() : null;
                String userId = it != null ? it.getUserId() : null;
                // getState() is shifted down by one. A state of 1 gives 0 and throws because the
                // UI was not set up. A state of 2 gives 1 and draws the avatar. Any other state
                // throws NoWhenBranchMatchedException.
                int ordinal = avatarPanel.getState() - 1;
                if (ordinal == 0) {
                    throw new IllegalStateException("Call setupUI first");
                }
                if (ordinal == 1) {
                    NavBarBinding navBarBinding = avatarPanel.getNavbar();
                    Intrinsics.checkNotNull(navBarBinding);
                    ImageView ivAvatar = navBarBinding.back;
                    Intrinsics.checkNotNullExpressionValue(ivAvatar, "when (mKind) {\n         \u2026gMetal!!.ivBack\n        }");
                    if (profileImage != null) {
                        // Clipping to the outline keeps the loaded picture inside the view's
                        // shape.
                        ivAvatar.setClipToOutline(true);
                        // Picasso shows the placeholder while loading, scales to rf_avatar_size on
                        // both sides, crops from the centre, and loads into the avatar with no
                        // callback.
                        RequestCreator avatarRequest = Picasso.get().load(profileImage);
                        avatarRequest.placeholder(R.drawable.ic_avatar_placeholder);
                        avatarRequest.resizeDimen(R.dimen.rf_avatar_size, R.dimen.rf_avatar_size);
                        avatarRequest.centerCrop();
                        avatarRequest.into(ivAvatar, null);
                    } else {
                        // With no profile image, an avatar is picked by the user id, or by
                        // an empty string when that is null.
                        AvatarsKt.setUsernameAvatar(ivAvatar, userId != null ? userId : "");
                    }
                    BigInteger currentGeoBalance;
                    // A missing info or balance is treated as zero, which takes the non-loading
                    // branch below.
                    if (it == null || (currentGeoBalance = it.getCurrentGeoBalance()) == null) {
                        currentGeoBalance = BigInteger.ZERO;
                    }
                    // Only a strictly positive balance shows the pending row. Zero or a negative
                    // value turns loading off.
                    if (currentGeoBalance.compareTo(BigInteger.ZERO) > 0) {
                        fragment.refreshController.setLoading(true);
                        // setLoading(true) runs before the amount is stored, so when isLoading()
                        // is true, item 0 is redrawn with the new amount.
                        PendingClaimAdapter pendingClaimAdapter = fragment.refreshController;
                        pendingClaimAdapter.pendingAmount = CurrencyFormatter.formatWithUnit(currentGeoBalance);
                        if (pendingClaimAdapter.isLoading()) {
                            pendingClaimAdapter.notifyItemChanged(0);
                        }
                    } else {
                        fragment.refreshController.setLoading(false);
                    }
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                break;
            }
            case 3: {
                WalletFragment fragment = (WalletFragment) target;
                WalletId walletId = (WalletId) message;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null WalletId leaves the background as it is.
                if (walletId != null) {
                    long id = walletId.getValue();
                    FragmentWalletBinding binding = fragment.binding;
                    if (binding != null) {
                        // The background drawable is built from the wallet's numeric id and the
                        // fragment's context.
                        binding.walletBackground.setBackground(androidx.appcompat.widget.m_2.w(id, fragment.requireContext()));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            }
            case 4: {
                OnboardActivity activity = (OnboardActivity) target;
                Boolean buttonsConditions = (Boolean) message;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // OnboardActivity's continue button follows the Boolean. true gives 0
                // (View.VISIBLE), false gives 8 (View.GONE), and a null Boolean fails the check
                // below.
                OnboardBinding binding = activity.binding;
                if (binding != null) {
                    View view = binding.wbContinue;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.wbContinue");
                    Intrinsics.checkNotNullExpressionValue(buttonsConditions, "buttonsConditions");
                    view.setVisibility(buttonsConditions.booleanValue() ? 0 : 8);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 5: {
                OldMultiPopup multiPopup = (OldMultiPopup) target;
                PopupEvent popup = (PopupEvent) message;
                Intrinsics.checkNotNullParameter(multiPopup, "this$0");
                // Null popup events are skipped. Any other event is passed to
                // FlagHandlingKt.handleIfNotHandled together with a PopupEventHandler built on
                // this popup.
                if (popup != null) {
                    FlagHandlingKt.handleIfNotHandled(popup, new PopupEventHandler(multiPopup));
                    break;
                }
                break;
            }
            case 6: {
                SelectCurrencyNetworkAccountActivity activity = (SelectCurrencyNetworkAccountActivity) target;
                Purpose purpose = (Purpose) message;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null purpose maps to -1 and no branch runs, so the labels keep their current
                // text. RECEIVE, SEND and SWAP map to 1, 2 and 3.
                int ordinal = purpose == null ? -1 : purpose.ordinal() + 1;
                if (ordinal == 1) {
                    // The binding is read again and null-checked before each of the four setText
                    // calls, not just once.
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding = activity.binding;
                    if (activitySelectCurrencyBinding != null) {
                        activitySelectCurrencyBinding.includedHeader.title.setText(activity.getString(R.string.trade_popup_receive_crypto_option_menu));
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding2 = activity.binding;
                        if (activitySelectCurrencyBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activitySelectCurrencyBinding2.tvSelectCoin.setText(activity.getString(R.string.select_coin_to_receive_text));
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding3 = activity.binding;
                        if (activitySelectCurrencyBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activitySelectCurrencyBinding3.tvSelectNetwork.setText(activity.getString(R.string.select_network_to_receive_text));
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding4 = activity.binding;
                        if (activitySelectCurrencyBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activitySelectCurrencyBinding4.tvSelectAccount.setText(activity.getString(R.string.select_account_to_receive));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (ordinal == 2) {
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding5 = activity.binding;
                    if (activitySelectCurrencyBinding5 != null) {
                        activitySelectCurrencyBinding5.includedHeader.title.setText(activity.getString(R.string.trade_popup_send_crypto_option_menu));
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding6 = activity.binding;
                        if (activitySelectCurrencyBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activitySelectCurrencyBinding6.tvSelectCoin.setText(activity.getString(R.string.select_coin_to_send_text));
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding7 = activity.binding;
                        if (activitySelectCurrencyBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activitySelectCurrencyBinding7.tvSelectNetwork.setText(activity.getString(R.string.select_network_to_send_text));
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding8 = activity.binding;
                        if (activitySelectCurrencyBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activitySelectCurrencyBinding8.tvSelectAccount.setText(activity.getString(R.string.select_account_to_send));
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (ordinal == 3) {
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding9 = activity.binding;
                    if (activitySelectCurrencyBinding9 != null) {
                        activitySelectCurrencyBinding9.includedHeader.title.setText(activity.getString(R.string.trade_popup_swap_crypto_option_menu));
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding10 = activity.binding;
                        if (activitySelectCurrencyBinding10 != null) {
                            activitySelectCurrencyBinding10.tvSelectNetwork.setText(activity.getString(R.string.select_network_text));
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            }
            case 7: {
                RewardsClaimActivity activity = (RewardsClaimActivity) target;
                String text = (String) message;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityRewardsClaimBinding rewardsClaimBinding = activity.binding;
                // The binding is checked before the text, so a null binding throws even when the
                // message is null.
                if (rewardsClaimBinding != null) {
                    TextView statusText = rewardsClaimBinding.tvErrorMessage;
                    // A null message leaves the error text unchanged.
                    if (text != null) {
                        statusText.setText(text);
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            case 8: {
                RewardsLogsActivity activity = (RewardsLogsActivity) target;
                PagedRepository.PagedData paged = (PagedRepository.PagedData) message;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The paged data must be non-null, and the check is labelled "it".
                RewardsLocationAdapter locationsAdapter = activity.getLocationsAdapter();
                Intrinsics.checkNotNullExpressionValue(paged, "it");
                locationsAdapter.setPagedData(paged);
                // Runs after the adapter has received the new paged data, on every emission.
                activity.updateEmptyState();
                break;
            }
            case 9: {
                RewardsProfileActivity activity = (RewardsProfileActivity) target;
                RewardsInfo it = (RewardsInfo) message;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Unit unit = null;
                // A non-null info hides the balance progress bar, fills in the alias and shows a
                // shortened address. unit marks that this happened.
                if (it != null) {
                    RewardsProfileBinding rewardsProfileBinding = activity.binding;
                    if (rewardsProfileBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = rewardsProfileBinding.rewardsMenuToolbar.pbWalletMoneyBalance;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.rewardsMenuToolbar.pbWalletMoneyBalance");
                    view.setVisibility(8);
                    RewardsProfileBinding rewardsProfileBinding2 = activity.binding;
                    if (rewardsProfileBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    rewardsProfileBinding2.rewardsMenuToolbar.tvWalletAlias.setText(it.getAlias());
                    RewardsProfileBinding rewardsProfileBinding3 = activity.binding;
                    if (rewardsProfileBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = rewardsProfileBinding3.rewardsMenuToolbar.tvWalletAddress;
                    // The address must have at least four characters, or substring throws. For
                    // example, "0x1234abcd5678" becomes "0x12...5678", and "abcdef" becomes
                    // "abcd...cdef" because the two ends overlap.
                    String substring = it.getActiveAddress().substring(0, 4);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    String substring2 = it.getActiveAddress()
                            .substring(it.getActiveAddress().length() - 4,
                            it.getActiveAddress().length());
                    Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    textView.setText(substring + "..." + substring2);
                    unit = Unit.INSTANCE;
                }
                // unit is null only when the info was null. In that case the progress bar is shown
                // again.
                if (unit == null) {
                    RewardsProfileBinding rewardsProfileBinding4 = activity.binding;
                    if (rewardsProfileBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view2 = rewardsProfileBinding4.rewardsMenuToolbar.pbWalletMoneyBalance;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.rewardsMenuToolbar.pbWalletMoneyBalance");
                    view2.setVisibility(0);
                }
                // avatarUnit stays null when the info or its profile image is null. The username
                // avatar below then covers both cases.
                Unit avatarUnit = null;
                if (it != null) {
                    String profileImage = it.getProfileImage();
                    if (profileImage != null) {
                        // This uses rfm_avatar_size, where the fragment in case 2 uses
                        // rf_avatar_size.
                        RequestCreator exploreImage = Picasso.get().load(profileImage);
                        exploreImage.placeholder(R.drawable.ic_avatar_placeholder);
                        exploreImage.resizeDimen(R.dimen.rfm_avatar_size, R.dimen.rfm_avatar_size);
                        exploreImage.centerCrop();
                        RewardsProfileBinding rewardsProfileBinding5 = activity.binding;
                        if (rewardsProfileBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        exploreImage.into(rewardsProfileBinding5.ivAvatar, null);
                        avatarUnit = Unit.INSTANCE;
                    }
                }
                if (avatarUnit == null) {
                    RewardsProfileBinding rewardsProfileBinding6 = activity.binding;
                    if (rewardsProfileBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView ivAvatar = rewardsProfileBinding6.ivAvatar;
                    Intrinsics.checkNotNullExpressionValue(ivAvatar, "binding.ivAvatar");
                    // The username avatar falls back to "" when the info or its user id is null.
                    String avatarText = "";
                    if (it != null) {
                        String userId = it.getUserId();
                        if (userId != null) {
                            avatarText = userId;
                        }
                    }
                    AvatarsKt.setUsernameAvatar(ivAvatar, avatarText);
                }
                RewardsProfileBinding rewardsProfileBinding7 = activity.binding;
                if (rewardsProfileBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // str is always null, so a null info sets null on the referral code (the user id), which TextView shows
                // as empty text.
                rewardsProfileBinding7.tvReferralValue.setText(it != null ? it.getUserId() : str);
                break;
            }
            case 10: {
                SendActivity activity = (SendActivity) target;
                AddressFormedAction action = (AddressFormedAction) message;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null action maps to -1 and leaves the error untouched. EMPTY and OK (1 and 2)
                // both set an empty error text, and MALFORMED (3) sets the not-valid message.
                int mapping = action == null ? -1 : action.ordinal() + 1;
                if (mapping != 1) {
                    if (mapping != 2) {
                        if (mapping == 3) {
                            SendBinding sendBinding = activity.binding;
                            if (sendBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            sendBinding.wifAddress.setError(activity.getString(R.string.send_currency_address_not_valid_message));
                            break;
                        }
                    } else {
                        SendBinding sendBinding2 = activity.binding;
                        if (sendBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        sendBinding2.wifAddress.setError("");
                        break;
                    }
                } else {
                    SendBinding sendBinding3 = activity.binding;
                    if (sendBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    sendBinding3.wifAddress.setError("");
                    break;
                }
                // Reached when the action is null, or when its mapping is not 1, 2 or 3.
                break;
            }
            case 11: {
                SwapActivity activity = (SwapActivity) target;
                String priceFee = (String) message;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                SwapBinding swapBinding = activity.binding;
                if (swapBinding != null) {
                    // The fee string is passed on as-is, null included.
                    swapBinding.wdifGasprice.setSubtitleValue(priceFee);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 12: {
                BuyAccountSelectorActivity activity = (BuyAccountSelectorActivity) target;
                List listAccounts = (List) message;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Mirrors case 1, here with the accounts adapter and its getItems() list.
                AccountAdapter accountsAdapter = activity.mAccountsAdapter;
                if (accountsAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(listAccounts, "listAccounts");
                    ViewHelpers.update(accountsAdapter, accountsAdapter.getItems(), listAccounts);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAccountsAdapter");
                    throw null;
                }
            }
            case 13: {
                BuyPlatformSelectorActivity activity = (BuyPlatformSelectorActivity) target;
                BuyPlatformViewModel.PlatformSelectorEvent event = (BuyPlatformViewModel.PlatformSelectorEvent) message;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Null events are skipped. Others go to handleIfNotHandled with a
                // PlatformSelectorEventHandler built on the activity.
                if (event != null) {
                    FlagHandlingKt.handleIfNotHandled(event, new PlatformSelectorEventHandler(activity));
                }
                break;
            }
            default: {
                // Covers kind 14 and every other unlisted kind. It toggles the continue button the
                // same way as case 4.
                ValidateMnemonicActivity activity = (ValidateMnemonicActivity) target;
                Boolean enabled = (Boolean) message;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityValidateMnemonicBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View validateButton = binding.wbContinue;
                Intrinsics.checkNotNullExpressionValue(enabled, "enabled");
                validateButton.setVisibility(enabled.booleanValue() ? 0 : 8);
                break;
            }
        }
    }

    /**
     * Arguments come in the order target, then kind, which is the reverse of the field order.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // MediaCodecUtil's ScoreProvider, which this scores for, is private in the served ExoPlayer.
    public int f(Object format) {
        // Returns 1 when codecInfo.isFormatSupported(mediaFormat) is true and 0 when it is false. A
        // DecoderQueryException gives -1, so a failed query stays distinct from a plain false.
        Format mediaFormat = (Format) target;
        // Roles are swapped relative to the other callbacks: the bound target is the Format, and
        // the argument is the codec being scored.
        MediaCodecInfo codecInfo = (MediaCodecInfo) format;
        try {
            return codecInfo.isFormatSupported(mediaFormat) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return -1;
        }
    }

    /**
     * The task argument is never read. Completion of any kind, whether success, failure or cancel,
     * cancels the scheduled future, and passing false lets a run already in progress finish
     * without interruption.
     */
    @Override
    public void onComplete(Task viewRect) {
        ((ScheduledFuture) target).cancel(false);
    }

}
