// One of ExoPlayer's extractors as app.tasks.SwitchDelegate builds it (see streams.UnknownExtractor).
package p6;

public final class b_2 extends streams.UnknownExtractor {
}
