// One of ExoPlayer's extractors as app.tasks.SwitchDelegate builds it (see streams.UnknownExtractor).
package w6;

public final class e_2 extends streams.UnknownExtractor {
}
