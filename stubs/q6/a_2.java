// One of ExoPlayer's extractors as app.tasks.CaseDelegate builds it (see streams.UnknownExtractor).
package q6;

public final class a_2 extends streams.UnknownExtractor {
}
