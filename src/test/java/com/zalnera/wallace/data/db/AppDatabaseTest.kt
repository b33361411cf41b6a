package com.zalnera.wallace.data.db

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.room.Room
import app.data.entity.AccountRecord
import app.data.entity.GlobalCurrencyRecord
import app.data.entity.HeatmapLocationRecord
import app.data.entity.LocationInputRecord
import app.data.entity.LocationUploadRecord
import app.data.entity.Network2
import app.data.entity.Transaction
import app.data.entity.Wallet
import com.zalnera.wallace.data.model.WalletId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private var db: AppDatabase? = null

    // Queries run on the calling thread so that the blocking DAO calls and the LiveData can be
    // checked in order.
    private fun open(): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "wallace_test.db")
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }
        .build().also { db = it }

    @After
    fun close() {
        db?.close()
        context.deleteDatabase("wallace_test.db")
    }

    @Test
    fun migratesAVersionOneFileStepByStepToTheSchemaItValidates() {
        val file = context.getDatabasePath("wallace_test.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `Wallet` (`name` TEXT NOT NULL, `main` INTEGER NOT NULL, `lastKnownBalance` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            it.execSQL("INSERT INTO `Wallet` (`name`, `main`, `lastKnownBalance`) VALUES ('kept', 1, '')")
            it.version = 1
        }

        // Opening runs the sixteen steps, then Room validates every table against the given SQL.
        val db = open()
        runBlocking {
            assertEquals("kept", db.rewardsAccountDao().getFirst()?.name)
            db.rewardsDeviceDao().insertDevice(Transaction(walletId = 1, txHash = "0xab"))
            val stored = db.rewardsDeviceDao().getDevices(1).single()
            assertEquals("0xab", stored.txHash)
            assertTrue(stored.id > 0)
        }
        assertEquals(17, db.openHelper.readableDatabase.version)
    }

    @Test
    fun walletsAndAccountsReadBackWhatIsWritten() = runBlocking {
        val db = open()
        val wallets = db.rewardsAccountDao()
        wallets.insert(Wallet("first", true, ""))
        wallets.insert(Wallet("second", false, ""))
        assertEquals(2, wallets.countAll())
        assertEquals(1, wallets.countWalletsWithName("second"))
        val second = wallets.getByName("second")!!

        // enableMainWallet's pair of calls moves the main flag to the other wallet.
        wallets.markSynced(wallets.getFirst()!!.id)
        wallets.setMain(WalletId(second.id))
        assertEquals("second", wallets.getFirst()?.name)
        assertEquals(listOf("first"), wallets.getAllWallets().map { it.name })
        wallets.updateWalletName(second.id, "renamed")
        assertEquals("renamed", wallets.getById(second.id)?.name)
        wallets.deleteWallet(second.id)
        assertNull(wallets.getById(second.id))

        val accounts = db.rewardsActivityDao()
        accounts.upsert(AccountRecord(second.id, 0, "", "MULTICHAIN"))
        accounts.upsert(AccountRecord(second.id, -1, "imported", "EVM"))
        accounts.setHidden(second.id, -1, true)
        accounts.updateName(second.id, 0, "main")
        val stored = accounts.getByWalletId(second.id).sortedBy { it.accountIndex }
        assertEquals(listOf("imported", "main"), stored.map { it.name })
        assertTrue(stored[0].hidden)
        assertEquals(2, accounts.countByAccount(second.id))
        assertEquals(listOf(-1), accounts.getAll().map { it.accountIndex })
    }

    @Test
    fun networksCoinsAndTransactionsReadBackWhatIsWritten() = runBlocking {
        val db = open()
        val networks = db.rewardsBadgeDao()
        networks.insertBadges(listOf(
            Network2("PolygonNetwork", "0x1", "Polygon", "EVMAddress", "m/44'/60'/0'/0", "137", "https://scan/", listOf("https://node")),
            Network2("Odin", "", "Odin", "OdinAddress", "m/44'/118'/0'/0", "", "", listOf<String>())
        ))
        assertEquals(2, networks.countBadges())
        assertEquals("[\"https:\\/\\/node\"]", networks.getPolygonNetwork()?.nodeList)
        assertEquals(listOf("PolygonNetwork"), networks.getUnlockedBadges().map { it.network })

        val coins = db.rewardsOfferDao()
        coins.insertAll(listOf(
            GlobalCurrencyRecord("ETH", "Ether", true, 1, "[]", "eth.png", "[]"),
            GlobalCurrencyRecord("ODIN", "Odin", false, 2, "[]", "odin.png", "[]")
        ))
        assertEquals("Odin", coins.findOfferByCode("ODIN")?.currencyName)
        coins.saveOffer("ODIN", true, 2)
        assertEquals(setOf("ETH", "ODIN"), coins.getOffers().map { it.symbol }.toSet())
        coins.getOffer()
        assertEquals(0, coins.countOffers())

        val transactions = db.rewardsDeviceDao()
        transactions.insertDevice(Transaction(walletId = 3, symbol = "ETH", amount = "1"))
        transactions.insertDevice(Transaction(walletId = 3, symbol = "ODIN", amount = "2"))
        assertEquals(listOf("2"), transactions.findDeviceByToken("ODIN", 3).map { it.amount })
        transactions.deleteDevice(3)
        assertTrue(transactions.getDevices(3).isEmpty())
    }

    @Test
    fun locationInputsUploadsAndHeatmapPointsReadBackWhatIsWritten() = runBlocking {
        val db = open()
        val inputs = db.rewardsTierDao()
        repeat(3) { inputs.insertTier(LocationInputRecord(0, it.toLong(), 1.0, 2.0, 3.0, 100L + it, 5f, 6L, 0.5)) }
        assertEquals(3, inputs.getTier().total)
        // Pages are half-open id ranges.
        assertEquals(listOf(1L, 2L), inputs.getTiersPage(1, 3).map { it.id })
        inputs.countTiers()
        assertEquals(0, inputs.getTier().total)

        val uploads = db.rewardsPointsDao()
        val id = uploads.insertPoints(LocationUploadRecord(4, "[]"))
        assertEquals(1, uploads.pointsTotal(id))
        assertTrue(uploads.getPointsPage(0, 10).single().isOk)

        val heatmap = db.rewardsHistoryDao()
        val points = heatmap.get()
        points.observeForever { }
        heatmap.insertHistory(HeatmapLocationRecord(1.0, 2.0, 1000))
        heatmap.insertHistory(HeatmapLocationRecord(3.0, 4.0, 2000))
        heatmap.deleteHistory(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2000L), points.value!!.map { it.timestamp })
    }
}
