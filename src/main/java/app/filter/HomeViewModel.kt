package app.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.repository.BalanceRepository
import app.repository.NewsRepository
import com.zalnera.wallace.data.model.RewardsUserId
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.data.model.response.News
import com.zalnera.wallace.service.LocationUpdateControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(
    private val newsRepository: NewsRepository,
    private val balanceRepository: BalanceRepository,
    locationUpdateControl: LocationUpdateControl
) : BaseViewModel() {

    val rewardsUserId: LiveData<RewardsUserId> = locationUpdateControl.uploadUserId
    val balance = balanceRepository.balanceHomeReadOnly
    val news = MutableLiveData<List<News>>()
    val uiState = MutableLiveData<HomeEvent>()

    /**
     * While the lifecycle is resumed the repository's refresh timer runs, which loads the home
     * balances (and the wallet's) and queues the next refresh.
     */
    fun processLifecycle(lifecycle: Lifecycle) = balanceRepository.createWatchdog(lifecycle)

    fun onRefresh() {
        balanceRepository.refreshNow(null)
        requestNews()
    }

    fun onNewsClick(news: News) {
        uiState.value = HomeEvent.OpenNews(news)
    }

    /**
     * A rewards user shares its id (the referral code); without one, the rewards tab opens so one
     * can be made.
     */
    fun onShareClick() {
        val userId = rewardsUserId.value
        uiState.value = if (userId == null || userId.isEmpty()) HomeEvent.SwitchTab() else HomeEvent.ShareReward(userId.value)
    }

    fun requestNews() {
        // The news is loaded on the IO dispatcher, on each request (the first, then each
        // refresh). postValue is required because this block runs off the main thread.
        launch(Dispatchers.IO) {
            val result = newsRepository.getHomeNews()
            if (result is WSuccess) {
                news.postValue(result.data.news.toList<News>())
            } else if (result is WError) {
                // On error the news LiveData is left unset, so observers keep their last list or
                // receive none; the failure is only logged.
                logger.error("HomeViewModel", "Ignoring exception", result.throwable)
            }
        }
    }

}
