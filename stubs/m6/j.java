// Stand-in for ExoPlayer's extractor output as an obfuscated build names it (m6.j): c takes the
// seek map, j ends the tracks, n gives the output of a track. Kept with m6.i_2 for its callers.
package m6;

public interface j {
    void c(u_2 seekMap);
    void j();
    com.google.android.exoplayer2.extractor.TrackOutput n(int id, int type);
}
