package com.zalnera.wallace.presentation.wallet.manage

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.data.entity.AccountRecord
import app.data.entity.Wallet
import app.repository.AccountRepository
import app.repository.ConfigRepository
import app.repository.WalletRepository
import app.wallet.domain.LoadConfigDataUseCase
import com.zalnera.wallace.AppTest
import com.zalnera.wallace.data.model.WalletId
import com.zalnera.wallace.presentation.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * The wallet and account jobs start where the user reaches them: the wallet menu, which the wallet
 * tab's menu button opens. The state before is what the start-up and the set-up screens leave: the
 * config loaded, the PIN 1234 and the wallets imported from their phrases (the first is main).
 */
abstract class ManageScreens : AppTest() {
    protected fun startWith(vararg wallets: Pair<String, String>, accountIndexes: Int = 1) = runBlocking {
        koin.get<LoadConfigDataUseCase>().loadConfigData()
        wallets.forEach { (name, phrase) -> walletRepository.importWallet(name, phrase, accountIndexes) }
        koin.get<ConfigRepository>().savePin(PIN)
        // As the app's next start publishes it.
        walletRepository.getMainWallet()
        Unit
    }

    protected fun openMenu() {
        user.launch(Intent(app, MainActivity::class.java))
        tap("nav_bar_wallet")
        waitUntil { user.find("btn_wallet_menu") != null }
        tap("btn_wallet_menu")
        // The header names the main wallet and shows its balance once they load.
        waitUntil { text("tv_header_title").startsWith("Wallet") && text("tv_subtitle_header").any { it.isDigit() } }
    }

    protected val walletRepository get() = koin.get<WalletRepository>()
    protected val wallets: List<Wallet> get() = runBlocking { walletRepository.getAllWallets() }

    protected fun accountsOf(wallet: Wallet): List<AccountRecord> =
        runBlocking { koin.get<AccountRepository>().getAccounts(WalletId.fromOrNull(wallet.id)!!) }.sortedBy { it.accountIndex }

    /** Taps as a user does: a moment after the last action, so the click debounce has passed. */
    protected fun tap(name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue("No visible view $name", user.tap(name))
        user.settle()
    }

    protected fun type(name: String, text: String) {
        assertTrue("No field $name", user.type(name, text))
        user.settle()
    }

    protected fun enterPin() = PIN.forEach { tap(it.toString()) }

    protected fun text(name: String) = (user.find(name) as? TextView)?.text?.toString().orEmpty()

    protected fun string(id: Int): String = app.getString(id)

    protected fun waitUntil(millis: Long = 10_000, condition: () -> Boolean) {
        if (!user.waitFor(millis, condition)) fail("Not reached in $millis ms; on top: ${user.top?.javaClass?.simpleName}")
    }

    companion object {
        const val PIN = "1234"
        const val SECOND_PHRASE = "legal winner thank year wave sausage worth useful legal winner thank yellow"
    }
}
