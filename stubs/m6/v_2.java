// Stand-in for ExoPlayer's seek point as an obfuscated build names it (m6.v_2): a time and the
// byte position to seek to.
package m6;

public final class v_2 {
    public final long a;
    public final long b;

    public v_2(final long timeUs, final long position) {
        this.a = timeUs;
        this.b = position;
    }
}
