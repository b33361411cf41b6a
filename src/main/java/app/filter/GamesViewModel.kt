/*
 * Loads the games list once, when the view model is created, and lets the screen filter it by
 * name. The init block fetches the games on the IO dispatcher, keeps the full set in gamesArray
 * and posts it to gamesList, then clears loading. filterList always narrows from gamesArray, so
 * the full set survives repeated searches. A tapped game becomes an OpenGame state.
 */
package app.filter

import androidx.lifecycle.MutableLiveData
import app.logging.Analytics
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.repository.GamesRepository
import app.repository.SurveyRepository
import com.zalnera.wallace.data.model.response.Game
import com.zalnera.wallace.data.model.response.GamesResponse
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GamesViewModel(
    surveyRepository: SurveyRepository,
    private val gamesRepository: GamesRepository
) : BaseViewModel() {

    val state = MutableLiveData<GamesState>()
    /**
     * Starts true and only a successful load posts false, so the progress indicator keeps showing
     * after a failed request.
     */
    val loading = DistinctLiveData(true)
    val loadingShown = loading
    var query = ""
    val gamesList =  DistinctLiveData<List<Game>>()
    /**
     * Marked volatile because the IO coroutine writes it while filterList reads it on the caller's
     * thread.
     */
    @Volatile
    var gamesArray: Array<Game>? = null

    init {
        Analytics.logEvent("OPEN_GAMING", null)

        launch(Dispatchers.IO) {
            val response = gamesRepository.getAsyncGames()

            if (response is WSuccess) {
                val data = response.data as GamesResponse
                // Assigned from the background thread before the list is posted.
                gamesArray = data.apps.toTypedArray()
                gamesList.postValue(data.apps)
                loading.postValue(false)

            } else if (response is WError) {
                logger.logWarning("GamesViewModel", "Ignoring exception", response.throwable)
            }
        }
    }

    /**
     * Shows the loaded games whose name contains the query, ignoring case; an empty query shows
     * them all. Nothing changes before the games have loaded.
     */
    fun filterList(text: String) {
        query = text
        val games = gamesArray ?: return
        // Example: the query "ca" keeps "Arcade Cars" and "Cat Run" but drops "Chess".
        gamesList.value = games.filter { it.name.contains(query, ignoreCase = true) }
    }

    fun onGameClick(game: Game) {
        state.value = GamesState.OpenGame(game)
    }
}
