package com.zalnera.wallace.data.db

import android.database.sqlite.SQLiteDatabase
import app.data.entity.Transaction
import com.zalnera.wallace.AppTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppDatabaseTest : AppTest() {
    @Test
    fun migratesAVersionOneFileStepByStepToTheSchemaItValidates() {
        // A version 1 file where the app keeps its database, before anything of the app opens it.
        val file = app.getDatabasePath("wallace_database.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE `Wallet` (`name` TEXT NOT NULL, `main` INTEGER NOT NULL, `lastKnownBalance` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            it.execSQL("INSERT INTO `Wallet` (`name`, `main`, `lastKnownBalance`) VALUES ('kept', 1, '')")
            it.version = 1
        }

        // Opening runs the sixteen steps, then Room validates every table against the given SQL;
        // a missing step would recreate the tables empty.
        val db = koin.get<AppDatabase>()
        runBlocking {
            assertEquals("kept", db.rewardsAccountDao().getFirst()?.name)
            db.rewardsDeviceDao().insertDevice(Transaction(walletId = 1, txHash = "0xab"))
            val stored = db.rewardsDeviceDao().getDevices(1).single()
            assertEquals("0xab", stored.txHash)
            assertTrue(stored.id > 0)
        }
        assertEquals(17, db.openHelper.readableDatabase.version)
    }
}
