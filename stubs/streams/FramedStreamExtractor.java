// One of ExoPlayer's extractors as app.tasks.BundleFactory builds it (see streams.UnknownExtractor).
package streams;

public final class FramedStreamExtractor extends streams.UnknownExtractor {
}
