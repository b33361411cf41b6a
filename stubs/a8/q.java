// Stands for ExoPlayer 2.19.1's VideoRendererEventListener as an obfuscated build names it (a8.q),
// with its event dispatcher (a_2, whose listener b the served library keeps private), for the
// merged listener lambdas of app/tasks: c gets a video size, C and B an input format change (the
// deprecated call, then the one with the decoder reuse evaluation). Which listener methods they
// were can't be told for certain from the merged code, so they are declared as they are called;
// nothing of the app builds those lambdas.
package a8;

public interface q extends com.google.android.exoplayer2.video.VideoRendererEventListener {
    void c(com.google.android.exoplayer2.video.VideoSize videoSize);

    void C();

    void B(com.google.android.exoplayer2.Format format,
            com.google.android.exoplayer2.decoder.DecoderReuseEvaluation evaluation);

    final class a_2 {
        public final q b;

        public a_2(q listener) {
            this.b = listener;
        }
    }
}
