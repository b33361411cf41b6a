/*
 * Routes callbacks from several listener interfaces through one object: LiveData observers,
 * activity results, ExoPlayer ListenerSet events, Firebase deferred providers and Play services
 * Task continuations. Each interface method switches on the integer kind fixed at construction,
 * and each method reads kind on its own, so the same number selects unrelated handlers in
 * onChanged, onActivityResult, invoke and then. The target is cast to whatever type the chosen
 * branch needs, so a kind paired with a target of another type fails with ClassCastException when
 * the callback fires. handle ignores kind and always treats target as a LazyConnector.
 */
package app.callbacks;

import app.ui.binding.WalletInputBinding;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;


import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.WAccount;
import com.zalnera.wallace.data.model.WAddress;
import com.zalnera.wallace.data.model.WWallet;
import com.zalnera.wallace.data.model.WalletId;
import com.zalnera.wallace.data.model.presentation.ManageWalletAction;
import com.zalnera.wallace.presentation.account.ImportAccountActivity;
import com.zalnera.wallace.presentation.currency.GlobalCurrencySelectorActivity;
import com.zalnera.wallace.presentation.main.GamesFragment;
import com.zalnera.wallace.presentation.main.SurveyActivity;
import com.zalnera.wallace.presentation.main.WalletFragment;
import com.zalnera.wallace.presentation.pin.CreatePinActivity;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity;
import com.zalnera.wallace.presentation.rewards.RewardsRankingActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapCurrencySelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity;
import com.zalnera.wallace.presentation.wallet.create.GenerateMnemonicActivity;
import com.zalnera.wallace.presentation.wallet.manage.DisplayMnemonicActivity;
import com.zalnera.wallace.presentation.wallet.manage.ManageWalletActivity;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;


import format.AddressFormatter;

import app.adapters.NetworkAdapter;
import app.currency.selector.GlobalCurrencySelectorViewModel;
import app.currency.selector.MainWalletLoader;
import app.filter.WalletEvent;
import app.filter.WalletEventHandler;
import app.rewards.heatmap.RewardsOnboardAccountFragment;
import app.ui.binding.ActivitySelectCurrencyBinding;
import databinding.ActivityCreatePinBinding;
import app.ui.binding.FragmentRewardsOnboardAccountBinding;
import databinding.SurveyBinding;
import app.wallet.manage.ManageWalletEvent;
import app.wallet.manage.ManageWalletViewModel;
import app.wallet.manage.MnemonicAdapter;
import app.wiring.PlayerSession;

import connectors.Connector;
import connectors.LazyConnector;



import intents.IntentExtras;

import intents.SystemIntents;


import mnemonic.ConfirmScrollAction;
import mnemonic.CreationScrollAction;
import mnemonic.IntroScrollAction;
import mnemonic.MnemonicState;
import mnemonic.ScrollToBottomAction;
import mnemonic.ScrollToTopAction;

import rewards.viewmodel.RewardsOnboardAccountViewModel;
import rewards.viewmodel.RewardsRankingViewModel;

import core.base.FlagHandlingKt;
import app.helpers.ViewHelpers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.zalnera.wallace.databinding.FragmentGamesBinding;

/**
 * Construct with the object to act on and the branch number; the listener interface the instance
 * is registered under decides which switch reads that number.
 */
public final class DispatchingCallback
  implements Observer,
             ActivityResultCallback,
             ListenerSet.Event,
             Deferred.DeferredHandler,
             Continuation
{
  
  /**
   * Branch selector, never changed after construction. invoke handles 3 and a default;
   * onActivityResult handles 0, 1 and a default; then handles 6 and a default; onChanged handles 0
   * to 12 and a default. Any value without its own case in a method falls into that method's
   * default, which casts target to the default branch's type.
   */
  public final int kind;
  /**
   * The object each branch acts on. Its runtime type must match the branch chosen by kind, for
   * example a WalletFragment for onChanged kind 4 or a TaskCompletionSource for then kind 6.
   */
  public final Object target;
  
  @Override
  public void invoke(final Object source) {
    // source is the listener that the ListenerSet passes to this event, and it is cast to the same
    // player type in both branches.
    switch (kind) {
      case 3: {
        // Kind 3 takes its argument from the session's client field at call time, not from a value
        // captured at construction.
        PlayerSession session = (PlayerSession) target;

        com.google.android.exoplayer2.v_2.c_2 player = (com.google.android.exoplayer2.v_2.c_2)
                                                        source;
        player.C(
          session.client
        );
        return;
      }

      // Every kind other than 3 treats target as a List and hands it to the listener unchanged.
      default: {
        List items = (List) target;

        (
          (com.google.android.exoplayer2.v_2.c_2) source
        ).u(
          items
        );
        return;
      }
    }
  }
  
  @Override
  public void onActivityResult(final Object source) {
    // Kinds 0 and default expect an ActivityResult as source; kind 1 expects the Boolean from a
    // permission request.
    switch (kind) {
      case 0: {
        WalletFragment fragment = (WalletFragment) target;

        ActivityResult result =
          (ActivityResult) source;
        
        // -1 is RESULT_OK
        if (result.getResultCode() == -1) {
          // action stays null when the result is not OK, when no data intent came back, or when
          // the extra is absent, and in those cases nothing is refreshed.
          ManageWalletAction action = null;

          Intent callBackIntent = result.getData();

          if (callBackIntent != null) {
            // -1 marks a missing extra
            Number ordinal = IntentExtras.getEnumExtra(
                               ManageWalletAction.class,
                               callBackIntent,
                               -1
                             );
            // Turns the sentinel into null so that only a real ordinal reaches the enum lookup
            // below.
            if (ordinal.intValue() == -1) {
              ordinal = null;
            }
            if (ordinal != null) {
              // The ordinal indexes the constants in declaration order, so an ordinal of 2 selects
              // the third declared constant. An ordinal at or beyond the number of constants would
              // throw ArrayIndexOutOfBoundsException.
              action = ManageWalletAction.class.getEnumConstants()[ordinal.intValue()];
            }
          }
          
          if (action != null) {
            // Every action except RECENT_ADDED_WALLET only refreshes the fragment's view model. An
            // added wallet opens wallet setup instead of refreshing.
            switch (action) {
              default:
                fragment.getViewModel()
                        .refresh();
                break;
                
              case RECENT_CHANGE_MAIN:
              case RECENT_DELETED_WALLET:
                fragment.getViewModel()
                        .refresh();
                break;
                
              case RECENT_ADDED_WALLET:
                fragment.getViewModel()
                        .openWalletSetup();
                break;
            }
          }
        }
        
        return;
      }
      
      case 1: {
        // Handles the camera permission result for the send screen. source is the granted flag,
        // and unboxing a null there would throw NullPointerException.
        final SendActivity activity = (SendActivity) target;
        
        final Boolean isPermissionGranted =
          (Boolean) source;
        
        if (isPermissionGranted) {
          activity.getViewModel()
                  .onCameraPermissionGranted();
          return;
        }
        // Android returns false here when the user has chosen not to be asked again, and in that
        // case the app settings screen is opened so that the permission can be granted by hand.
        // When it returns true, the denial is only logged and the next request can show the dialog
        // again.
        final boolean mustInvokeAgain = activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
        
        if (mustInvokeAgain) {
          activity.getLogger().logInfo("SendActivity", "camera permissions rejected, but can be asked again");
        } else {
          // A failure to build or start the settings intent is logged and swallowed, so the
          // callback always returns normally.
          try {
            final Intent openSettings = SystemIntents.shared.createSettingsIntent(activity);
            activity.startActivity(openSettings);
          } catch (final Exception e) {
            activity.getLogger().error("SendActivity", "Failed to open settings", e);
          }
        }
        return;
      }
      
      default: {
        final ManageWalletActivity activity = (ManageWalletActivity) target;

        final ActivityResult result =
          (ActivityResult) source;

        // Same result-code and extra decoding as kind 0, but here the decoded action is stored on
        // the ManageWalletViewModel rather than deciding between refresh and setup.
        if (result.getResultCode() == -1) {
          ManageWalletAction action = null;

          final Intent callBackIntent = result.getData();

          if (callBackIntent != null) {
            Number ordinal = IntentExtras.getEnumExtra(
                               ManageWalletAction.class,
                               callBackIntent,
                               -1
                             );
            if (ordinal.intValue() == -1) {
              ordinal = null;
            }
            if (ordinal != null) {
              action = ManageWalletAction.class.getEnumConstants()[ordinal.intValue()];
            }
          }

          if (action != null) {
            switch (action) {
              case RECENT_ADDED_WALLET:
                final ManageWalletViewModel viewModel =
                  activity.getViewModel();
                
                // Each case records the action before requesting the reload, so the reload runs
                // with action already set.
                viewModel.action = ManageWalletAction.RECENT_ADDED_WALLET;
                viewModel.retrieveWalletList();
                break;

              case RECENT_CHANGE_MAIN:
                final ManageWalletViewModel viewModel_3 =
                  activity.getViewModel();

                viewModel_3.action = ManageWalletAction.RECENT_CHANGE_MAIN;
                viewModel_3.retrieveWalletList();
                break;

              case RECENT_DELETED_WALLET:
                final ManageWalletViewModel viewModel_2 =
                  activity.getViewModel();
                
                viewModel_2.action = ManageWalletAction.RECENT_DELETED_WALLET;
                viewModel_2.retrieveWalletList();
                
                // Only a deleted wallet also pushes a Dismissed event after the reload is
                // requested, so observers of events close the screen while the list reloads.
                viewModel_2.events.setValue(new ManageWalletEvent.Dismissed());
                break;

              default:
                
                // For any other constant, the extra is decoded again from result.getData() and
                // stored as the view model's action before the list is reloaded. When no constant
                // decodes, nothing happens.
                final Intent callBackIntent_2 = result.getData();

                ManageWalletAction action_2 = null;

                if (callBackIntent_2 != null) {
                  Number ordinal_2 = IntentExtras.getEnumExtra(
                                       ManageWalletAction.class,
                                       callBackIntent_2,
                                       -1
                                     );
                  if (ordinal_2.intValue() == -1) {
                    ordinal_2 = null;
                  }
                  if (ordinal_2 != null) {
                    action_2 = ManageWalletAction.class.getEnumConstants()[ordinal_2.intValue()];
                  }
                }

                if (action_2 != null) {
                  final ManageWalletViewModel viewModel_4 =
                    activity.getViewModel();

                  viewModel_4.action = action_2;
                  viewModel_4.retrieveWalletList();
                }
            }
          }
        }
        
        return;
      }
    }
  }
  
  @Override
  public Object then(final Task task) {
    try {
      switch (kind) {
        // Kind 6 copies a finished task's outcome into the completion source, either its result or
        // its exception. A cancelled task is not successful and has no exception, so
        // requireNonNull throws, and that exception leaves through the catch below.
        case 6: {
          final TaskCompletionSource taskCompletionSource =
            (TaskCompletionSource) target;
          
          if (
            task.isSuccessful()
          ) {
            taskCompletionSource.setResult(
              task.getResult()
            );
          } else {
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
          }

          return null;
        }

        default: {
          // The target is only checked for null here and is not used otherwise (firebase-messaging's
          // GmsRpc, package-private in the served version).
          Objects.requireNonNull(
            target
          );
          // getResult with IOException.class rethrows the task's IOException as is, while any
          // other failure arrives wrapped in RuntimeExecutionException.
          final Bundle bundle = (Bundle) task.getResult(IOException.class);
          if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
          }
          // Keys are tried in order: registration_id, then unregistered, then error. For example,
          // a bundle holding only error "RST" throws INSTANCE_ID_RESET, error "TIMEOUT" throws
          // IOException("TIMEOUT"), and a bundle with none of the three keys is logged and ends in
          // SERVICE_NOT_AVAILABLE.
          String token = bundle.getString("registration_id");
          if (token == null) {
            token = bundle.getString("unregistered");
            if (token == null) {
              final String error = bundle.getString("error");
              if ("RST".equals(error)) {
                throw new IOException("INSTANCE_ID_RESET");
              }
              if (error != null) {
                throw new IOException(error);
              }
              Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
              throw new IOException("SERVICE_NOT_AVAILABLE");
            }
          }
          // The value under unregistered is returned as the token just as registration_id would
          // be.
          return token;
        }
      }
    } catch (final Throwable thrown) {
      // then cannot declare checked exceptions, so every throwable, including the IOExceptions
      // thrown above, leaves through sneakyThrow with its original type and message.
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public void onChanged(final Object source) {
    // Each case updates views of target from a LiveData value. A null source makes any case that
    // unboxes or dereferences it throw NullPointerException, unless the case checks for null.
    switch (kind) {
      case 0: {
        final ImportAccountActivity activity = (ImportAccountActivity) target;

        final Boolean isInvalid = (Boolean) source;

        final WalletInputBinding binding = activity.binding;

        // A true flag shows the invalid private key message. False passes an empty string rather
        // than null to setError.
        if (isInvalid) {
          binding.inputField
                 .setError(
                   activity.getString(R.string.import_account_not_valid_private_key)
                 );
        } else {
          binding.inputField
                 .setError("");
        }
        return;
      }

      case 1: {
        GlobalCurrencySelectorActivity activity = (GlobalCurrencySelectorActivity) target;

        WalletId walletId = (WalletId) source;

        GlobalCurrencySelectorViewModel viewModel_4 = activity.getViewModel();

        WWallet wallet = viewModel_4.getWalletLiveData().getValue();

        // The current wallet's raw id is boxed so that it can be compared with the observed
        // WalletId. With no wallet loaded, otherId_2 is null, so any non-null id triggers a
        // refresh, while a null id counts as equal and is skipped.
        WalletId otherId_2 = ((wallet == null) ? null : WalletId.box_impl(
                                wallet.getId()
                              ));
        
        boolean equal_2 = Objects.equals(
                            otherId_2,
                            walletId
                          );
        
        if (equal_2) {
          viewModel_4.getLogger()
                     .logInfo(
                       "GlobalCurrencySelectorViewModel",
                       "WalletId already at " + walletId + ", not refreshing"
                     );
        } else {
          viewModel_4.getLogger()
                     .logInfo(
                       "GlobalCurrencySelectorViewModel",
                       "WalletId changed to " + walletId + ", refreshing"
                     );
          // The loader runs as a coroutine in the view model's own scope with default start, so it
          // is scheduled at once and this observer returns without waiting for it.
          BuildersKt.launch(
            viewModel_4,
            EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT,
            new MainWalletLoader(viewModel_4, null)
          );
        }
        
        return;
      }

      case 2: {
        GamesFragment gamesFragment = (GamesFragment) target;
        Boolean isLoading = (Boolean) source;
        FragmentGamesBinding binding = gamesFragment.binding;
        View loadingView = binding.loadingView;
        // true shows the loading view and false removes it from layout entirely.
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        return;
      }

      case 3: {
        SurveyActivity activity = (SurveyActivity) target;
        Integer progress = (Integer) source;
        // Negative values are ignored and leave the bar where it was; for example -1 changes
        // nothing, while 40 animates the bar to 40.
        if (progress.intValue() >= 0) {
          SurveyBinding binding = activity.binding;
          binding.surveyProgressbar
                 .setProgress(progress.intValue(), true);
        }
        return;
      }
      
      case 4: {
        WalletFragment walletFragment = (WalletFragment) target;

        WalletEvent walletEvent = (WalletEvent) source;
        
        // Null events are skipped. Non-null ones go to handleIfNotHandled together with a
        // WalletEventHandler bound to this fragment.
        if (walletEvent != null) {
          FlagHandlingKt.handleIfNotHandled(
            walletEvent,
            new WalletEventHandler(walletFragment)
          );
        }
        
        return;
      }
      
      case 5: {
        CreatePinActivity activity = (CreatePinActivity) target;

        Integer resId =
          (Integer) source;

        ActivityCreatePinBinding binding = activity.binding;
        
        TextView titleView = binding.includedHeader.tvTitle;
        
        // A null resource id clears the title instead of failing in getString.
        String text = ((resId == null) ? ""
                      : activity.getString(resId));

        titleView.setText(text);
        
        return;
      }
      
      case 6: {
        SelectCurrencyNetworkAccountActivity activity = (SelectCurrencyNetworkAccountActivity) target;
        
        NetworkAdapter networkAdapter = activity.mNetworksAdapter;
        
        // The adapter's current items and the new list are both passed to ViewHelpers.update,
        // which receives the old and new contents together.
        ViewHelpers.update(
          networkAdapter,
          networkAdapter.getItems(),
          (List) source
        );
        return;
      }
      
      case 7: {
        RewardsClaimActivity activity = (RewardsClaimActivity) target;
        
        String time = (String) source;
        
        // A null time string means no countdown is running. Any non-null string, even an empty
        // one, shows the countdown text.
        final boolean isTimerFinished =
          (time == null);
        
        if (isTimerFinished) {
          // The confirm label becomes INVISIBLE and keeps its layout space, while the countdown
          // becomes GONE and gives its space up.
          activity.binding
                  .tvConfirmTimeUp
                  .setVisibility(View.INVISIBLE);
          
          activity.binding
                  .wbCountdown
                  .setVisibility(View.GONE);
          
          activity.binding
                  .wbCountdown
                  .setText("");
        } else {
          activity.binding
                  .tvConfirmTimeUp
                  .setVisibility(View.VISIBLE);
          
          activity.binding
                  .wbCountdown
                  .setVisibility(View.VISIBLE);
          
          activity.binding
                  .wbCountdown
                  .setText(
                    activity.getString(
                      R.string.claim_confirmation_countdown,
                      time
                    )
                  );
        }
        
        return;
      }
      
      case 8: {
        RewardsOnboardAccountFragment fragment = (RewardsOnboardAccountFragment) target;
        
        RewardsOnboardAccountViewModel.RewardsOnboardAccount account =
          (RewardsOnboardAccountViewModel.RewardsOnboardAccount) source;
        
        TextView tvSelectedAccount = fragment.binding
                                             .tvSelectedAccount;
        
        WAccount selectedAccount;
        String filterAccountName;
        // The null checks run left to right and stop at the first null, so a missing account, a
        // missing WAccount or a null filter name all fall back to the dropdown title.
        if (account == null
            || (selectedAccount = account.getAccount()) == null
            || (filterAccountName = selectedAccount.getFilterAccountName(fragment.requireContext())) == null) {
          filterAccountName = fragment.getString(R.string.rewards_onboarding_accountSelector_dropdown_title);
        }
        tvSelectedAccount.setText(filterAccountName);
        
        // The selected state is shown only when an account is present: bold label, swipe enabled
        // and address row visible. A null account gives the default typeface, disables swipe and
        // hides the address.
        fragment.binding
                .tvSelectedAccount
                .setTypeface(
                  (account == null) ? Typeface.DEFAULT
                  : Typeface.DEFAULT_BOLD
                );
        
        fragment.binding
                .hdbSwipe
                .setEnabled(
                  account != null
                );
        
        fragment.binding
                .tvSelectedAccountAddress
                .setVisibility(
                  (account == null) ? View.GONE
                  : View.VISIBLE
                );
        
        FragmentRewardsOnboardAccountBinding binding = fragment.binding;
        WAddress address;
        String value;
        String shortAddress;
        // Any null along account, address, value or shortened form gives "--". For example, an
        // account whose getAddress returns null shows "--" even though the name above it is bold.
        if (account == null
            || (address = account.getAddress()) == null
            || (value = address.getValue()) == null
            || (shortAddress = AddressFormatter.shorten(value)) == null) {
          shortAddress = "--";
        }
        binding.tvSelectedAccountAddress
               .setText(shortAddress);
        
        return;
      }
      
      case 9: {
        final RewardsRankingActivity activity =
          (RewardsRankingActivity) target;

        final RewardsRankingViewModel.RankingScope scope =
          (RewardsRankingViewModel.RankingScope) source;
        
        // The scope must be non-null; its label must name a string resource.
        final String label =
          activity.getString(
            scope.getLabel()
          );
        
        activity.binding
                .rankingTitle
                .setText(label);
        
        return;
      }

      case 10: {
        SwapCurrencySelectorActivity activity =
          (SwapCurrencySelectorActivity) target;
        Boolean isValid = (Boolean) source;
        View validateLayout = activity.binding.wbContinue;
        // The continue layout is part of the layout only while the selection is valid.
        validateLayout.setVisibility(isValid
            ? View.VISIBLE
            : View.GONE);
        return;
      }

      case 11: {
        BuyAccountSelectorActivity activity = (BuyAccountSelectorActivity) target;

        Boolean isAccountSelected = (Boolean) source;
        
        final ActivitySelectCurrencyBinding binding = activity.binding;
                 // Both selector labels are hidden once an account is selected and shown again
                 // when the flag turns false.
                 binding.tvNetworkSelector
                        .setVisibility(
                          isAccountSelected ? View.GONE
                          : View.VISIBLE
                        );
        
        activity.binding
                .tvAccountSelector
                .setVisibility(
                  isAccountSelected ? View.GONE
                  : View.VISIBLE
                );
        
        return;
      }

      case 12: {
        final GenerateMnemonicActivity activity = (GenerateMnemonicActivity) target;

        final MnemonicState.Step action =
          (MnemonicState.Step) source;
        
        // Each step sets its own mix of visible views and scroll position. Steps without a case
        // leave the screen unchanged.
        switch (action) {
          default: {
            break;
          }
          
          // START shows the intro texts and the continue button. confirmInputView is not touched
          // here, so it keeps whatever visibility it had before.
          case START: {
            activity.scrollContentTo(
              IntroScrollAction.INSTANCE
            );
            activity.binding
                                .includedHeader
                                .titleView
                    .setText(
                      activity.getString(
                        R.string.secure_wallet_section_title_label
                      )
                    );
            activity.binding
                    .advertisingLabel
                    .setVisibility(View.VISIBLE);
            activity.binding
                    .advertisingLabel
                    .setText(
                      activity.getString(
                        R.string.secure_wallet_section_advertising_label
                      )
                    );
            activity.binding
                    .subtitleLabel
                    .setVisibility(View.VISIBLE);
            activity.binding
                    .subtitleLabel
                    .setText(
                      activity.getString(
                        R.string.secure_wallet_section_subtitle_label
                      )
                    );
            activity.binding
                    .mnemonicContentView
                    .setVisibility(View.GONE);
            activity.binding
                    .warningView
                    .setVisibility(View.GONE);
            activity.binding
                    .skipView
                    .setVisibility(View.GONE);
            activity.binding
                    .skipView
                    .setVisibility(View.GONE);
            activity.binding
                    .footerView
                    .setVisibility(View.GONE);
            activity.binding
                    .continueButton
                    .setVisibility(View.VISIBLE);
            break;
          }
          
          // CREATION shows the words and the warning and hides the confirmation input.
          case CREATION: {
            activity.scrollContentTo(
              CreationScrollAction.INSTANCE
            );
            activity.binding
                                .includedHeader
                                .titleView
                    .setText(
                      activity.getString(
                        R.string.secure_wallet_section_creation_title
                      )
                    );
            activity.binding
                    .advertisingLabel
                    .setVisibility(View.GONE);
            activity.binding
                    .subtitleLabel
                    .setVisibility(View.GONE);
            activity.binding
                    .mnemonicContentView
                    .setVisibility(View.VISIBLE);
            activity.binding
                    .warningView
                    .setVisibility(View.VISIBLE);
            activity.binding
                    .confirmInputView
                    .setVisibility(View.GONE);
            activity.binding
                    .skipView
                    .setVisibility(View.GONE);
            activity.binding
                    .footerView
                    .setVisibility(View.GONE);
            activity.binding
                    .continueButton
                    .setVisibility(View.VISIBLE);
            break;
          }
          
          // CONFIRMATION swaps the words for the confirmation input, shows skip, and hides
          // continue.
          case CONFIRMATION: {
            activity.scrollContentTo(
              ConfirmScrollAction.INSTANCE
            );
            activity.binding
                                .includedHeader
                                .titleView
                    .setText(
                      activity.getString(
                        R.string.secure_wallet_section_confirm_title
                      )
                    );
            activity.binding
                    .mnemonicContentView
                    .setVisibility(View.GONE);
            activity.binding
                    .warningView
                    .setVisibility(View.GONE);
            activity.binding
                    .confirmInputView
                    .setVisibility(View.VISIBLE);
            activity.binding
                    .skipView
                    .setVisibility(View.VISIBLE);
            activity.binding
                    .footerView
                    .setVisibility(View.GONE);
            activity.binding
                    .continueButton
                    .setVisibility(View.GONE);
            break;
          }
          
          // CHECK leaves the header title from CONFIRMATION. It makes the confirmation input
          // INVISIBLE so that it keeps its space while the footer appears, and scrolls to the
          // bottom.
          case CHECK: {
            activity.scrollContentTo(
              new ScrollToBottomAction(activity)
            );
            activity.binding
                    .mnemonicContentView
                    .setVisibility(View.GONE);
            activity.binding
                    .warningView
                    .setVisibility(View.GONE);
            activity.binding
                    .confirmInputView
                    .setVisibility(View.INVISIBLE);
            activity.binding
                    .skipView
                    .setVisibility(View.VISIBLE);
            activity.binding
                    .footerView
                    .setVisibility(View.VISIBLE);
            break;
          }
          
          // DONE only hides the back button, shows continue and scrolls to the top. Every other
          // view keeps the state left by the previous step.
          case DONE: {
            View backButton = activity.binding
                                                  .includedHeader
                                                  .backButton;
            backButton.setVisibility(View.GONE);
            
            activity.binding
                    .continueButton
                    .setVisibility(View.VISIBLE);

            activity.scrollContentTo(
              new ScrollToTopAction(activity)
            );
            break;
          }
        }
        return;
      }
        
      default: {
        DisplayMnemonicActivity activity =
          (DisplayMnemonicActivity) target;
        
        // source must be a non-null List, because isEmpty is called on it directly.
        Collection words =
          (List) source;
        
        // An empty list is ignored and the previously shown words stay. Otherwise the adapter's
        // words are replaced and it redraws them.
        if (
          !words.isEmpty()
        ) {
          final MnemonicAdapter adapter = activity.adapter;
          
          // The adapter's own list is cleared and refilled in place, not replaced, so the adapter
          // keeps the same list object.
          adapter.words
                 .clear();
          
          adapter.words
                 .addAll(words);
          
          adapter.notifyDataSetChanged();
        }
        return;
      }
    }
  }
  
  /**
   * Note the argument order: target comes first and kind second, the reverse of the field
   * declarations.
   */
  public DispatchingCallback(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Runs when the deferred provider becomes available. It takes the provider's instance and sets
   * it on the LazyConnector's connector field, whatever kind is.
   */
  @Override
  public void handle(final Provider provider) {
    ((LazyConnector) target).connector.set((Connector) provider.get());
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...) as a statement
    // that ends the method.
    throw (T) thrown;
  }
}
