// One of ExoPlayer's extractors as app.tasks.ValueFactory builds it (see streams.UnknownExtractor).
package tags;

public final class TagStreamExtractor extends streams.UnknownExtractor {
}
