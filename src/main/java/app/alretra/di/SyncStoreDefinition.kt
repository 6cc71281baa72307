/*
 * Wraps a Koin-resolved local events repository in EventsRepositoryImpl.
 */
package app.alretra.di

import app.cache.events.EventsRepositoryImpl
import org.koin.core.definition.Definition

val SyncStoreDefinition: Definition<EventsRepositoryImpl> = {
	EventsRepositoryImpl(
			localEventsRepo = get(),
	)
}
