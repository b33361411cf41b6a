// Stands for ExoPlayer's ExtractorsFactory as the merged progressive-extractor role of
// app.ui.binding.NetworkFilterItemBinding (ExoPlayer's BundledExtractorsAdapter) calls it: the
// extractors to try for a URI and its response headers.
package extraction;

import android.net.Uri;

import java.util.Map;

public interface ExtractorFactory {
    StreamExtractor[] createExtractors(Uri uri, Map responseHeaders);
}
