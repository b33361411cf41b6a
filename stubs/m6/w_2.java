// Stand-in for ExoPlayer's track output as an obfuscated build names it (m6.w_2); its callers
// only pass it on.
package m6;

public interface w_2 {
}
