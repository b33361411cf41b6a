package app.filter

import androidx.lifecycle.LiveData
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

    init {
        // The news is loaded once per ViewModel, on the IO dispatcher. postValue is required
        // because this block runs off the main thread.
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
