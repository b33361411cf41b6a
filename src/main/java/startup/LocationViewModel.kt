package startup

import androidx.lifecycle.MutableLiveData
import app.popup2.BaseViewModel
import app.preferences.CryptoPreferences
import app.repository.ConfigRepository
import app.repository.WalletRepository
import app.wallet.domain.LoadConfigDataUseCase
import app.wallet.domain.RegenerateAccountIndexUseCase
import com.zalnera.wallace.data.model.VersionUpdateCheck
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.service.LocationUpdateControl
import kotlinx.coroutines.launch

/** The splash screen's view model under the name the screen resolves it by. */
typealias ProfileAttributes = LocationViewModel

/**
 * The splash screen's view model. While the splash animation plays it migrates the account
 * indexes and loads the app's config (app versions, fee routers, networks, currencies); once both
 * the start-up and the animation have ended, InitProfileCallbacks decides where the app goes.
 * Both run on the main thread, so whichever ends last starts the decision.
 */
class LocationViewModel(
    internal val configRepository: ConfigRepository,
    private val loadConfigData: LoadConfigDataUseCase,
    private val regenerateAccountIndex: RegenerateAccountIndexUseCase,
    internal val cryptoPreferences: CryptoPreferences,
    internal val walletRepository: WalletRepository,
    locationUpdateControl: LocationUpdateControl,
) : BaseViewModel() {

    /** The screen's events; the screen sends some back through send (the popups' choices). */
    class Events : MutableLiveData<SplashEvent>() {
        fun send(event: SplashEvent) = postValue(event)
    }

    val events = Events()

    var isStartupReady = false
        private set

    var isAnimationFinished = false

    /** The config load's outcome: the app-version check, or why the config could not be had. */
    internal var startupResult: WResult<VersionUpdateCheck>? = null

    init {
        launch {
            regenerateAccountIndex.regenerateAccountIndexIfProceed()
            startupResult = loadConfigData.loadConfigData()
            isStartupReady = true
            if (isAnimationFinished) {
                InitProfileCallbacks(this@LocationViewModel, null).invoke(this)
            }
        }
    }

    /**
     * Loads the config again after a start-up error (the animation has ended by then) and decides
     * anew where the app goes.
     */
    fun retryStartup() {
        launch {
            startupResult = loadConfigData.loadConfigData()
            InitProfileCallbacks(this@LocationViewModel, null).invoke(this)
        }
    }
}
