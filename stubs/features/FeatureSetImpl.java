// Part of the stand-in for the tracker's internals: which payload kinds the features may send (those the
// state store has not turned off) and their state.
package features;

import jobs.PayloadType;
import state.StateStore;

public final class FeatureSetImpl implements FeatureSet {
    private final StateStore store;
    private final FeatureState state = new FeatureState();

    public FeatureSetImpl(StateStore store) {
        this.store = store;
    }

    public boolean isPayloadAllowed(PayloadType type) {
        return store.isEnabled(type);
    }

    public FeatureState getState() {
        return state;
    }
}
