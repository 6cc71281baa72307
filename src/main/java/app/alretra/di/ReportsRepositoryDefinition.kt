/*
 * Combines the logcat and persistent event reporters into one EventsReporterImpl for Koin.
 */
package app.alretra.di

import app.guardians.events.EventsReporterImpl
import org.koin.core.definition.Definition

val ReportsRepositoryDefinition: Definition<EventsReporterImpl> = {
	EventsReporterImpl(
			logcatEventsReporter = get(),
			persistentEventsReporter = get(),
	)
}
