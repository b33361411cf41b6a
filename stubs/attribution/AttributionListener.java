// Part of the stand-in for the tracker's internals: told when the install's attribution is in.
package attribution;

public interface AttributionListener {
    void onAttributionReceived();
}
