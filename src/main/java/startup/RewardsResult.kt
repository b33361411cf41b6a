package startup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The splash's last step, after the version check and the rewards introduction: a user with a
 * stored PIN and a wallet unlocks the app with the PIN; anyone else creates a PIN first.
 */
class RewardsResult(
    private val model: LocationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val hasPin = withContext(Dispatchers.IO) {
            !model.cryptoPreferences.getPreferenceString(model.cryptoPreferences.pinKey).isNullOrEmpty()
        }
        val hasWallet = hasPin && model.walletRepository.getMainWallet() != null
        model.events.send(if (hasWallet) SplashEvent.GoToPin() else SplashEvent.GoToCreatePin())
    }
}
