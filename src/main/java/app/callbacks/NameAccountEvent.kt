/*
 * Events the name-account screen reacts to, each handled by NameAccountEventHandler.
 */
package app.callbacks

import core.base.BaseFlagHolder

sealed class NameAccountEvent : BaseFlagHolder() {
    class ImportRequested(val accountName: String) : NameAccountEvent()

    class ShowInfoDialog : NameAccountEvent()

    class Finished : NameAccountEvent()
}
