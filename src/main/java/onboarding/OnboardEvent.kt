package onboarding

/**
 * The onboarding screen's navigation: once both documents are accepted, the user goes on to
 * create a PIN. The observer flags an event as handled so a redelivered value opens nothing
 * twice.
 */
sealed class OnboardEvent {
    @JvmField
    var handled: Boolean = false

    class OpenCreatePin : OnboardEvent()
}
