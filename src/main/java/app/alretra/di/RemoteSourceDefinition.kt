/*
 * Creates EventsArchiveScheduler for Koin around a work scheduler resolved from the container.
 */
package app.alretra.di

import app.guardians.events.archive.EventsArchiveScheduler
import org.koin.core.definition.Definition

val RemoteSourceDefinition: Definition<EventsArchiveScheduler> = {
	EventsArchiveScheduler(
			workScheduler = get(),
	)
}
