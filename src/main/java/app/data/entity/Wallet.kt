/*
 * A Room Wallet table row with a name, a main flag and a stored balance, where id 0 lets Room
 * assign the key.
 */
package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity (tableName = "Wallet")
data class Wallet (
    var name: String,
    var main: Boolean,
    var lastKnownBalance: String // NOT the current balance!
) {
    @PrimaryKey (autoGenerate = true)
    var id : Long = 0
}
