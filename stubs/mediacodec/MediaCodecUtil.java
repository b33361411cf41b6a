// Stands for the parts of ExoPlayer 2.19.1's MediaCodecUtil that the served library keeps private,
// as the merged decoder-scoring lambdas of app/tasks (BundleFactory, SwitchDelegate) use them: the
// decoder score provider (ScoreProvider, and e_2 as an obfuscated build names it with its f) and
// the codec profile pattern whose static the merged code reads.
package mediacodec;

import java.util.regex.Pattern;

public final class MediaCodecUtil {
    public static final Pattern PROFILE_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    public interface ScoreProvider<T> {
        int getScore(T t);
    }

    public interface e_2 {
        int f(Object codecInfo);
    }

    private MediaCodecUtil() {
    }
}
