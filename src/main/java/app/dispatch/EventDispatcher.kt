/*
 * Routes callbacks from several screens, lists, tasks and an HTTP upload through one class that
 * implements four callback interfaces and also exposes sendRequest. Each instance holds a target
 * object and an integer case index, and both are fixed at construction. onChanged and
 * onActivityResult switch on the case index, cast the target to one particular screen, cast the
 * incoming value to the type that screen expects, and then update views, adapters or view-model
 * calls. invoke, sendRequest and then ignore the case index and use only the target. If the case
 * index and the target's real type do not match, the first cast in the chosen branch throws
 * ClassCastException.
 */
package app.dispatch

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RewardsInfo
import com.zalnera.wallace.data.model.RewardsTier
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.data.model.presentation.PortfolioViewSelected
import com.zalnera.wallace.data.model.response.BuyPlatform
import com.zalnera.wallace.presentation.account.ManageAccountDetailActivity
import com.zalnera.wallace.presentation.currency.GlobalCurrencyDetailActivity
import com.zalnera.wallace.presentation.main.FilterActivity
import com.zalnera.wallace.presentation.main.TransactionDetailActivity
import com.zalnera.wallace.presentation.onboard.OnboardActivity
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import com.zalnera.wallace.presentation.receive.ReceiveActivity
import com.zalnera.wallace.presentation.rewards.RewardsClaimActivity
import com.zalnera.wallace.presentation.rewards.RewardsLogsActivity
import com.zalnera.wallace.presentation.send.SendActivity
import com.zalnera.wallace.presentation.swap.SwapActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyAccountSelectorActivity
import com.zalnera.wallace.presentation.wallet.buy.BuyPlatformSelectorActivity
import com.zalnera.wallace.presentation.wallet.load.SelectAccountsActivity
import com.zalnera.wallace.presentation.wallet.manage.MenuWalletActivity
import com.zalnera.wallace.presentation.widget.WallaceButton
import com.zalnera.wallace.presentation.widget.WallaceInputField
import com.google.firebase.encoders.EncodingException
import app.currency.selector.GlobalCurrencyDetailViewModel
import app.logging.CurrencyFormatter
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.datatransport.runtime.logging.Logging
import playback.PlaybackEvent
import popup.OldMultiPopupAction
import qr.QrCodes
import app.helpers.ViewHelpers
import core.base.handleIfNotHandled
import rewards.ui.RewardsTabsAdapter
import app.wallet.load.ImportWalletEvent
import app.rewards.heatmap.RewardsOnboardUsernameFragment
import app.swap.SwapViewModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import transport.HttpBackend
import com.google.android.datatransport.cct.internal.LogResponse
import ui.ViewUtils
import app.filter.DetailEventHandler as TransactionDetailRenderer
import app.filter.TransactionEffect as TransactionState
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Routes activity results, observed values, listener events and task completions
 * to the [target] selected by [caseIndex].
 */
class EventDispatcher(
    @JvmField val target: Any,
    @JvmField val caseIndex: Int
) : ActivityResultCallback<Any?>,
    ListenerSet.Event<Any>,
    Continuation<Any?, Any?>,
    Observer<Any?> {

    /**
     * Cases 0 to 14 each have their own branch, and any other caseIndex falls through to the
     * MenuWalletActivity branch at the end. Each branch casts anyObj itself. Cases 0, 3, 14 and
     * the default return early on a null value, while the non-null casts in cases 2, 4, 5, 8, 9
     * and 11 throw if null arrives.
     */
    override fun onChanged(anyObj: Any?) {
        when (caseIndex) {
            1 -> {

                // Case 1 runs the same loading, empty and update sequence for whichever portfolio
                // tab is selected, using that tab's adapter and list.
                val receiver = (target as GlobalCurrencyDetailActivity)
                val loaderData = (anyObj as GlobalCurrencyDetailViewModel.CoinBalancesState)

                // Any tab value other than ACCOUNT or NETWORK leaves the views unchanged and does
                // not call markLoaded.
                when (loaderData.tabSelected) {

                    PortfolioViewSelected.ACCOUNT -> {

                        // The adapter is reattached on every emission so that the shared
                        // RecyclerView shows the list of the tab that is selected now.
                        receiver.binding.rvBalances.adapter = receiver.accountAdapter

                        if (loaderData.accountBalancesLoading) {
                            receiver.binding.loadingView.show()
                        } else {
                            receiver.binding.loadingView.hide()
                            // The empty view appears only for a non-null empty list. A null list
                            // that is no longer loading fails the `== true` test, so it hides the
                            // empty view and the adapter is updated with a fresh empty ArrayList.
                            if (loaderData.accountBalances?.isEmpty() == true) {
                                ViewUtils.show(receiver.binding.tvEmptyView)
                            } else {
                                ViewUtils.hide(receiver.binding.tvEmptyView)
                                // A null accountAdapter skips the update quietly, but the loading
                                // and empty views have already been set.
                                receiver.accountAdapter?.let {
                                    ViewHelpers.update(it, it.items, loaderData.accountBalances ?: ArrayList())
                                }
                            }
                        }

                        // markLoaded is called on every emission for this tab, including ones
                        // where the loading spinner is still shown.
                        receiver.refreshTracker.markLoaded()
                    }

                    PortfolioViewSelected.NETWORK -> {

                        // Same sequence as the ACCOUNT tab, using networkAdapter and
                        // networkBalances.
                        receiver.binding.rvBalances.adapter = receiver.networkAdapter

                        if (loaderData.networkBalancesLoading) {
                            receiver.binding.loadingView.show()
                        } else {
                            receiver.binding.loadingView.hide()
                            // As with accounts, a null networkBalances while not loading falls
                            // into the update branch with an empty list rather than showing the
                            // empty view.
                            if (loaderData.networkBalances?.isEmpty() == true) {
                                ViewUtils.show(receiver.binding.tvEmptyView)
                            } else {
                                ViewUtils.hide(receiver.binding.tvEmptyView)
                                receiver.networkAdapter?.let {
                                    ViewHelpers.update(it, it.items, loaderData.networkBalances ?: ArrayList())
                                }
                            }
                        }

                        receiver.refreshTracker.markLoaded()
                    }

                    else -> {}
                }
            }
            10 -> {
                val receiver = (target as SendActivity)
                val wAccount = (anyObj as WAccount?)

                // A null account, meaning none is selected, shows the placeholder string in the
                // chip instead of an account name.
                receiver.binding.chipAccountSelected.text = wAccount?.getFilterAccountName(receiver) ?: receiver.getString(
                    R.string.receive_currency_account_selector_placeholder
                )

            }

            0 -> {
                val receiver = target as ManageAccountDetailActivity
                // Case 0 ignores null accounts entirely, so the toolbar title and field keep their
                // previous text.
                val wAccount = (anyObj as WAccount?) ?: return

                val accountName = wAccount.getFilterAccountName(receiver)
                receiver.binding.toolbar.titleView.text = accountName
                // The input listener is removed while the field text is set from code, so the
                // field cannot report this programmatic change back to the activity as an edit. It
                // is then reattached to the activity.
                receiver.binding.wfAccountName.setWallaceInputListener(null)
                receiver.binding.wfAccountName.setFieldText(accountName, true)
                receiver.binding.wfAccountName.setWallaceInputListener(receiver)
            }

            2 -> {
                val receiver = target as FilterActivity
                val accounts = anyObj as List<WAccount>

                val adapter = receiver.accountsAdapter
                // ViewHelpers.update receives the adapter, its current items and the new account
                // list. The new list is taken as-is from the observed value.
                ViewHelpers.update(adapter, adapter.items, accounts)
            }
            3 -> {
                val receiver = (target as TransactionDetailActivity)
                // Null transaction states are dropped before any renderer is built.
                val wTransaction = (anyObj as TransactionState?) ?: return

                // Each non-null state is given a new renderer bound to this activity, and
                // handleIfNotHandled decides whether that renderer is used.
                wTransaction.handleIfNotHandled(TransactionDetailRenderer(receiver))
            }

            4 -> {
                val receiver = (target as OnboardActivity)
                val isChecked = anyObj as Boolean

                // Both isChecked and isSelected mirror the same value, so the radio button's
                // checked and selected states cannot drift apart.
                receiver.binding.rbPrivacyPolicy.isChecked = isChecked
                receiver.binding.rbPrivacyPolicy.isSelected = isChecked
            }

            // Case 5 picks all popup content from the PopupPath ordinal. removeTitle goes to
            // tvTitle, removeMessage to tvSubtitle, addMessage to the left grey button, addTitle
            // to the right blue button and addIcon to ivIcon. All of these are applied together
            // after the branch.
            5 -> {
                val receiver = target as OldMultiPopup
                val popupId = anyObj as OldMultiPopupAction.PopupPath

                // Icon shared by the permission prompts that fall back to it
                var backgroundImage = R.drawable.ic_location_permission_battery
                // Branches that never assign addIcon keep this warning triangle. These are
                // branches 7, 8, 9, 20, 21, 23, 24 and 26.
                var addIcon = R.drawable.ic_warning_triangle_popup
                // removeTitle, removeMessage and addTitle have no initial value, so Kotlin's
                // definite-assignment check requires every branch to assign all three. The
                // throwing else branch is what allows the other branches to be the only assignment
                // paths.
                var removeTitle: String
                var removeMessage: String

                var addTitle: String
                // addMessage starts empty, and an empty value means the left button text is left
                // untouched at the end. Only branches that want their own left label assign it.
                var addMessage = ""

                // The match is on the ordinal, not on named constants. Reordering or inserting
                // PopupPath constants therefore changes which content every later popup shows.
                when (popupId.ordinal) {

                    0 -> {
                        removeTitle = receiver.getString(R.string.popup_already_wallet_added_title)
                        removeMessage = receiver.getString(R.string.popup_already_wallet_added_subtitle)
                        // Branches 8, 9, 11 to 19, 24 and 25 change neither button's visibility,
                        // and 20 and 21 only hide the left one. Those popups keep whatever
                        // visibility the buttons already had.
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.commons_try_another_label)
                        addIcon = R.drawable.ic_error_popup
                    }

                    1 -> {
                        removeTitle = receiver.getString(R.string.popup_delete_wallet_title)
                        removeMessage = receiver.getString(R.string.popup_delete_wallet_subtitle)
                        ViewUtils.show(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        // Two-button popups put their cancel text on the left grey button and the
                        // action text on the right blue button.
                        addMessage = receiver.getString(R.string.commons_cancel_label)
                        addTitle = receiver.getString(R.string.popup_delete_wallet_delete_button)
                        addIcon = R.drawable.ic_delete_popup
                    }

                    // Branch 2 uses the same buttons, labels and icon as branch 1. Only the title
                    // and subtitle strings differ.
                    2 -> {
                        removeTitle = receiver.getString(R.string.popup_delete_rewards_title)
                        removeMessage = receiver.getString(R.string.popup_delete_rewards_subtitle)
                        ViewUtils.show(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addMessage = receiver.getString(R.string.commons_cancel_label)
                        addTitle = receiver.getString(R.string.popup_delete_wallet_delete_button)
                        addIcon = R.drawable.ic_delete_popup
                    }

                    3 -> {
                        removeTitle = receiver.getString(R.string.popup_forgot_pin_failed_title)
                        removeMessage = receiver.getString(R.string.popup_forgot_pin_failed_subtitle)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.commons_try_again_label)
                        addIcon = R.drawable.ic_error_popup
                    }

                    4 -> {
                        removeTitle = receiver.getString(R.string.popup_something_wrong_send_title_type)
                        removeMessage = receiver.getString(R.string.popup_something_wrong_send_subtitle_type)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.popup_something_wrong_button_text)
                        addIcon = R.drawable.ic_error_popup
                    }

                    5 -> {
                        removeTitle = receiver.getString(R.string.popup_import_account_success_title_type)
                        removeMessage = receiver.getString(R.string.popup_import_account_success_subtitle_type)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.commons_continue_label)
                        addIcon = R.drawable.ic_popup_wallet_created
                    }

                    6 -> {
                        removeTitle = receiver.getString(R.string.popup_completed_buy_crypto_title_type)
                        removeMessage = receiver.getString(R.string.popup_completed_buy_crypto_subtitle_type)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.commons_return_to_wallet)
                        addIcon = R.drawable.ic_success_popup
                    }

                    7 -> {
                        removeTitle = receiver.getString(R.string.popup_pending_buy_crypto_title_type)
                        removeMessage = receiver.getString(R.string.popup_pending_buy_crypto_subtitle_type)
                        ViewUtils.show(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        // Branch 7 shows both buttons but assigns no icon, so it keeps the warning
                        // triangle default.
                        addMessage = receiver.getString(R.string.commons_return_to_wallet)
                        addTitle = receiver.getString(R.string.commons_continue_label)
                    }

                    8 -> {
                        removeTitle = receiver.getString(R.string.rewards_onboarding_accountSelector_popup_notFound_title)
                        removeMessage = receiver.getString(R.string.rewards_onboarding_accountSelector_popup_notFound_body)
                        addMessage = receiver.getString(R.string.commons_back)
                        addTitle = receiver.getString(R.string.rewards_onboarding_accountSelector_popup_notFound_button)
                    }

                    9 -> {
                        removeTitle =
                            receiver.getString(R.string.rewards_onboarding_accountSelector_popup_alreadyExisting_title)
                        removeMessage =
                            receiver.getString(R.string.rewards_onboarding_accountSelector_popup_alreadyExisting_body)
                        addMessage = receiver.getString(R.string.commons_back)
                        addTitle =
                            receiver.getString(R.string.rewards_onboarding_accountSelector_popup_alreadyExisting_button)
                    }

                    10 -> {
                        // The title resource id comes from the fragment arguments. Missing
                        // arguments, or a missing key, both fall back to the generic
                        // permission-error title.
                        val titleId = receiver.arguments?.getInt(
                            "location_permission_error_arg",
                            R.string.android_permissions_error_generic_title
                        ) ?: R.string.android_permissions_error_generic_title
                        removeTitle = receiver.getString(titleId)
                        // The body is chosen by matching the title id. For example, the generic
                        // title, or any id not among the four listed, maps to the generic body.
                        removeMessage = receiver.getString(
                            when (titleId) {
                                R.string.android_permissions_error_open_ad_id_title ->
                                    R.string.android_permissions_error_open_ad_id_body
                                R.string.android_permissions_error_open_battery_saver_title ->
                                    R.string.android_permissions_error_open_battery_saver_body
                                R.string.android_permissions_error_open_data_saver_title ->
                                    R.string.android_permissions_error_open_data_saver_body
                                R.string.android_permissions_error_open_ignore_battery_settings_title ->
                                    R.string.android_permissions_error_open_ignore_battery_settings_body
                                else -> R.string.android_permissions_error_generic_body
                            }
                        )
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.commons_continue_label)
                        addIcon = R.drawable.ic_error_popup
                    }

                    11 -> {
                        removeTitle = receiver.getString(R.string.android_permissions_battery_saver_ask_title)
                        removeMessage = receiver.getString(R.string.android_permissions_battery_saver_ask_body)
                        addMessage = receiver.getString(R.string.android_permissions_button_skip)
                        addTitle = receiver.getString(R.string.android_permissions_button_settings)
                        // Branch 11 copies backgroundImage while it still holds its initial
                        // battery drawable.
                        addIcon = backgroundImage
                    }

                    12 -> {
                        // backgroundImage is reassigned before it is copied into addIcon at the
                        // end of this branch. Swapping those two steps would show the battery
                        // drawable instead.
                        backgroundImage = R.drawable.ic_location_permission_data
                        removeTitle = receiver.getString(R.string.android_permissions_data_saver_ask_title)
                        removeMessage = receiver.getString(R.string.android_permissions_data_saver_ask_body)
                        addMessage = receiver.getString(R.string.android_permissions_button_skip)
                        addTitle = receiver.getString(R.string.android_permissions_button_settings)
                        addIcon = backgroundImage
                    }

                    13 -> {
                        removeTitle = receiver.getString(R.string.android_permissions_ignore_battery_settings_ask_title)
                        removeMessage = receiver.getString(R.string.android_permissions_ignore_battery_settings_ask_body)
                        addMessage = receiver.getString(R.string.android_permissions_button_skip)
                        addTitle = receiver.getString(R.string.android_permissions_button_settings)
                        // backgroundImage is a local variable that is reset on every call, so
                        // branch 13 always gets the battery drawable, whatever branch 12 did on an
                        // earlier emission.
                        addIcon = backgroundImage
                    }

                    14 -> {
                        removeTitle = receiver.getString(R.string.android_permissions_location_ask_title)
                        removeMessage = receiver.getString(R.string.android_permissions_location_ask_body)
                        addMessage = receiver.getString(R.string.android_permissions_button_skip)
                        addTitle = receiver.getString(R.string.commons_yes)
                        addIcon = R.drawable.ic_location_permission_location
                    }

                    15 -> {
                        removeTitle = receiver.getString(R.string.android_permissions_location_background_ask_title)
                        removeMessage = receiver.getString(R.string.android_permissions_location_background_ask_body)
                        addMessage = receiver.getString(R.string.android_permissions_button_skip)
                        addTitle = receiver.getString(R.string.commons_yes)
                        addIcon = R.drawable.ic_location_permission_location
                    }

                    16 -> {
                        // Branches 16 to 18 set their specific icon first. Order within a branch
                        // does not matter here, because nothing else reads addIcon before the end.
                        addIcon = R.drawable.ic_location_permission_activity
                        removeTitle = receiver.getString(R.string.android_permissions_activity_ask_title)
                        removeMessage = receiver.getString(R.string.android_permissions_activity_ask_body)
                        addMessage = receiver.getString(R.string.android_permissions_button_skip)
                        addTitle = receiver.getString(R.string.commons_yes)
                    }

                    17 -> {
                        addIcon = R.drawable.ic_location_gps_disabled
                        removeTitle = receiver.getString(R.string.android_permissions_gps_ask_title)
                        removeMessage = receiver.getString(R.string.android_permissions_gps_ask_body)
                        addMessage = receiver.getString(R.string.android_permissions_button_skip)
                        addTitle = receiver.getString(R.string.commons_yes)
                    }

                    18 -> {
                        addIcon = R.drawable.ic_location_notification_disabled
                        removeTitle = receiver.getString(R.string.android_permissions_notification_ask_title)
                        removeMessage = receiver.getString(R.string.android_permissions_notification_ask_body)
                        addMessage = receiver.getString(R.string.android_permissions_button_skip)
                        addTitle = receiver.getString(R.string.commons_yes)
                    }

                    19 -> {
                        removeTitle = receiver.getString(R.string.android_permissions_ad_id_ask_title)
                        removeMessage = receiver.getString(R.string.android_permissions_ad_id_ask_body)
                        addMessage = receiver.getString(R.string.commons_cancel_label)
                        addTitle = receiver.getString(R.string.commons_yes)
                        addIcon = R.drawable.ic_location_notification_ad_id
                    }

                    20 -> {
                        removeTitle = receiver.getString(R.string.popup_update_app_title)
                        removeMessage = receiver.getString(R.string.popup_update_app_subtitle)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        addTitle = receiver.getString(R.string.popup_update_button)
                    }

                    21 -> {
                        removeTitle = receiver.getString(R.string.popup_update_app_mandatory_title)
                        removeMessage = receiver.getString(R.string.popup_update_app_mandatory_subtitle)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        addTitle = receiver.getString(R.string.popup_update_button)
                    }

                    22 -> {
                        // The `as?` cast gives null both when no exception is stored and when the
                        // stored value is not a WException. In that case the branch keeps the
                        // plain generic texts.
                        val serializable = receiver.arguments?.getSerializable("popup_exception_arg")
                        val exception = serializable as? WException
                        // With an exception, the title embeds its code's ordinal plus 1000. For
                        // example, a code with ordinal 3 produces the number 1003 in the title.
                        removeTitle = if (exception != null) {
                            receiver.getString(
                                R.string.popup_generic_error_number_title,
                                exception.code.ordinal + 1000
                            )
                        } else {
                            receiver.getString(R.string.popup_generic_error_title)
                        }
                        removeMessage = receiver.getString(R.string.popup_generic_error_subtitle)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.popup_generic_error_button)

                        // These overrides run after the defaults above, so they replace the
                        // numbered title or the button text. A null exception matches no listed
                        // code and lands in the empty else, keeping the defaults.
                        when (exception?.code) {
                            WException.Code.ERROR_WITH_RETRY -> {
                                val message = exception.message
                                // For ERROR_WITH_RETRY, a non-null message becomes the title and
                                // blanks the subtitle. The button switches to retry whether or not
                                // a message exists.
                                if (message != null) {
                                    removeTitle = message
                                    removeMessage = ""
                                }
                                addTitle = receiver.getString(R.string.commons_retry)
                            }
                            WException.Code.REWARDS_NO_REFERRER_EXISTS -> {
                                removeTitle = receiver.getString(R.string.rewards_onboarding_error_referral)
                                addTitle = receiver.getString(R.string.commons_ok)
                            }
                            WException.Code.REWARDS_NO_SET_ACCOUNT_PENDING_CLAIM -> {
                                removeTitle = receiver.getString(R.string.popup_no_set_account_pending_claim_title)
                                removeMessage = receiver.getString(R.string.popup_no_set_account_pending_claim_subtitle)
                                addTitle = receiver.getString(R.string.commons_ok)
                            }
                            WException.Code.INVALID_INVITATION_CODE -> {
                                removeTitle = receiver.getString(R.string.popup_beta_invalid_code_title)
                                removeMessage = receiver.getString(R.string.popup_beta_invalid_code_subtitle)
                                addTitle = receiver.getString(R.string.commons_ok)
                            }
                            else -> {}
                        }
                        // The error icon is set after the code-specific overrides, so every
                        // outcome of branch 22 shows it.
                        addIcon = R.drawable.ic_error_popup
                    }

                    23 -> {
                        // Branch 23 assigns no icon, so it keeps the warning triangle default, and
                        // it shows only the right button.
                        removeTitle = receiver.getString(R.string.popup_transak_timeout_title)
                        removeMessage = receiver.getString(R.string.popup_transak_timeout_subtitle)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.commons_return_to_wallet)
                    }

                    24 -> {
                        removeTitle = receiver.getString(R.string.rewards_menu_claim_history_error_title)
                        removeMessage = receiver.getString(R.string.rewards_menu_claim_history_error_body)
                        addMessage = receiver.getString(R.string.commons_back)
                        addTitle = receiver.getString(R.string.commons_got_it)
                    }

                    25 -> {
                        // Branch 25 reuses backgroundImage for its camera drawable. The left
                        // button gets the camera label and the right button the album label.
                        backgroundImage = R.drawable.ic_camera_button
                        removeTitle = receiver.getString(R.string.android_popup_profile_camera_or_album_title)
                        removeMessage = receiver.getString(R.string.android_popup_profile_camera_or_album_body)
                        addMessage = receiver.getString(R.string.android_popup_profile_camera_button)
                        addTitle = receiver.getString(R.string.android_popup_profile_album_button)
                        addIcon = backgroundImage
                    }

                    26 -> {
                        removeTitle =
                            receiver.getString(R.string.popup_cannot_delete_owner_wallet_rewards_receiver_title)
                        removeMessage =
                            receiver.getString(R.string.popup_cannot_delete_owner_wallet_rewards_receiver_subtitle)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.commons_got_it)
                    }

                    27 -> {
                        // requireArguments throws if the popup has no arguments. The non-null cast
                        // throws if "tier_arg" is absent or holds another type.
                        val tier = receiver.requireArguments().getSerializable("tier_arg") as RewardsTier
                        removeTitle = receiver.getString(tier.titleId)
                        removeMessage = receiver.getString(tier.descriptionId)
                        ViewUtils.hide(receiver.binding.leftGreyButton)
                        ViewUtils.show(receiver.binding.rightBlueButton)
                        addTitle = receiver.getString(R.string.commons_got_it)
                        // -1 is the sentinel checked at the end, so ivIcon is not changed for tier
                        // popups.
                        addIcon = -1
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                // Title and subtitle are always overwritten. An empty removeMessage, as set in the
                // retry-with-message case, therefore clears the subtitle.
                receiver.binding.tvTitle.text = removeTitle
                receiver.binding.tvSubtitle.text = removeMessage

                // An empty addMessage leaves the left button's current text in place, for example
                // the text from the layout or from an earlier popup path.
                if (addMessage.isNotEmpty()) {
                    receiver.binding.leftGreyButton.setText(addMessage)
                }

                // The same rule applies to the right button: its text changes only when addTitle
                // is non-empty.
                if (addTitle.isNotEmpty()) {
                    receiver.binding.rightBlueButton.setText(addTitle)
                }

                // Only the -1 sentinel from branch 27 skips this, leaving whatever image ivIcon
                // already shows.
                if (addIcon != -1) {
                    receiver.binding.ivIcon.setImageResource(addIcon)
                }
            }

            6 -> {
                val receiver = target as ReceiveActivity
                // A null address, or one with an empty value, draws no QR code and leaves the
                // container's visibility as it was. This branch never hides the container.
                val accountAddress = anyObj as WAddress?

                if (accountAddress != null && accountAddress.value.isNotEmpty()) {
                    QrCodes.render(receiver.binding.ivQr, accountAddress.value)
                    // The container is made visible only after the QR bitmap has been rendered
                    // into ivQr.
                    receiver.binding.qrContraintContainer.visibility = View.VISIBLE
                }
            }
            7 -> {
                val receiver = target as RewardsClaimActivity
                val rewardsInfo = anyObj as RewardsInfo?

                val geoBalance = rewardsInfo?.currentGeoBalance?.let {
                    CurrencyFormatter.formatWithUnit(it)
                } ?: ""

                receiver.binding.tvGeoBalance.text = geoBalance
                // The fiat labels receive currentFiatBalance unformatted, so a null rewardsInfo
                // sets them to null rather than to an empty string.
                receiver.binding.tvFiatBalance.text = rewardsInfo?.currentFiatBalance
                receiver.binding.tvClaimGeoBalance.text = geoBalance
                receiver.binding.tvClaimFiatBalance.text = rewardsInfo?.currentFiatBalance
            }
            8 -> {

                val logsActivity = (target as RewardsLogsActivity)
                val type = (anyObj as RewardsTabsAdapter.RewardsTab)

                val tabsAdapter = logsActivity.stateAdapter
                // Item 0 of the tabs adapter is rebound only when the selection really changes, so
                // a repeated emission of the same tab does not redraw it.
                if (tabsAdapter.selectedTab != type) {
                    tabsAdapter.selectedTab = type
                    tabsAdapter.notifyItemChanged(0)
                }

                // Stop the observer of the previous tab before attaching a new one
                logsActivity.stoppableObserver?.apply {
                    // Its timer is stopped only on an observer that started. It is marked destroyed
                    // either way, so it is never stopped twice and ignores later lifecycle events.
                    if (!isDestroyed) {
                        if (isStarted) {
                            stopRefreshTimer()
                        }
                        isDestroyed = true
                    }
                }

                // Both tab-specific panels are hidden first, and the branch for the new tab
                // re-shows the one it uses. The surveys tab shows neither.
                logsActivity.binding.clTier.visibility = View.GONE
                logsActivity.binding.globalRankingLl.visibility = View.GONE

                // A RewardsTab with an ordinal outside 0 to 2 matches nothing. stoppableObserver
                // would then still hold the observer that was just marked destroyed, and the
                // adapters would keep their previous flags.
                when (type.ordinal) {
                    0 -> {
                        // A fresh observer is created from the selected tab's repository and
                        // registered with the activity lifecycle. It is stored so the next tab
                        // switch can stop and retire it.
                        logsActivity.stoppableObserver = logsActivity.viewModel.locationsRepository
                            .StoppableLifecycleObserver()
                            .also {
                                logsActivity.lifecycle.addObserver(it)
                            }
                        // Across the three tabs, exactly one of the locations, globe and surveys
                        // adapters is enabled. The heatmap is expanded only on the locations tab.
                        logsActivity.locationsAdapter.enabled = true
                        logsActivity.heatmapAdapter.setExpanded(true)
                        logsActivity.shareAdapter.shareEnabled = false
                        logsActivity.globeAdapter.enabled = false
                        logsActivity.surveysAdapter.enabled = false

                        logsActivity.binding.clTier.visibility = View.VISIBLE
                    }
                    1 -> {
                        logsActivity.stoppableObserver = logsActivity.viewModel.globeRepository
                            .StoppableLifecycleObserver()
                            .also {
                                logsActivity.lifecycle.addObserver(it)
                            }
                        logsActivity.locationsAdapter.enabled = false
                        logsActivity.heatmapAdapter.setExpanded(false)
                        // The referral share row appears only when the current rewards info has a
                        // user id.
                        logsActivity.shareAdapter.shareEnabled =
                            logsActivity.viewModel.rewardsInfo.value?.userId != null
                        logsActivity.globeAdapter.enabled = true
                        logsActivity.surveysAdapter.enabled = false

                        logsActivity.binding.globalRankingLl.visibility = View.VISIBLE
                    }
                    2 -> {
                        logsActivity.stoppableObserver = logsActivity.viewModel.surveysRepository
                            .StoppableLifecycleObserver()
                            .also {
                                logsActivity.lifecycle.addObserver(it)
                            }
                        logsActivity.locationsAdapter.enabled = false
                        logsActivity.heatmapAdapter.setExpanded(false)
                        logsActivity.shareAdapter.shareEnabled = false
                        logsActivity.globeAdapter.enabled = false
                        logsActivity.surveysAdapter.enabled = true
                    }
                }

                // The empty panel and the permissions banner are refreshed after every adapter
                // visibility has been set for the new tab.
                logsActivity.updateEmptyState()
                logsActivity.updateNoPermissionsView()
            }
            11 -> {
                (target as SwapActivity).renderState(true, (anyObj as SwapViewModel.ScreenState))
            }
            12 -> {
                val receiver = target as BuyAccountSelectorActivity
                (anyObj as List<com.zalnera.wallace.data.model.WGlobalCurrency>?)?.let {
                    // Currencies are pushed into the adapter before the empty view is toggled. An
                    // empty list therefore clears the adapter and shows the empty message.
                    receiver.mGlobalCurrencySelectorAdapter.setCurrencies(it)

                    receiver.binding.apply {
                        if (it.isEmpty()) {
                            ViewUtils.show(tvEmptyView)
                        } else {
                            ViewUtils.hide(tvEmptyView)
                        }
                    }
                }
            }
            13 -> {
                val receiver = target as BuyPlatformSelectorActivity
                val platform = (anyObj as BuyPlatform?)

                // A null platform hides the platform button. A non-null one shows it with the
                // platform's rate and name.
                if (platform != null) {
                    receiver.binding.transakButton.visibility = View.VISIBLE
                    receiver.binding.tvRateTransak.text = platform.rate
                    receiver.binding.tvTransakTitle.text = platform.platform
                } else {
                    receiver.binding.transakButton.visibility = View.GONE
                }
            }
            9 -> {
                (target as RewardsOnboardUsernameFragment).binding.wbContinue.isEnabled = anyObj as Boolean
            }
            14 -> {
                val receiver = target as SelectAccountsActivity
                // Null events are dropped before the enabled check.
                val loaderData = (anyObj as ImportWalletEvent?) ?: return

                // enabled works as a handled flag on the event object. The event is acted on only
                // while enabled is false and is then set to true, so the same event delivered
                // again does nothing.
                if (!loaderData.enabled) {

                    // Only Finished events call onAccountsLoaded. Other event kinds are still
                    // marked as enabled without any visible effect.
                    if (loaderData is ImportWalletEvent.Finished) {
                        receiver.onAccountsLoaded()
                    }

                    loaderData.enabled = true
                }
            }
            else -> {
                // Every caseIndex not listed above lands here, so a new case needs its own branch
                // or it will try to cast its target to MenuWalletActivity.
                val receiver = target as MenuWalletActivity
                val walletId = (anyObj as WalletId?) ?: return

                // loadWallet is given the new wallet id and false, and the toolbar background is
                // then rebuilt from the same id on every non-null emission.
                receiver.viewModel.loadWallet(walletId, false)

                receiver.binding.walletMenuToolbar.container.background =
                    androidx.appcompat.widget.m_2.w(walletId, receiver)
            }
        }
    }

    /**
     * Ignores caseIndex. The target must be a PlaybackEvent, and it is passed to the listener
     * object that ListenerSet supplies on each invoke call.
     */
    override fun invoke(anyObj: Any) {
        val event = target as PlaybackEvent
        (anyObj as com.google.android.exoplayer2.v_2.c_2).i(event)
    }

    /**
     * Case 0 serves SendActivity, and every other caseIndex serves SwapActivity. Both react only
     * to RESULT_OK, so a cancelled or failed child result leaves the screen open.
     */
    override fun onActivityResult(anyObj: Any?) {
        when (caseIndex) {

            0 -> {
                val receiver = target as SendActivity
                val result = anyObj as ActivityResult

                if (result.resultCode == Activity.RESULT_OK) {
                    // The OK result is set before onBackPressed closes the screen, so it is in
                    // place when the activity finishes and the caller receives it.
                    receiver.setResult(Activity.RESULT_OK)
                    receiver.onBackPressed()
                }
            }

            else -> {

                val receiver = target as SwapActivity
                val result = anyObj as ActivityResult

                if (result.resultCode == Activity.RESULT_OK) {
                    receiver.setResult(Activity.RESULT_OK)
                    receiver.onBackPressed()
                }
            }
        }
    }


    @Throws(IOException::class)
    fun sendRequest(anyObj: Any?): Any {
        val executionBackend = target as HttpBackend
        val transportContext = anyObj as HttpBackend.Request
        Logging.d("CctTransportBackend", "Making request to: %s", transportContext.url)
        val httpURLConnection =
            transportContext.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, or 30 seconds. The read timeout comes from the
        // backend instance.
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = executionBackend.readTimeout
        httpURLConnection.doOutput = true
        // Redirects are not followed automatically. A 301, 302 or 307 is returned below with its
        // Location URL so the caller can decide whether to retry there.
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty(
            "User-Agent",
            String.format("datatransport/%s android/", "3.1.8"),
        )
        // Content-Encoding matches the GZIPOutputStream wrapping below. Accept-Encoding asks for a
        // compressed reply, which is unwrapped only when the server actually labels it gzip.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        val str = transportContext.apiKey
        // The API key header is added only when the request carries a key. Requests without one
        // are still sent.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str)
        }
        try {
            // Writing to the connection's output stream opens the connection, so connection
            // failures surface in this try as ConnectException or UnknownHostException. The nested
            // use blocks close the gzip stream, which writes its trailer, before the raw output
            // stream is closed.
            httpURLConnection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    executionBackend.encoder.encode(
                        transportContext.body,
                        BufferedWriter(OutputStreamWriter(stream))
                    )
                }
            }
        } catch (unused: ConnectException) {
            Logging.e(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                unused
            )
            // Both connection failures give status 500 with no redirect and zero wait, without any
            // server reply.
            return HttpBackend.Response(500, null, 0L)
        } catch (unused2: UnknownHostException) {
            Logging.e(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                unused2
            )
            return HttpBackend.Response(500, null, 0L)
        } catch (unused3: EncodingException) {
            Logging.e(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                unused3
            )
            // Encoding failures give status 400 with zero wait.
            return HttpBackend.Response(400, null, 0L)
        } catch (unused4: IOException) {
            Logging.e(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                unused4
            )
            // Any other IOException during the write is also reported as 400. This catch must stay
            // after the two connection catches, because both of those exception types are
            // IOExceptions and would otherwise be caught here.
            return HttpBackend.Response(400, null, 0L)
        }
        // Reading responseCode blocks until the server replies. An IOException raised here is not
        // caught and leaves the method.
        val responseCode: Int = httpURLConnection.responseCode
        Logging.d("CctTransportBackend", "Status Code: %d", responseCode)
        Logging.d(
            "CctTransportBackend",
            "Content-Type: %s",
            httpURLConnection.getHeaderField("Content-Type")
        )
        Logging.d(
            "CctTransportBackend",
            "Content-Encoding: %s",
            httpURLConnection.getHeaderField("Content-Encoding")
        )
        // For the three redirect codes, the Location header becomes the redirect URL and the body
        // is not read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField = httpURLConnection.getHeaderField("Location")
            return HttpBackend.Response(responseCode, URL(headerField), 0L)
        }
        // Any other non-200 status, for example 404 or 503, is returned with zero wait and an
        // unread body.
        if (responseCode != 200) {
            return HttpBackend.Response(responseCode, null, 0L)
        }
        // On a 200 reply, the body is gunzipped only when the server's Content-Encoding is exactly
        // "gzip", then parsed as a LogResponse. For example, a reply asking for a wait of 5000 ms
        // yields Response(200, null, 5000).
        return httpURLConnection.inputStream.use { inputStream ->
            val stream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                val waitMillis =
                    LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                HttpBackend.Response(responseCode, null, waitMillis)
            }
        }
    }

    /**
     * Ignores caseIndex and the task's outcome, so success, failure and cancellation all count the
     * target latch down by one and return null. A thread waiting on that latch is released once
     * its count reaches zero.
     */
    override fun then(task: Task<Any?>): Any? {
        val latch = target as java.util.concurrent.CountDownLatch
        latch.countDown()
        return null
    }
}
