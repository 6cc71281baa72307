/*
 * Koin definition building the Room database named "remote_reports" from the application context.
 */
package app.alretra.di

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import com.obromex.guardians.alretra.database.AlreTraDatabase
import org.koin.core.definition.Definition

val AlreTraDatabaseDefinition: Definition<AlreTraDatabase> = {
	val context = androidContext()
	Room.databaseBuilder(
			context.applicationContext,
			AlreTraDatabase::class.java,
			"remote_reports",
	).apply {
		// Missing migrations make Room wipe and recreate the database instead of failing.
		fallbackToDestructiveMigration()
		enableMultiInstanceInvalidation()
	}.build()
}
