// Part of the stand-in for the tracker's internals: what payloads say about this install of the tracker
// (state.InstanceInfoImpl).
package state;

public interface InstanceInfo {
}
