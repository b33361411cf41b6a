/*
 * Shares a logger, the event cache and a possibly null request sender among outcome events
 * repositories.
 */
package app.outcome

import app.outcome.domain.OutcomeEventsRepository
import app.ui.binding.OutcomeLogger
import com.onesignal.v1_2

abstract class OutcomeEventSenderBase(
    protected val logger: v1_2,
    protected val outcomeEventsCache: OutcomeLogger,
    protected val requestSender: OutcomeRequest?,
) : OutcomeEventsRepository
