// Part of the stand-in for the tracker's internals: a set of dated URL variations for the init payload.
package rotation;

public interface RotationUrlApi {
    /** The variation for a day (yyyyMMdd as a number), or null. */
    RotationUrlVariationApi getVariation(int day);
}
