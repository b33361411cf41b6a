// One of ExoPlayer's extractors as app.tasks.TypedProcessor builds it (see streams.UnknownExtractor).
package chunks;

public final class ChunkStreamExtractor extends streams.UnknownExtractor {
}
