/*
 * Shows a dialog whose kind comes from the PopupPath stored under "styleArg". onCreateView
 * inflates the binding, reads that path, tags and attaches a resume logger, and stops back presses
 * and outside touches from closing the dialog for some paths. onActivityCreated needs the binding
 * already set. It turns taps on three views into PopupClickEvent values on the view model's
 * actions, and routes events, results and actions through dispatchers. A dismiss not marked as
 * handled is sent as DISMISS to the first listener found.
 */
package com.zalnera.wallace.presentation.popup.v1

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zalnera.wallace.presentation.popup.ActivityLogger as PopupSendActivityLogger
import databinding.OldMultiPopupBinding
import app.dispatch.EventDispatcher
import app.dispatch.ResultDispatcher
import extensions.onClick
import app.rewards.heatmap.CallbackDispatcher
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import popup.BaseV1Popup
import popup.OldMultiPopupAction
import popup.PopupEvent as PopupClickEvent

class OldMultiPopup : BaseV1Popup() {
    lateinit var binding: OldMultiPopupBinding
    var listener: PopupListener? = null
    /**
     * Created lazily by Koin on first access, with the same "styleArg" parcelable passed as its
     * constructor parameter.
     */
    private val viewModel: OldMultiPopupAction by viewModel {
        parametersOf(arguments?.getParcelable<Parcelable>("styleArg"))
    }
    lateinit var mType: OldMultiPopupAction.PopupPath
    /**
     * When true, onDismiss sends no DISMISS to any listener.
     */
    var dismissHandled = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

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
                // A missing argument becomes an empty string, so Clipboard never receives null.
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

        // The !! throws if "styleArg" is absent, so the popup must always be created with a
        // PopupPath argument.
        mType = arguments?.getParcelable<OldMultiPopupAction.PopupPath>("styleArg")!!
        // Attached before the first resume, and the tag is set on the next line, so every logged
        // resume names this popup's path.
        lifecycle.addObserver(activityLogger)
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
        if (!dismissHandled) {
            findListener()?.onPopupAction(Action.DISMISS, arguments, mType)
        }
    }

    /**
     * An explicitly set listener wins, then the parent fragment, then the hosting activity, if
     * either implements PopupListener. It returns null when none does.
     */
    fun findListener(): PopupListener? = listener
        ?: parentFragment as? PopupListener
        ?: activity as? PopupListener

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

    /**
     * This nested copy behaves like the top-level ActivityLogger. The popup instead uses the
     * imported one under its alias.
     */
    class ActivityLogger : DefaultLifecycleObserver {
        private val logger: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        var dialogTag: String = ""

        override fun onResume(owner: LifecycleOwner) {
            logger.log("dialog $dialogTag onResume active")
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
