/*
 * Holds the client that the concrete outcome requests send through.
 */
package app.outcome

import com.onesignal.o3_2

abstract class ClientOutcomeRequest(protected val client: o3_2) : OutcomeRequest
