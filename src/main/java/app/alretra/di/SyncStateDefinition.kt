/*
 * Builds EventsLocalRepoImpl on an events DAO resolved from Koin.
 */
package app.alretra.di

import app.cache.events.local.EventsLocalRepoImpl
import org.koin.core.definition.Definition

val SyncStateDefinition: Definition<EventsLocalRepoImpl> = {
	EventsLocalRepoImpl(
			eventsDao = get(),
	)
}
