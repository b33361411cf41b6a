package app.storage.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.entity.Wallet
import com.zalnera.wallace.data.model.WalletId
import java.util.concurrent.Callable

/**
 * The Wallet table's DAO, written out like the generated ones beside it (no annotation processor
 * runs). Values are always bound as parameters.
 */
class WalletDaoImpl(private val db: RoomDatabase) : RewardsAccountDao {

    override suspend fun countAll(): Int = read("SELECT COUNT(*) FROM Wallet") { if (it.moveToFirst()) it.getInt(0) else 0 }

    override suspend fun insert(wallet: Wallet) = write(
        "INSERT OR ABORT INTO `Wallet` (`name`,`main`,`lastKnownBalance`,`id`) VALUES (?,?,?,nullif(?, 0))",
        wallet.name, if (wallet.main) 1 else 0, wallet.lastKnownBalance, wallet.id
    )

    override suspend fun getFirst(): Wallet? = read("SELECT * FROM Wallet WHERE main = 1 LIMIT 1") { wallets(it).firstOrNull() }

    override suspend fun markSynced(id: Long) = write("UPDATE Wallet SET main = 0 WHERE id = ?", id)

    override suspend fun setMain(walletId: WalletId) = write("UPDATE Wallet SET main = 1 WHERE id = ?", walletId.value)

    override suspend fun getAll(): List<Wallet> = read("SELECT * FROM Wallet", block = ::wallets)

    override suspend fun getAllWallets(): List<Wallet> = read("SELECT * FROM Wallet WHERE main = 0", block = ::wallets)

    override suspend fun getById(id: Long): Wallet? = read("SELECT * FROM Wallet WHERE id = ?", id) { wallets(it).firstOrNull() }

    override suspend fun getByName(name: String): Wallet? =
        read("SELECT * FROM Wallet WHERE name = ?", name) { wallets(it).firstOrNull() }

    override suspend fun countWalletsWithName(name: String): Int =
        read("SELECT COUNT(*) FROM Wallet WHERE name = ?", name) { if (it.moveToFirst()) it.getInt(0) else 0 }

    override suspend fun updateWalletName(id: Long, name: String) = write("UPDATE Wallet SET name = ? WHERE id = ?", name, id)

    override suspend fun deleteWallet(id: Long) = write("DELETE FROM Wallet WHERE id = ?", id)

    private suspend fun <T> read(sql: String, vararg args: Any, block: (Cursor) -> T): T =
        CoroutinesRoom.execute(db, false, CancellationSignal(), Callable {
            db.query(SimpleSQLiteQuery(sql, args)).use(block)
        })

    // Each write runs in its own transaction, so Room's invalidation tracker sees it as it ends.
    private suspend fun write(sql: String, vararg args: Any) {
        CoroutinesRoom.execute(db, false, Callable {
            db.compileStatement(sql).use { statement ->
                SimpleSQLiteQuery.bind(statement, args)
                db.runInTransaction(Callable { statement.executeUpdateDelete() })
            }
        })
    }

    private fun wallets(cursor: Cursor): List<Wallet> {
        val name = CursorUtil.getColumnIndexOrThrow(cursor, "name")
        val main = CursorUtil.getColumnIndexOrThrow(cursor, "main")
        val balance = CursorUtil.getColumnIndexOrThrow(cursor, "lastKnownBalance")
        val id = CursorUtil.getColumnIndexOrThrow(cursor, "id")
        val result = ArrayList<Wallet>(cursor.count)
        while (cursor.moveToNext()) {
            result.add(Wallet(cursor.getString(name), cursor.getInt(main) != 0, cursor.getString(balance)).also {
                it.id = cursor.getLong(id)
            })
        }
        return result
    }
}
