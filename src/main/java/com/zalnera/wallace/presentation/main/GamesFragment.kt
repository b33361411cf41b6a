/*
 * Shows a searchable list of games. setupBackButton attaches the adapter, the row spacing and a
 * search-box watcher that sends each edit to GamesViewModel. onContentReady observes the view
 * model's list, its loading flag and its state events. A tapped row is handed to the view model,
 * and GameDetailActivity is started with the chosen game only when an OpenGame state event
 * arrives.
 */
package com.zalnera.wallace.presentation.main

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat.makeCustomAnimation
import androidx.core.view.isVisible
import app.adapters.GameAdapter
import app.filter.GamesState
import app.filter.GamesViewModel
import app.logging.AndroidUtils
import app.logging.SpacingDecoration
import app.popup2.BasePopupFragment
import app.popup2.LiveDataObserver
import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.response.Game
import com.zalnera.wallace.databinding.FragmentGamesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class GamesFragment : BasePopupFragment(), GameAdapter.OnGameClickListener {

    private val tag = "GamesFragment"

    val viewModel: GamesViewModel by viewModel()
    @JvmField val adapter: GameAdapter = GameAdapter()

    lateinit var binding: FragmentGamesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val fragmentGamesBinding =
            FragmentGamesBinding.inflate(inflater, container, false)

        binding = fragmentGamesBinding

        return fragmentGamesBinding.root
    }

    override fun setupBackButton() {
        super.setupBackButton()
        binding.gamesRecyclerview.addItemDecoration(
            SpacingDecoration(
                AndroidUtils.dpToPx(8),
            ),
        )
        // The listener is set here so that row taps reach onGameClick on this fragment.
        binding.gamesRecyclerview.adapter = adapter
        adapter.listener = this
        binding.wfSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // This runs after every edit. A null Editable is sent as an empty query, so
                // filterList always gets a non-null string.
                viewModel.filterList(editable?.toString() ?: "")
            }
        })
    }

    override fun onContentReady() {
        viewModel.gamesList.observe(this, LiveDataObserver(this, 2))
        viewModel.loadingShown.observe(this, ::loadingShown)
        // The when has only the OpenGame branch, and the true it yields is the lambda's result
        // that observeEvent receives back.
        observeEvent(viewModel.state) { event ->
            when (event) {
                is GamesState.OpenGame -> {
                    startActivity(
                        Intent(
                            requireActivity(), GameDetailActivity::class.java
                        ).apply {
                            // This key must equal GameDetailActivity's private GAME_ARG, which
                            // reads it in onCreate. If the two differ, the game there is null and
                            // its views are not filled.
                            putExtra("game_arg", event.game)
                        },
                        makeCustomAnimation(
                            requireContext(),
                            R.anim.slide_in_right,
                            R.anim.slide_out_left
                        )
                            .toBundle()
                    )
                    true
                }
            }
        }
    }

    /**
     * A tap does not navigate directly. The game goes to the view model, and the detail screen
     * opens only from the OpenGame handler in onContentReady.
     */
    override fun onGameClick(game: Game) {
        viewModel.onGameClick(game)
    }

    private fun submitList(list: List<Game>?) {
        // A null list leaves the adapter's current items in place.
        if (list == null) return
        adapter.submitList(list)
    }

    private fun loadingShown(shown: Boolean) {
        binding.loadingView.isVisible = shown
    }

    override val screenName get() = tag
}
