// Stands for ExoPlayer's ExtractorOutput as the merged progressive-extractor role of
// app.ui.binding.NetworkFilterItemBinding passes it to the chosen extractor.
package extraction;

public interface StreamOutput {
}
