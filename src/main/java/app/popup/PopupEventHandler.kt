/*
 * Turns popup events into calls on an OldMultiPopup and returns true when it handled one. Left and
 * right presses report their action, with the popup's arguments and type, to its listener and set
 * dismissHandled. A clipboard event reports CLIPBOARD_PK and leaves the popup open.
 */
package app.popup

import android.os.Bundle
import com.zalnera.wallace.presentation.popup.v1.OldMultiPopup
import popup.PopupEvent

class PopupEventHandler(
    private val popup: OldMultiPopup,
) : (PopupEvent) -> Boolean {
    override fun invoke(event: PopupEvent): Boolean =
        when (event) {
            is PopupEvent.Left -> {
                popup.findListener()?.onPopupAction(
                    action = OldMultiPopup.Action.LEFT_PRESS,
                    arguments = popup.arguments,
                    type = popup.mType
                )
                popup.dismissHandled = true
                // Unlike the right press, this closes the popup only when firstLaunch is set.
                if (popup.firstLaunch) {
                    popup.dismiss()
                }
                true
            }

            is PopupEvent.Right -> {
                popup.findListener()?.onPopupAction(
                    action = OldMultiPopup.Action.RIGHT_PRESS,
                    arguments = popup.arguments,
                    type = popup.mType
                )
                popup.dismissHandled = true
                popup.dismiss()
                true
            }

            is PopupEvent.Clipboard -> {
                // A new Bundle holds only the key, or an empty string when the key is missing, so
                // none of the popup's other arguments reach the listener.
                val arguments = Bundle().also {
                    it.putString(
                        "private_key_arg",
                        popup.arguments?.getString("private_key_arg") ?: ""
                    )
                }

                popup.findListener()?.onPopupAction(
                    action = OldMultiPopup.Action.CLIPBOARD_PK,
                    arguments = arguments,
                    type = popup.mType
                )

                true
            }

            else -> {
                // Other events are left for the caller to handle.
                false
            }
        }
}
