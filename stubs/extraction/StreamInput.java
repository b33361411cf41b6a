// Stands for ExoPlayer's ExtractorInput as the merged progressive-extractor role of
// app.ui.binding.NetworkFilterItemBinding reads it: the read position.
package extraction;

public interface StreamInput {
    long getPosition();
}
