// One of ExoPlayer's extractors as app.tasks.ValueFactory builds it (see streams.UnknownExtractor).
package streams;

public final class BasicStreamExtractor extends streams.UnknownExtractor {
}
