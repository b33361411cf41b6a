/*
 * Shows the details of one game. onCreate reads the Game passed in the launching intent, and
 * setupBackButton fills the rounded image, the description and the website button from it. The
 * website button opens WebActivity on the game's url with a slide animation.
 */
package com.zalnera.wallace.presentation.main

import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat.makeCustomAnimation
import app.extensions.setDebouncedClickListener
import app.popup2.BasePopupActivity
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.response.Game
import com.zalnera.wallace.databinding.ActivityGameDetailBinding
import com.squareup.picasso.Picasso

class GameDetailActivity : BasePopupActivity() {

    override val tag = "GameDetailActivity"

    private lateinit var binding: ActivityGameDetailBinding

    private var game: Game? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGameDetailBinding.inflate(layoutInflater)

        // This is null when the intent has no Game under this key, so launchers must use the same
        // "game_arg" literal.
        game = intent?.getParcelableExtra(GAME_ARG)

        setContentView(binding.root)

    }

    override fun setupBackButton() {
        super.setupBackButton()
        animateExit = true
        // The views are filled only when game is non-null; otherwise they keep their layout
        // defaults.
        game.let { it ->
            it?.let { game ->
                binding.ivImage.clipToOutline = true
                // fit() sizes the request to the ImageView's measured bounds, which centerCrop
                // needs, and clipToOutline trims the drawn bitmap to the view's outline.
                Picasso.get().load(game.image).centerCrop().fit().into(binding.ivImage)
                binding.tvNewsDescription.text = game.description
                binding.wbWebsite.setDebouncedClickListener {
                    startActivity(
                        WebActivity.newIntent(this, game.url),
                        makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left)
                            .toBundle(),
                    )
                }
            }
        }
    }

    override val screenName: String
        get() = tag

    companion object {
        private const val GAME_ARG = "game_arg"
    }
}
