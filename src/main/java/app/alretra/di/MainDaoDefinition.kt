/*
 * Exposes the database's reports DAO as a LocalEventsDataSource, obtained through MainDaoProvider,
 * which calls getReportsDao.
 */
package app.alretra.di

import app.cache.events.local.LocalEventsDataSource as EventsDao
import com.obromex.guardians.alretra.database.AlreTraDatabase
import org.koin.core.definition.Definition

val MainDaoDefinition: Definition<EventsDao> = {
	val database: AlreTraDatabase = get()
	MainDaoProvider(database)
}
