package app

import android.content.Context
import androidx.room.Room
import com.zalnera.wallace.data.db.AppDatabase

/**
 * The app's one Room database, as coreModule builds it: the same file and destructive fallback as
 * DatabaseDefinition.
 */
fun wallaceDatabase(context: Context): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, "wallace_database.db")
        .fallbackToDestructiveMigration()
        .build()
