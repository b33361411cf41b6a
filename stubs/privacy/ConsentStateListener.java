// Part of the stand-in for the tracker's internals: told when the host sets a new consent state.
package privacy;

public interface ConsentStateListener {
    void onConsentStateChanged(ConsentState consentState);
}
