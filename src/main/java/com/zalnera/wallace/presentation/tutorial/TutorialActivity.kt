package com.zalnera.wallace.presentation.tutorial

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
import databinding.ActivityTutorialBinding
import extension.setOnSafeClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import viewmodel.TutorialViewModel

class TutorialActivity : BasePopupActivity() {
    private lateinit var binding: ActivityTutorialBinding
    private val viewModel: TutorialViewModel by viewModel {
        // A missing extra counts as a first tutorial, so the start button shows and skip is
        // hidden.
        parametersOf(intent?.getBooleanExtra("is_first_wallet_tutorial", true))
    }
    private lateinit var mPlayer: ExoPlayer
    override val tag: String = "TutorialActivity"

    override fun setupObservers() {
        viewModel.isFirstTutorial.observe(this) { isInit ->
            binding.initTutorialButton.visibility = if (isInit) View.VISIBLE else View.GONE
            binding.btnSkip.visibility = if (isInit) View.GONE else View.VISIBLE
        }

        viewModel.navigation.observe(this) {
            finish()
        }

        // With seven texts this hides the continue button on steps 0 and 6.
        viewModel.step.observe(this) { position ->
            binding.btnContinue.visibility =
                if (position == 0 || position == tutorialTexts.size - 1) View.GONE else View.VISIBLE
        }
    }

    override fun setupViews() {
        super.setupViews()
        binding.initTutorialButton.setOnSafeClickListener {
            // After the last step the tutorial is closed
            if ((viewModel.step.value ?: 0) == 7) {
                val isInit = viewModel.isFirstTutorial.value ?: false
                viewModel.navigation.value = TutorialViewModel.Navigation.Finish(isInit)
            } else {
                // Any step other than 7 goes to step 1, so this button never moves past 1 before
                // then.
                viewModel.step.value = 1
            }
        }

        // A step with no value counts as 0, so the first press moves to step 1.
        binding.btnContinue.setOnSafeClickListener { viewModel.step.value = (viewModel.step.value ?: 0) + 1 }

        binding.btnSkip.setOnSafeClickListener {
            val isInit = viewModel.isFirstTutorial.value ?: false
            viewModel.navigation.value = TutorialViewModel.Navigation.Finish(isInit)
        }
        setupPlayer()
    }

    fun setupPlayer() {
        mPlayer = ExoPlayer.Builder(this).build()

        binding.playerview.player = mPlayer

        val concatenatingMediaSource = ConcatenatingMediaSource()
        // The list order is the playback order, and all seven clips play as one continuous queue.
        videoUrls.forEach { url ->
            val mediaSource: ProgressiveMediaSource =
                ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this))
                    .createMediaSource(MediaItem.fromUri(url))
            concatenatingMediaSource.addMediaSource(mediaSource)
        }
        mPlayer.setMediaSource(concatenatingMediaSource)

        // This only prepares the clips; nothing here starts playback.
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
        if (Util.SDK_INT >= 24) {
            // A released ExoPlayer cannot be reused, so the next onStart builds a new one.
            mPlayer.release()
        }
        super.onStop()
    }

    companion object {

        private val videoUrls: List<String>

        /**
         * This runs once per process, so a locale change later keeps the old clip path.
         */
        init {
            val locale = LocaleList.getDefault().get(0)?.toString()
            // Only the exact string "ar_AR" picks Arabic clips; "ar_EG" or a null first locale
            // gets "eng".
            val path = if (locale == "ar_AR") "ara" else "eng"
            videoUrls = listOf(
                "https://media.example/clips/$path/w00.mp4",
                "https://media.example/clips/$path/w01.mp4",
                "https://media.example/clips/$path/w02.mp4",
                "https://media.example/clips/$path/w03.mp4",
                "https://media.example/clips/$path/w04.mp4",
                "https://media.example/clips/$path/w05.mp4",
                "https://media.example/clips/$path/w06.mp4"
            )
        }

        private val tutorialTexts = listOf(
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
