/*
 * Koin definition that opens the app's Room database, using the Application instance that must
 * already be registered through androidContext().
 */
package app.di2

import android.app.Application
import androidx.room.Room
import com.zalnera.wallace.data.db.AppDatabase
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseDefinition : Function2<Scope, ParametersHolder, AppDatabase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppDatabase {
        val app: Application = try {
            scope.get()
        } catch (error: Exception) {
            throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
        }
        // With destructive fallback, a schema version change that has no migration drops and
        // recreates the tables, so all stored rows are lost.
        return Room.databaseBuilder(app, AppDatabase::class.java, "wallace_database.db")
            .fallbackToDestructiveMigration()
            .build()
    }
}
