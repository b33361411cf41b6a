// Stands for Blurry's BlurFactor (jp.wasabeef:blurry, not among the served libraries) as an
// obfuscated build names it (ph.b_2): the size to blur (a width, b height), the radius (c) and the
// down-sampling (d) that app.popup2.TaskRunnable (kind 0) sets.
package ph;

public final class b_2 {
    public int a;
    public int b;
    public int c = 25;
    public int d = 1;
}
