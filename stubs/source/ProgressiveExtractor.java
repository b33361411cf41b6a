// Stands for ExoPlayer's ProgressiveMediaExtractor as the merged app.ui.binding.NetworkFilterItemBinding
// implements it (its extract and position methods are the first commit's own names); no member of
// it is called through this type.
package source;

public interface ProgressiveExtractor {
}
