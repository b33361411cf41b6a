package startup

import app.repository.OnboardViewedCheck
import com.zalnera.wallace.data.model.VersionUpdateCheck
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The splash's decision once start-up and animation have ended: a config that could not be had is
 * shown as an error; a mandatory update comes first, then the onboarding on a first start, then a
 * recommended update; otherwise the app goes on to the PIN. (The completion argument is the
 * screen's; the splash launches this as a coroutine block.)
 */
class InitProfileCallbacks(
    private val model: LocationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = model.startupResult) {
            null -> return
            is WError -> model.events.send(SplashEvent.ShowError(result.throwable))
            is WSuccess -> {
                val onboarded = withContext(Dispatchers.IO) { OnboardViewedCheck(model.configRepository).run() }
                when {
                    result.data == VersionUpdateCheck.MANDATORY -> model.events.send(SplashEvent.UpdateMandatory())
                    !onboarded -> model.events.send(SplashEvent.GoToOnboarding())
                    result.data == VersionUpdateCheck.RECOMMENDED -> model.events.send(SplashEvent.UpdateRecommended())
                    else -> RewardsResult(model, null).invoke(scope)
                }
            }
        }
    }
}
