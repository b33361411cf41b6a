// One of ExoPlayer's extractors as app.filter.ComponentDispatcher builds it, with its flags (see
// streams.UnknownExtractor).
package u6;

public final class g_2 extends streams.UnknownExtractor {
    public g_2(int flags) {
    }
}
