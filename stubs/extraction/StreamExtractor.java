// Stands for ExoPlayer's Extractor as the merged progressive-extractor role of
// app.ui.binding.NetworkFilterItemBinding uses it: sniff an input, then init with the output.
package extraction;

import java.io.EOFException;

public interface StreamExtractor {
    boolean sniff(StreamInput input) throws EOFException;

    void init(StreamOutput output);
}
