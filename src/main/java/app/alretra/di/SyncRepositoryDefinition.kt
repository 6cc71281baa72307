/*
 * Builds DeleteEventsImpl over an events repository resolved from Koin.
 */
package app.alretra.di

import app.guardians.events.archive.DeleteEventsImpl
import org.koin.core.definition.Definition

val SyncRepositoryDefinition: Definition<DeleteEventsImpl> = {
	DeleteEventsImpl(
			eventsRepo = get(),
	)
}
