// Stand-in for ExoPlayer's seek map as an obfuscated build names it (m6.u_2): i gives the seek
// points for a time, f tells whether seeking is possible, j gives the duration.
package m6;

public interface u_2 {
    a_2 i(long timeUs);
    boolean f();
    long j();

    /** The one or two points to seek to for a time. */
    final class a_2 {
        public final v_2 a;
        public final v_2 b;

        public a_2(final v_2 a, final v_2 b) {
            this.a = a;
            this.b = b;
        }
    }
}
