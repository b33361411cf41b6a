/*
 * Lets the user pick which wallet account to use for rewards onboarding, and can restore an
 * existing rewards user for that account. On construction a coroutine loads the wallet and
 * publishes one entry per account that has a "PolygonNetwork" address. SwipeAccountCoroutine reads
 * selectedAccount and, depending on kind, restores the user, redirects through the shared
 * onboarding view model or sets the main account. Failures reach the shared view model either
 * through emitError or as a Dismissed event. Every path through handleError also posts Failed on
 * events.
 */
package rewards.viewmodel

import android.os.Parcel
import android.os.Parcelable

import app.util.launchWithLoading
import app.logging.DistinctLiveData
import app.popup2.BaseViewModel
import app.util.BooleanCheck
import app.wallet.domain.RestoreRewardsUserUseCase
import app.wallet.domain.SetRewardsMainAccountUseCase
import app.wallet.domain.WallaceWalletRetriever
import app.repository.RewardsRepository
import core.base.BaseFlagHolder
import com.zalnera.wallace.data.model.WAccount
import com.zalnera.wallace.data.model.WAddress
import com.zalnera.wallace.data.model.WException
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.service.LocationUpdateControl
import kotlinx.coroutines.launch

class RewardsOnboardAccountViewModel(
    val kind: OnboardKind,
    rewardsOnboardSharedViewModel: RewardsOnboardSharedViewModel,
    retrieveWallaceWalletUseCase: WallaceWalletRetriever,
    private val restoreRewardsUserUseCase: RestoreRewardsUserUseCase,
    val rewardsRepository: RewardsRepository,
    val locationUpdateControl: LocationUpdateControl,
    val setRewardsMainAccountUseCase: SetRewardsMainAccountUseCase
) : BaseViewModel(), BooleanCheck {

    /**
     * SwipeAccountCoroutine branches on this value: CHANGE sets the main rewards account, while
     * CREATE and LOAD first ask whether a rewards user already exists for the address.
     */
    enum class OnboardKind { CREATE, LOAD, CHANGE }

    /**
     * Starts empty, and stays empty if retrieveWallet returns null.
     */
    val accounts = DistinctLiveData<List<RewardsOnboardAccount>>(listOf())
    val accountsView = accounts

    val selectedAccount = DistinctLiveData<RewardsOnboardAccount?>(null)
    val selectedAccountView = selectedAccount

    val kindView = DistinctLiveData(kind)
    /**
     * Starts true; in this class only check writes it, and only to set it back to true.
     */
    val canContinue = DistinctLiveData(true)
    val canContinueView = canContinue
    val loading = DistinctLiveData(false)
    val loadingView = loading

    val events = DistinctLiveData<OnboardEvent>()
    val eventsView = events

    val rewardsUser = rewardsRepository.rewardsInfo

    val sharedViewModel = rewardsOnboardSharedViewModel

    init {
        launch {
            val accounts = ArrayList<RewardsOnboardAccount>()
            // Only the first matching address of each account is used, and accounts without one
            // are skipped. For example, a wallet of three accounts where one has no such address
            // yields two entries.
            retrieveWallaceWalletUseCase.retrieveWallet()?.let { wallet ->

                // Retrieve the Polygon address of each of the wallet's accounts.
                wallet.listAccount.forEach { account ->
                    account.addresses.firstOrNull { it.network.network == "PolygonNetwork" }?.let { address ->
                        accounts.add(RewardsOnboardAccount(account, address))
                    }
                }
                // The qualified this is needed because the local list named accounts shadows the
                // LiveData property.
                this@RewardsOnboardAccountViewModel.accounts.value = accounts
            }
        }
    }

    /**
     * A false or unset flag is consumed: the first call returns false and resets the flag to true,
     * so a second call returns true.
     */
    override fun check(): Boolean {
        val canContinue = this.canContinue.value == true
        if (canContinue) {
            return true
        } else {
            this.canContinue.value = true
            return false
        }
    }

    /**
     * Unlike the paths through handleError, a failed restore only calls emitError and posts no
     * Failed event; success posts Succeeded.
     */
    fun restoreUser(account: RewardsOnboardAccount) {
        launchWithLoading(loading) {
            when (val result = restoreRewardsUserUseCase.restore(account.address)) {
                is WError -> {
                    sharedViewModel.emitError(result.throwable)
                }
                is WSuccess -> {
                    events.value = OnboardEvent.Succeeded()
                }
            }
        }
    }

    sealed class OnboardEvent : BaseFlagHolder() {
        class Failed : OnboardEvent()
        class Succeeded : OnboardEvent()
    }

    /**
     * Equality and hashing use both account and address. writeToParcel writes account then
     * address, and createFromParcel must read them back in that same order.
     */
    class RewardsOnboardAccount(val account: WAccount, val address: WAddress) : Parcelable {
        override fun toString(): String {
            return "RewardsOnboardAccount(account=$account, address=$address)"
        }

        override fun describeContents() = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RewardsOnboardAccount) return false
            if (account != other.account) return false
            if (address != other.address) return false
            return true
        }

        override fun hashCode(): Int {
            var result = account.hashCode()
            result = 31 * result + address.hashCode()
            return result
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            account.writeToParcel(out, flags)
            address.writeToParcel(out, flags)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<RewardsOnboardAccount> {
                override fun createFromParcel(parcel: Parcel): RewardsOnboardAccount {
                    return RewardsOnboardAccount(WAccount.CREATOR.createFromParcel(parcel), WAddress.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<RewardsOnboardAccount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * An account owned by another user ends the flow through a Dismissed event on the shared
         * view model instead of an error. Any other WException, another throwable or null goes to
         * emitError. In every case Failed is posted afterwards.
         */
        fun handleError(viewModel: RewardsOnboardAccountViewModel, e: Throwable?) {
            if (e is WException) {
                if (e.code == WException.Code.CHANGE_REWARDS_ACCOUNT_BELONGS_OTHER_USER) {
                    viewModel.sharedViewModel.mutableEvents.value = RewardsOnboardReferralViewModel2.ViewEvent.Dismissed()
                } else {
                    viewModel.sharedViewModel.emitError(e)
                }
            } else {
                viewModel.sharedViewModel.emitError(e)
            }
            viewModel.events.value = OnboardEvent.Failed()
        }
    }

}
