// Stands for an ExoPlayer listener (Player.Listener or an analytics listener) as the merged
// app.tasks.PairAction's listener-set event calls it; which listener method onPlaybackEvent was
// can't be told from the merged code, and nothing of the app builds that event.
package playback;

public interface PlaybackListener {
    void onPlaybackEvent();
}
