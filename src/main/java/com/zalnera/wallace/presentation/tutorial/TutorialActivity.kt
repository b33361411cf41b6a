/*
 * Runs a seven-step video tutorial whose buttons drive the view model's step and navigation
 * values, while observers react to those values. A missing intent extra makes the view model treat
 * the tutorial as the first one. From onStart to onStop, on API 24 and up, one player streams all
 * seven clips as a single playlist, and it is released on stop. The clip URLs and the seven text
 * ids are built once in the companion object and shared by every instance.
 */
package com.zalnera.wallace.presentation.tutorial

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.view.View
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import app.ui.binding.TutorialBinding as ActivityTutorialBinding
import app.callbacks.ActivityObserver2
import app.callbacks.LiveDataObserver2
import app.observers.ActivityObserver
import com.zalnera.wallace.utils.RemoteHosts
import extensions.setOnSafeClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodel.TutorialViewModel

class TutorialActivity : BasePopupActivity() {
    lateinit var binding: ActivityTutorialBinding
    private val viewModel: TutorialViewModel by viewModel {
        // getBooleanExtra falls back to true, so starting the activity without the extra counts as
        // a first tutorial.
        parametersOf(intent?.getBooleanExtra("is_first_wallet_tutorial", true))
    }
    /**
     * Only assigned on API 24 and up; onStop checks the same condition before touching it.
     */
    lateinit var mPlayer: ExoPlayer
    override val tag: String = "TutorialActivity"

    override fun setupObservers() {
        // For a first tutorial (true) the start button is shown and skip is hidden; otherwise the
        // reverse.
        viewModel.isFirstTutorial.observe(this) { isInit ->
            binding.initTutorialButton.visibility = if (isInit) View.VISIBLE else View.GONE
            binding.btnSkip.visibility = if (isInit) View.GONE else View.VISIBLE
        }
        // A first tutorial has no back button: the set-up screens behind it are closed.
        viewModel.isFirstTutorial.observe(this, LiveDataObserver2(this, 10))

        viewModel.navigation.observe(this, ActivityObserver(this, 6))

        // Steps 1 to 7 each play their clip; continue shows up to step 6, and step 7 turns the
        // start button into the one that closes the tutorial.
        viewModel.step.observe(this, ActivityObserver2(this, 8))
    }

    override fun setupViews() {
        super.setupViews()
        binding.initTutorialButton.setOnSafeClickListener {
            // After the last step the tutorial is closed
            if ((viewModel.step.value ?: 0) == 7) {
                val isInit = viewModel.isFirstTutorial.value ?: false
                viewModel.navigation.value = TutorialViewModel.Navigation.Finish(isInit)
            } else {
                viewModel.step.value = 1
            }
        }

        // No upper bound here: from unset the step becomes 1, and from 7 it becomes 8.
        binding.btnContinue.setOnSafeClickListener { viewModel.step.value = (viewModel.step.value ?: 0) + 1 }

        binding.btnSkip.setOnSafeClickListener {
            // An unset flag finishes with false.
            val isInit = viewModel.isFirstTutorial.value ?: false
            viewModel.navigation.value = TutorialViewModel.Navigation.Finish(isInit)
        }
    }

    fun setupPlayer() {
        // A new player is built on every start, matching the release on every stop.
        mPlayer = ExoPlayer.Builder(this).build()

        mPlayer.setVideoSurfaceView(binding.playerview)

        val concatenatingMediaSource = ConcatenatingMediaSource()
        // Clips are appended in list order, so the playlist plays w00 through w06 in sequence.
        videoUrls.forEach { url ->
            val mediaSource: ProgressiveMediaSource =
                ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this))
                    .createMediaSource(MediaItem.fromUri(url))
            concatenatingMediaSource.addMediaSource(mediaSource)
        }
        mPlayer.setMediaSource(concatenatingMediaSource)

        mPlayer.prepare()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    public override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= 24) {
            setupPlayer()
        }
    }

    public override fun onStop() {
        // Released before super.onStop, under the same API check that created it.
        if (Util.SDK_INT >= 24) {
            mPlayer.release()
        }
        super.onStop()
    }

    companion object {

        /** Opens the tutorial; the view model reads the flag under "is_first_wallet_tutorial". */
        @JvmStatic
        fun execute(context: Context, isFirstWalletTutorial: Boolean) {
            context.startActivity(
                Intent(context, TutorialActivity::class.java).putExtra("is_first_wallet_tutorial", isFirstWalletTutorial)
            )
        }

        /**
         * Computed once when the companion is first used, so a later locale change keeps the old
         * clip folder until the process restarts.
         */
        private val videoUrls: List<String>

        init {
            val locale = LocaleList.getDefault().get(0)?.toString()
            // Only an exact "ar_AR" picks "ara"; for example "ar_EG" or "ar" fall back to "eng".
            val path = if (locale == "ar_AR") "ara" else "eng"
            // Each URL is passed through RemoteHosts.url before it is stored.
            videoUrls = listOf(
                "https://media.example/clips/$path/w00.mp4",
                "https://media.example/clips/$path/w01.mp4",
                "https://media.example/clips/$path/w02.mp4",
                "https://media.example/clips/$path/w03.mp4",
                "https://media.example/clips/$path/w04.mp4",
                "https://media.example/clips/$path/w05.mp4",
                "https://media.example/clips/$path/w06.mp4"
            ).map { RemoteHosts.url(it) }
        }

        /**
         * Seven text ids, the same count as the clips.
         */
        @JvmField
        val tutorialTexts = listOf(
            R.string.tutorial_text_one,
            R.string.tutorial_text_two,
            R.string.tutorial_text_three,
            R.string.tutorial_text_four,
            R.string.tutorial_text_five,
            R.string.tutorial_text_six,
            R.string.tutorial_text_seven
        )
    }
}
