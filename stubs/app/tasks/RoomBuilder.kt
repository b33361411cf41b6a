package app.tasks

import androidx.room.RoomDatabase

/**
 * Stands for room-runtime 2.4.2's RoomDatabase as the merged Room lambdas of app/tasks and
 * app/wiring name it. refresh() is its private internalEndTransaction, handed on to the public
 * endTransaction; Listener is its QueryCallback, whose SQL text and arguments the merged runnables
 * no longer pass.
 */
class RoomBuilder(private val database: RoomDatabase) {

    fun refresh() = database.endTransaction()

    fun interface Listener {
        fun onEvent()
    }
}
