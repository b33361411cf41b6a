// Stands for ExoPlayer's DataReader as the merged progressive-extractor role of
// app.ui.binding.NetworkFilterItemBinding wraps it in an input.
package upstream;

public interface ReadableSource {
}
