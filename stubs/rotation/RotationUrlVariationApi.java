// Part of the stand-in for the tracker's internals: one dated variation of the init URL.
package rotation;

public interface RotationUrlVariationApi {
}
