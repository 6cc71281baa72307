package app.alretra.di

import app.alretra.events.cache.local.EventsDao
import com.obromex.guardians.alretra.database.AlreTraDatabase

/**
 * Extension lambda that takes a database and returns its events dao.
 */
val MainDaoProvider: AlreTraDatabase.() -> EventsDao = {
	eventsDao()
}
