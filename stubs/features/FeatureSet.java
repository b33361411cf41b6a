// Part of the stand-in for the tracker's internals: what the tracker's features may do (features.FeatureSetImpl).
package features;

public interface FeatureSet {
}
