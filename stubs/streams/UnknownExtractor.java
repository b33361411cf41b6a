// The base of the extractor stand-ins that the merged extractor-factory lambdas of app/tasks and
// app/filter build (streams.PacketStreamExtractor, u6.g_2): each stands for one of ExoPlayer
// 2.19.1's extractors under the name an obfuscated build or the merged code gives it. Which served
// extractor each was can't be told from the merged code, so they recognise no input. Nothing of
// the app builds those factories.
package streams;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;

public abstract class UnknownExtractor implements Extractor {
    @Override
    public boolean sniff(ExtractorInput input) {
        return false;
    }

    @Override
    public void init(ExtractorOutput output) {
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) {
        return RESULT_END_OF_INPUT;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public void release() {
    }
}
