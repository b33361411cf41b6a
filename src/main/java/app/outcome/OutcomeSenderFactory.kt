/*
 * Builds one outcome event cache and, on each request, a sender whose kind and endpoint depend on
 * whether that cache is enabled.
 */
package app.outcome

import app.common.LazyFactory
import app.ui.binding.OutcomeLogger
import com.onesignal.o3_2
import com.onesignal.u3_2
import com.onesignal.v1_2

class OutcomeSenderFactory(
    private val logger: v1_2,
    private val apiClient: o3_2,
    dbHelper: u3_2?,
    preferences: LazyFactory?,
) {
    /**
     * Throws NullPointerException at construction if dbHelper or preferences is null.
     */
    private val outcomeEventsCache = OutcomeLogger(
        logger = logger,
        dbHelper = dbHelper!!,
        preferences = preferences!!,
    )

    /**
     * Checked per call; both branches hand the returned sender this same cache.
     */
    fun createSender(): OutcomeEventSenderBase = if (outcomeEventsCache.isEnabled()) {
        SourcesOutcomeEventSender(
            logger = logger,
            outcomeEventsCache = outcomeEventsCache,
            requestSender = MeasureSourcesOutcomeRequest(apiClient),
        )
    } else {
        OutcomeEventSender(
            logger = logger,
            outcomeEventsCache = outcomeEventsCache,
            requestSender = MeasureOutcomeRequest(apiClient),
        )
    }
}
