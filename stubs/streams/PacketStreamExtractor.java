// One of ExoPlayer's extractors as app.tasks.CursorMapper builds it (see streams.UnknownExtractor).
package streams;

public final class PacketStreamExtractor extends streams.UnknownExtractor {
}
