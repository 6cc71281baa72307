/*
 * Builds PersistentEventsReporter over an events repository that Koin resolves.
 */
package app.alretra.di

import app.guardians.events.PersistentEventsReporter
import org.koin.core.definition.Definition

val SyncDataDefinition: Definition<PersistentEventsReporter> = {
	PersistentEventsReporter(
			eventsRepo = get(),
	)
}
