package com.zalnera.wallace.presentation.popup.v1

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver as d_2
import androidx.lifecycle.LifecycleOwner as n_2
import com.zalnera.wallace.presentation.popup.ActivityLogger as PopupSendActivityLogger
import databinding.OldMultiPopupBinding
import app.dispatch.EventDispatcher
import app.dispatch.ResultDispatcher
import app.rewards.heatmap.CallbackDispatcher
import extensions.onClick
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.RewardsTier
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.presentation.widget.WallaceButton
import ui.ViewUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics as ProfileSession
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import popup.BaseV1Popup
import popup.OldMultiPopupAction
import popup.PopupEvent as PopupClickEvent

class OldMultiPopup : BaseV1Popup() {
    lateinit var binding: OldMultiPopupBinding
    var listener: PopupListener? = null
    private val viewModel: OldMultiPopupAction by viewModel {
        parametersOf(arguments?.getParcelable<Parcelable>("styleArg"))
    }
    lateinit var mType: OldMultiPopupAction.PopupPath
    var dismissHandled = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both observers are bound to this popup's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.events.observe(this, EventDispatcher(this, 5))
        viewModel.results.observe(this, ResultDispatcher(this, 5))

        with(binding) {
            leftGreyButton.onClick {
                viewModel.actions.value = PopupClickEvent.Left()
            }

            rightBlueButton.onClick {
                viewModel.actions.value = PopupClickEvent.Right()
            }

            tvPrivateKey.onClick {
                // A missing key gives an empty string, so CopyPrivateKey never receives null.
                val pk = arguments?.getString("private_key_arg").orEmpty()
                viewModel.actions.value = PopupClickEvent.Clipboard(pk)
            }
        }

        viewModel.actions.observe(this, CallbackDispatcher(this, 5))
    }

    private val activityLogger = PopupSendActivityLogger()
    var firstLaunch = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = OldMultiPopupBinding.inflate(inflater, container, false)

        // Throws if "styleArg" is missing or null. mType must be set here because the tag, the
        // cancel rule and onDismiss all read it.
        mType = arguments?.getParcelable<OldMultiPopupAction.PopupPath>("styleArg")!!
        lifecycle.addObserver(activityLogger)
        // Set after the observer is added but before the view is returned, so the tag is already
        // in place when the observer logs.
        activityLogger.dialogTag = mType.toString()
        // These popups can only be closed through their buttons
        if (mType == OldMultiPopupAction.PopupPath.SEND_LOAD_DATA_SOMETHING_WRONG_TYPE ||
            mType == OldMultiPopupAction.PopupPath.IMPORTED_ACCOUNT_SUCCESS_TYPE ||
            mType == OldMultiPopupAction.PopupPath.TRANSAK_COMPLETED_BUY_CRYPTO_TYPE ||
            mType == OldMultiPopupAction.PopupPath.UPDATE_MANDATORY_TYPE ||
            mType == OldMultiPopupAction.PopupPath.TRANSAK_TIMEOUT_TYPE
        ) {
            isCancelable = false
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports DISMISS unless dismissHandled is set. Needs mType, so onCreateView must have run
        // first.
        if (!dismissHandled) {
            findListener()?.onPopupAction(Action.DISMISS, arguments, mType)
        }
    }

    /**
     * Lookup order is the explicit listener, then the parent fragment, then the activity. If none
     * implements PopupListener, nobody is notified.
     */
    fun findListener(): PopupListener? = listener
        ?: parentFragment as? PopupListener
        ?: activity as? PopupListener

    /**
     * Shows popupId's texts, icon and buttons (EventDispatcher's case 5 hands the path on to it).
     */
    fun showPath(popupId: OldMultiPopupAction.PopupPath) {
        val receiver = this

        // Icon shared by the permission prompts that fall back to it
        var backgroundImage = R.drawable.ic_location_permission_battery
        // The warning icon stays for branches that never assign an icon, such as the
        // update, rewards and timeout prompts. The value -1 means the icon view is left
        // untouched.
        var addIcon = R.drawable.ic_warning_triangle_popup
        // Every branch must assign title and subtitle, or the code will not compile.
        // Button visibility is changed only where a branch calls show or hide, so other
        // branches keep whatever visibility the layout or a previous call left.
        var removeTitle: String
        var removeMessage: String

        var addTitle: String
        // An empty string means the left button keeps its current text, see the check
        // below.
        var addMessage = ""

        // Branches are keyed on the enum ordinal, not the constant. Reordering or
        // inserting PopupPath values changes which popup each number shows, and an
        // ordinal above 27 throws.
        when (popupId.ordinal) {

            0 -> {
                removeTitle = receiver.getString(R.string.popup_already_wallet_added_title)
                removeMessage = receiver.getString(R.string.popup_already_wallet_added_subtitle)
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
                addMessage = receiver.getString(R.string.commons_cancel_label)
                addTitle = receiver.getString(R.string.popup_delete_wallet_delete_button)
                addIcon = R.drawable.ic_delete_popup
            }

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

            // A missing argument bundle or key falls back to the generic title. The body
            // is paired with the four known titles, and any other title id gets the
            // generic body.
            10 -> {
                val titleId = receiver.arguments?.getInt(
                    "location_permission_error_arg",
                    R.string.android_permissions_error_generic_title
                ) ?: R.string.android_permissions_error_generic_title
                removeTitle = receiver.getString(titleId)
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
                // This branch uses the default battery image. Branches 12 and 25 replace
                // it before copying it into the icon.
                addIcon = backgroundImage
            }

            12 -> {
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
                val serializable = receiver.arguments?.getSerializable("popup_exception_arg")
                val exception = serializable as? WException
                // The shown error number is the code's ordinal plus 1000, so ordinal 5
                // displays 1005. Without a WException in the arguments, the plain generic
                // title is used.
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

                // Some codes replace the numbered title and the button label. For
                // ERROR_WITH_RETRY, the server text becomes the title and the subtitle is
                // cleared only when that text is non-null, but the button always changes
                // to retry.
                when (exception?.code) {
                    WException.Code.ERROR_WITH_RETRY -> {
                        val message = exception?.message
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
                addIcon = R.drawable.ic_error_popup
            }

            23 -> {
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
                // requireArguments throws if no arguments were set, and the cast fails if
                // "tier_arg" is missing or not a RewardsTier.
                val tier = receiver.requireArguments().getSerializable("tier_arg") as RewardsTier
                removeTitle = receiver.getString(tier.titleId)
                removeMessage = receiver.getString(tier.descriptionId)
                ViewUtils.hide(receiver.binding.leftGreyButton)
                ViewUtils.show(receiver.binding.rightBlueButton)
                addTitle = receiver.getString(R.string.commons_got_it)
                // Using -1 keeps whatever icon the view already has. The tier popup relies
                // on this.
                addIcon = -1
            }

            else -> throw NoWhenBranchMatchedException()
        }

        receiver.binding.tvTitle.text = removeTitle
        receiver.binding.tvSubtitle.text = removeMessage

        // Empty strings skip setText so the buttons keep the label from the layout.
        if (addMessage.isNotEmpty()) {
            receiver.binding.leftGreyButton.setText(addMessage)
        }

        if (addTitle.isNotEmpty()) {
            receiver.binding.rightBlueButton.setText(addTitle)
        }

        if (addIcon != -1) {
            receiver.binding.ivIcon.setImageResource(addIcon)
        }
    }

    /**
     * Buttons take their coloured styles and clicks while enabled, and stay TERTIARY and
     * unclickable otherwise (ResultDispatcher's case 5 hands the flag on to it).
     */
    fun enableButtons(enabled: Boolean) {
        binding.leftGreyButton.isClickable = enabled
        binding.rightBlueButton.isClickable = enabled
        binding.leftGreyButton.style = if (enabled) WallaceButton.ButtonStyle.SECONDARY else WallaceButton.ButtonStyle.TERTIARY
        binding.rightBlueButton.style = if (enabled) WallaceButton.ButtonStyle.PRIMARY else WallaceButton.ButtonStyle.TERTIARY
    }

    interface PopupListener {
        fun onPopupAction(
            action: Action,
            arguments: Bundle?,
            type: OldMultiPopupAction.PopupPath
        )
    }

    enum class Action {
        RIGHT_PRESS,
        LEFT_PRESS,
        DISMISS,
        CLIPBOARD_PK
    }

    class ActivityLogger : d_2 {
        private val logger: ProfileSession = ProfileSession.getInstance()
        var dialogTag: String = ""

        override fun onResume(owner: n_2) {
            logger.log("dialog $dialogTag onResume active")
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
