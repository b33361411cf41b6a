/*
 * Forwards analytics events to Firebase and mirrors each one as a Kochava event. The object-level
 * aliases and the per-event helpers all end in AnalyticsEvents.sendEvent. That method logs the
 * call remotely, hands the name and Bundle to the FirebaseAnalytics instance, copies Int, String
 * and Boolean parameters into a Kochava event, and queues it with the shared Events instance. The
 * instance field must be assigned before the first send.
 */
package app.logging

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.kochava.tracker.events.Events

object Analytics {
    /**
     * Must be assigned before any event is sent; sendEvent reads it directly, and an unassigned
     * lateinit property throws on access.
     */
    lateinit var instance: FirebaseAnalytics

    val events = AnalyticsEvents()

    // Callers send events under these names too; they all go through events.sendEvent.
    fun sendEvent(event: String, eventData: Bundle?) = events.sendEvent(event, eventData)

    fun logEvent(event: String, eventData: Bundle?) = events.sendEvent(event, eventData)

    fun track(event: String, eventData: Bundle?) = events.sendEvent(event, eventData)

    class AnalyticsEvents internal constructor() {
        fun logEvent(event: String, eventData: Bundle?) = sendEvent(event, eventData)

        fun sendEvent(event: String, eventData: Bundle?) {
            RemoteLog.instance.logInfo("Analytics", "Sending event $event $eventData")
            // Here instance still means Analytics.instance; the local val declared further down
            // shadows it for the rest of the method.
            instance.logEvent(event, eventData)

            // Copy the event and its parameters into a Kochava event
            val ka = yf.a_2(event)
            // With a null Bundle no parameters are copied, but the event itself is still queued
            // below.
            if (eventData != null) {
                for (key in eventData.keySet()) {
                    when (val value = eventData[key]) {
                        is Int -> {
                            // Ints are widened to Double before being stored, so 3 is recorded as
                            // 3.0.
                            val number = value.toDouble()
                            synchronized(ka) {
                                if (key.isNullOrBlank()) {
                                    yf.a_2.d.d("setCustomNumberValue for key $key failed, invalid input")
                                } else {
                                    ka.b.B(key, number)
                                }
                            }
                        }
                        is String -> synchronized(ka) {
                            // String values need both a non-blank key and a non-blank value; an
                            // empty string is logged and dropped.
                            if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
                                ka.b.n(key, value)
                            } else {
                                yf.a_2.d.d("setCustomStringValue for key $key failed, invalid input")
                            }
                        }
                        is Boolean -> synchronized(ka) {
                            if (key.isNullOrBlank()) {
                                yf.a_2.d.d("setCustomBoolValue for key $key failed, invalid input")
                            } else {
                                ka.b.A(key, value)
                            }
                        }
                        else -> {
                            // Any other type, such as Long, Double or a nested Bundle, is reported
                            // as an error and skipped, and the loop continues with the next key.
                            IllegalStateException("Unexpected $key type '$value'").let { ex ->
                                RemoteLog.instance.logError("Analytics", "Unexpected kochava type", ex)
                            }
                        }
                    }
                }
            }

            // Queue the Kochava event for sending
            val instance = Events.getInstance() as Events
            val logger = Events.c
            fg.a_2.c(logger, "Host called API: Send Event")
            // A blank event name stops only the Kochava side; Firebase has already received the
            // event at this point.
            if (ka.a.isNullOrBlank()) {
                logger.d("sendWithEvent failed, invalid event")
            } else {
                val payload = synchronized(ka) {
                    val builder = df.e_2.y() as df.e_2
                    builder.n("event_name", ka.a)
                    if (ka.b.length() > 0) {
                        builder.q("event_data", ka.b.b())
                    }
                    if (ka.c.length() > 0) {
                        builder.q("receipt", ka.c.b())
                    }
                    builder.c()
                }
                instance.a.offer(df.e_2(payload))
                instance.a()
            }
        }

        fun sendFilterCoins(kind: Int) {
            val eventData = Bundle()
            // The kind is turned into a section name by ParamUtils.sectionName and sent under the
            // BY key.
            eventData.putString("BY", ParamUtils.sectionName(kind))
            sendEvent("WALLET_FILTER_COINS", eventData)
        }

        fun sendBuyPreselected(token: String) {
            val eventData = Bundle()
            eventData.putString("COIN", token)
            sendEvent("WALLET_CLICK_BUY_PRESELECTED", eventData)
        }

        fun logPaymentCardClicked(coin: String) {
            val eventData = Bundle()
            eventData.putString("COIN", coin)
            sendEvent("WALLET_DETAIL_PAYMENT_CARD", eventData)
        }

        fun sendRewardsClaimPending() {
            sendEvent("REWARDS_OPENING_CLAIM_NO_YET", null)
        }
    }
}
