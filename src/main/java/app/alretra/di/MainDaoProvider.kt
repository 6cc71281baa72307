/*
 * Extension lambda taking an AlreTraDatabase's reports DAO, typed as LocalEventsDataSource.
 */
package app.alretra.di

import app.cache.events.local.LocalEventsDataSource as EventsDao
import com.obromex.guardians.alretra.database.AlreTraDatabase

val MainDaoProvider: AlreTraDatabase.() -> EventsDao = {
	getReportsDao()
}
