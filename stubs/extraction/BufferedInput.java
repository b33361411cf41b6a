// Stands for ExoPlayer's DefaultExtractorInput as the merged progressive-extractor role of
// app.ui.binding.NetworkFilterItemBinding builds it over a data reader: its read position and its
// peek position (which the adapter resets after sniffing).
package extraction;

import upstream.ReadableSource;

public final class BufferedInput implements StreamInput {
    public final ReadableSource source;
    public final long length;
    public long position;
    public int peekPosition;

    public BufferedInput(ReadableSource source, long position, long length) {
        this.source = source;
        this.position = position;
        this.length = length;
    }

    @Override
    public long getPosition() {
        return position;
    }
}
